/*
 * Gson wrapper that places a Payment under the top-level "payment" JSON key.
 */
package sa.eldarel.matajer.models.tabby

import com.google.gson.annotations.SerializedName

data class TabbyPaymentData(
    @SerializedName("payment")
    val payment: Payment
)
