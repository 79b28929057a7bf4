/*
 * Moves focus to pin3 10 ms after receiving a one-character string; text that is empty or longer
 * changes nothing.
 */
package sa.eldarel.matajer.fragments.SignFragments

import sa.eldarel.matajer.databinding.FragmentSignInBinding
import sa.eldarel.matajer.utility.withDelay

internal class SignInFragmentPin3FocusListener(
    private val binding: FragmentSignInBinding
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.length == 1) withDelay({ binding.inputView.pin3.requestFocus() }, 10L)
    }
}
