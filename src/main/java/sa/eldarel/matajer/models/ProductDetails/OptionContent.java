package sa.eldarel.matajer.models.ProductDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of an option, with the price it adds. Also used for quantity and sort choices.
 */
public class OptionContent implements Serializable {
    private int id;
    private String content;
    @SerializedName("additional_price")
    private double additionalPrice;

    public OptionContent() {
    }

    /**
     * Builds a choice with no added price (additionalPrice stays 0), as the quantity and sort
     * lists need.
     */
    public OptionContent(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() { return id; }
    public String getContent() { return content; }
    public double getAdditionalPrice() { return additionalPrice; }
}
