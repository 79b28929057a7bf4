package sa.eldarel.matajer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A category with its sub-categories, a few of its products and its trade marks.
 * shouldBeExpanded is the open/closed state of its row, kept by ParentCategoryAdapter.
 */
public class Category implements Serializable {
    private int id;
    private String name;
    /**
     * Gson maps the JSON keys named in these annotations, so the Java field names can differ from
     * the JSON.
     */
    @SerializedName("limited_products")
    private List<Product> limitedProducts;
    @SerializedName("sub_categories")
    private List<Category> subCategory;
    private List<TradeMark> tradeMarks;
    /**
     * False unless set, so a freshly parsed category's row starts closed.
     */
    private boolean shouldBeExpanded;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<Product> getLimitedProducts() { return limitedProducts; }
    public List<Category> getSubCategory() { return subCategory; }
    public List<TradeMark> getTradeMarks() { return tradeMarks; }
    public boolean getShouldBeExpanded() { return shouldBeExpanded; }
    public void setShouldBeExpanded(boolean shouldBeExpanded) { this.shouldBeExpanded = shouldBeExpanded; }
}
