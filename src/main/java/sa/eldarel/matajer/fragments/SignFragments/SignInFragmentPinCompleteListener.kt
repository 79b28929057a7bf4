/*
 * Finishes PIN entry when a one-character string arrives. After 10 ms it hides the keyboard, and
 * if the PIN is incomplete it shows the enter-4-digits alert. Otherwise it checks the code when
 * authStatus is 2, or runs the completion check when authStatus is 7.
 */
package sa.eldarel.matajer.fragments.SignFragments

import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.FragmentSignInBinding
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.hideKeyboard
import sa.eldarel.matajer.utility.withDelay

internal class SignInFragmentPinCompleteListener(
    private val fragment: SignInFragment,
    private val binding: FragmentSignInBinding
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.length == 1) {
            withDelay({
                fragment.requireActivity().hideKeyboard(binding.inputView.pin4)
                // Any authStatus other than 2 or 7 leaves a full PIN without any action.
                if (!fragment.pinIsEmpty(binding)) when (fragment.authStatus) {
                    2 -> fragment.checkPinCode()
                    7 -> fragment.checkPinCodeForComplete()
                }
                else Utility.showAlertDialog(
                    fragment.activity,
                    fragment.getString(R.string.enter_4_pincode)
                )
            }, 10L)
        }
    }

}
