/*
 * Pairs an order's reference_id with its list of Item lines for JSON mapping.
 */
package sa.eldarel.matajer.models.tabby

import com.google.gson.annotations.SerializedName

data class Order (

	@SerializedName("items") val items : List<Item>,
	@SerializedName("reference_id") val referenceId : String
)
