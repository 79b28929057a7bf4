package sa.eldarel.matajer.models;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a home slider or banner section. A tap posts it on EventBus; type ("product",
 * "category", ...) and item_id tell the subscriber what to open.
 */
public class Slider {
    private String img;
    @SerializedName("inner_text")
    private String innerText;
    private String type;
    /**
     * Boxed, so a missing target stays null rather than reading as id 0.
     */
    @SerializedName("item_id")
    private Integer itemId;

    public String getImg() { return img; }
    public String getInnerText() { return innerText; }
    public String getType() { return type; }
    public Integer getItemId() { return itemId; }
}
