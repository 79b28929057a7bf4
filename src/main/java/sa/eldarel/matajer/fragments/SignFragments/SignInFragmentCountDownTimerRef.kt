/*
 * Exposes the fragment's countDownTimer through untyped get and set calls; set casts its argument,
 * so anything that is not a CountDownTimer, null included, throws.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.os.CountDownTimer

internal class SignInFragmentCountDownTimerRef(private val fragment: SignInFragment) {
    fun get(): Any? {
        return fragment.countDownTimer
    }

    fun set(value: Any?) {
        fragment.countDownTimer = value as CountDownTimer
    }
}
