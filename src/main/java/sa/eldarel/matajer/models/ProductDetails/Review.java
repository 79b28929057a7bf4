/*
 * A review's star value and comment text, with the JSON key "rate" read into and written from
 * rateValue.
 */
package sa.eldarel.matajer.models.ProductDetails;

import com.google.gson.annotations.SerializedName;

public class Review {
    @SerializedName("rate")
    private int rateValue;
    private String comment;

    public int getRateValue() { return rateValue; }
    public void setRateValue(int rateValue) { this.rateValue = rateValue; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
}
