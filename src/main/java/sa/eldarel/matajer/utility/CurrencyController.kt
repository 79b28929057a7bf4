package sa.eldarel.matajer.utility

import com.orhanobut.hawk.Hawk

class CurrencyController {
    companion object {
        fun getCurrency(): String {
            return Hawk.get("currency")
        }
    }
}
