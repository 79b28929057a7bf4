package sa.eldarel.matajer.adapters.productsAdapters;

import sa.eldarel.matajer.models.Product;

/**
 * EventBus event: a product's favourite state changed. name is the simple class name of the
 * screen that changed it, so that screen can skip its own event.
 */
public class FavProduct {
    /**
     * Both fields are final and set only here. Neither argument is checked, so either one may be
     * null.
     */
    private final Product product;
    private final String name;

    public FavProduct(Product product, String name) {
        this.product = product;
        this.name = name;
    }

    public Product getProduct() { return product; }
    public String getName() { return name; }
}
