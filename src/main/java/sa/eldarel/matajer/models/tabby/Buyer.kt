/*
 * Carries a buyer's email, name and phone, which Gson maps under the same JSON keys.
 */
package sa.eldarel.matajer.models.tabby

import com.google.gson.annotations.SerializedName

data class Buyer (

	@SerializedName("email") val email : String,
	@SerializedName("name") val name : String,
	@SerializedName("phone") val phone : String
)
