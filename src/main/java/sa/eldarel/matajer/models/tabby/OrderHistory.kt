/*
 * Describes one past order as Gson maps it: amount, payment method, purchase time and status all
 * stay plain strings, while the buyer, items and shipping address are nested objects of other
 * types.
 */
package sa.eldarel.matajer.models.tabby

import com.google.gson.annotations.SerializedName

data class OrderHistory (

	@SerializedName("amount") val amount : String,
	@SerializedName("buyer") val buyer : BuyerOrderHistory,
	@SerializedName("items") val items : List<ItemOrderHistory>,
	@SerializedName("payment_method") val paymentMethod : String,
	@SerializedName("purchased_at") val purchasedAt : String,
	@SerializedName("shipping_address") val shippingAddress : ShippingAddress,
	@SerializedName("status") val status : String
)
