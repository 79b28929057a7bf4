/*
 * Has the same four JSON fields as Item but is a separate type for past-order lines, so a change
 * to one does not carry to the other.
 */
package sa.eldarel.matajer.models.tabby

import com.google.gson.annotations.SerializedName

data class ItemOrderHistory (

	@SerializedName("quantity") val quantity : Int,
	@SerializedName("reference_id") val referenceId : String,
	@SerializedName("title") val title : String,
	@SerializedName("unit_price") val unitPrice : String
)
