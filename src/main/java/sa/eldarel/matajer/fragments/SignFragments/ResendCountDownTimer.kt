/*
 * Counts down the resend wait, writing the remaining time into the counter as minutes and seconds.
 * When the count ends, it shows the resend button and hides the counter and its label.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.os.CountDownTimer

import java.util.Locale

import sa.eldarel.matajer.databinding.FragmentSignInBinding
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.visible

class ResendCountDownTimer(private val binding: FragmentSignInBinding, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        binding.resendBtn.visible()
        binding.counter.gone()
        binding.counterLbl.gone()
    }

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        // For example, 125000 ms gives 125 s and shows "02:05". Minutes wrap every hour, and
        // English locale keeps the digits Western.
        binding.counter.text = String.format(Locale.ENGLISH, "%02d:%02d", seconds % 3600 / 60, seconds % 60)

    }
}
