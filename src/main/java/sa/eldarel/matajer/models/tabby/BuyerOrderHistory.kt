/*
 * Holds buyer name and phone for a past order; unlike Buyer, it has no email.
 */
package sa.eldarel.matajer.models.tabby

import com.google.gson.annotations.SerializedName

data class BuyerOrderHistory (

	@SerializedName("name") val name : String,
	@SerializedName("phone") val phone : String
)
