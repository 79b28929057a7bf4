package sa.eldarel.matajer.models.ProductDetails;

import java.io.Serializable;
import java.util.List;

/**
 * A product option (e.g. colour) and its choices. Lists of options are stored in the cart as
 * their Gson text, which is also the key the cart rows are matched by.
 */
public class Option implements Serializable {
    private int id;
    private String name;
    /**
     * The stored Gson text follows list order, so the same choices listed in another order do not
     * match the same cart row.
     */
    private List<OptionContent> contents;

    public int getId() { return id; }
    public String getName() { return name; }
    public List<OptionContent> getContents() { return contents; }
    public void setContents(List<OptionContent> contents) { this.contents = contents; }
}
