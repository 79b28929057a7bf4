/*
 * Gson model of a payment: amount and currency as strings plus buyer, order, both histories and a
 * shipping address, with each field mapped by its snake_case JSON key.
 */
package sa.eldarel.matajer.models.tabby

import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("buyer")
    val buyer: Buyer,
    @SerializedName("buyer_history")
    val buyerHistory: BuyerHistory,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("order")
    val order: Order,
    @SerializedName("order_history")
    val orderHistory: List<OrderHistory>,
    @SerializedName("shipping_address")
    val shippingAddress: ShippingAddressPayment
)
