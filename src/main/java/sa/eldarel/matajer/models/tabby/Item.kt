/*
 * Describes one order line for Gson: quantity is an Int, but unit_price stays a string and needs
 * parsing before any arithmetic.
 */
package sa.eldarel.matajer.models.tabby

import com.google.gson.annotations.SerializedName

data class Item (

	@SerializedName("quantity") val quantity : Int,
	@SerializedName("reference_id") val referenceId : String,
	@SerializedName("title") val title : String,
	@SerializedName("unit_price") val unitPrice : String
)
