package sa.eldarel.matajer.models.ProductDetails;

import java.io.Serializable;

/**
 * The variant the server resolves for a full option selection: its own stock and the price added
 * to the product's price.
 */
public class Varient implements Serializable {
    private int id;
    private String name;
    private int quantity;
    /**
     * The added price arrives as a string, so it must be parsed before it is added to the
     * product's price.
     */
    private String additional_price;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getQuantity() { return quantity; }
    public String getAdditional_price() { return additional_price; }
}
