package sa.eldarel.matajer.models.Order;

/**
 * The shipping method chosen for an order.
 */
public class ShippingDetails {
    private int id;
    private String name;
    /**
     * Text as received. Callers must parse it before adding it to a total.
     */
    private String price;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getPrice() { return price; }
}
