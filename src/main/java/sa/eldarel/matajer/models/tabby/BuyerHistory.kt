/*
 * Wraps the single JSON field registered_since, kept as a raw string without date parsing.
 */
package sa.eldarel.matajer.models.tabby

import com.google.gson.annotations.SerializedName

data class BuyerHistory (

	@SerializedName("registered_since") val registeredSince : String
)
