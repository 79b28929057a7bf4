package sa.eldarel.matajer.models.ProductDetails;

import java.io.Serializable;

/**
 * How many ratings a product has.
 */
public class RatesCount implements Serializable {
    /**
     * Boxed, so it stays null when the server leaves the count out.
     */
    private Integer total;

    public Integer getTotal() { return total; }
}
