/*
 * Reads the stored currency from Hawk on every access, never caching it.
 */
package sa.eldarel.matajer.utility

import com.orhanobut.hawk.Hawk

class CurrencyController {
    companion object {
        val currency: String
            get() = Hawk.get("currency")
    }
}
