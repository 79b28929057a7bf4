/*
 * Gson model pairing a street address with a city, both strings.
 */
package sa.eldarel.matajer.models.tabby

import com.google.gson.annotations.SerializedName

data class ShippingAddress(
    @SerializedName("address")
    val address: String,
    @SerializedName("city")
    val city: String
)
