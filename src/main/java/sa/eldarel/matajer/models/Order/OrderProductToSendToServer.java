package sa.eldarel.matajer.models.Order;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the "products" JSON array posted with an order; variant_id is null for a product
 * without a variant, and the reservation fields are left out (null) when not set.
 */
public class OrderProductToSendToServer {
    @SerializedName("product_id")
    private int productId;
    /**
     * A Double, like Product's count, so 2 is written as 2.0 in the JSON.
     */
    private Double quantity;
    @SerializedName("variant_id")
    private String variantId;
    /**
     * Gson leaves out null fields by default, so these keys are absent unless the setters ran.
     */
    @SerializedName("reservation_date")
    private String reservationDate;
    @SerializedName("reservation_time")
    private String reservationTime;

    /**
     * variantId is text. Pass null for a product without a variant.
     */
    public OrderProductToSendToServer(int productId, Double quantity, String variantId) {
        this.productId = productId;
        this.quantity = quantity;
        this.variantId = variantId;
    }

    public void setReservationDate(String reservationDate) { this.reservationDate = reservationDate; }
    public void setReservationTime(String reservationTime) { this.reservationTime = reservationTime; }
}
