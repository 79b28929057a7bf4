/*
 * Handles the delete key in the second PIN box. If the box is empty on key down, focus returns to
 * the first box after 10 ms. Otherwise the box is cleared. Every path returns false.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.KeyEvent
import android.view.View
import sa.eldarel.matajer.databinding.FragmentSignInBinding
import sa.eldarel.matajer.utility.withDelay

class PinTwoKeyListener(private val binding: FragmentSignInBinding) : View.OnKeyListener {
	override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			// Deleting in an empty box moves the focus back to the previous one
			if (binding.inputView.pin2.text.toString().isEmpty())
				// The key-up for the same press finds the box still empty, so it falls through to
				// setText.
				if (event!!.action == KeyEvent.ACTION_DOWN) {
					withDelay({
						binding.inputView.pin1.requestFocus()
					}, 10L)
					return false
				}
			binding.inputView.pin2.setText("")
			return false
		}
		return false

	}
}
