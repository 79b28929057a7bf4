/*
 * Handles the system back press for the sign-in screen: it closes the whole activity when the
 * fragment's authStatus is 0, and for any other status it resets the form instead.
 */
package sa.eldarel.matajer.fragments.SignFragments

import androidx.activity.OnBackPressedCallback
import sa.eldarel.matajer.databinding.FragmentSignInBinding

class SignInFragmentBackPressedCallback(
    private val binding: FragmentSignInBinding,
    enabled: Boolean,
    private val fragment: SignInFragment
) :
    OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        if (fragment.authStatus == 0) fragment.requireActivity().finish()
        else fragment.resetData(binding)
    }
}
