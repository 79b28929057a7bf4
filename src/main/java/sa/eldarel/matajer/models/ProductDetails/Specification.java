package sa.eldarel.matajer.models.ProductDetails;

import java.io.Serializable;

/**
 * One row of a product's specification table.
 */
public class Specification implements Serializable {
    /**
     * Both fields stay null when the JSON leaves them out.
     */
    private String name;
    private String value;

    public String getName() { return name; }
    public String getValue() { return value; }
}
