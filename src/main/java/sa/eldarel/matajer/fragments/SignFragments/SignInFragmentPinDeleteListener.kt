/*
 * Handles delete on the last PIN box. If pin4 is already empty on key-down, focus goes back to
 * pin3 after 10 ms; any other delete event clears pin4.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.KeyEvent
import android.view.View
import sa.eldarel.matajer.databinding.FragmentSignInBinding
import sa.eldarel.matajer.utility.withDelay

internal class SignInFragmentPinDeleteListener(
    private val binding: FragmentSignInBinding
) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {

            if (binding.inputView.pin4.text.toString().isEmpty() && event!!.action == KeyEvent.ACTION_DOWN)
                withDelay({ binding.inputView.pin3.requestFocus() }, 10L)
            else {
                binding.inputView.pin4.setText("")
            }
        }
        // Returning false lets the key event carry on to the view's normal handling.
        return false
    }

}
