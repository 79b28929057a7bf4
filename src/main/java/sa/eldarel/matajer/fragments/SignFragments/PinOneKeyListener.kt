/*
 * On any delete key event, down or up, clears the first PIN box. It returns false, so the event is
 * not consumed.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.KeyEvent
import android.view.View
import sa.eldarel.matajer.databinding.FragmentSignInBinding

class PinOneKeyListener(private val binding: FragmentSignInBinding) : View.OnKeyListener {
	override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			binding.inputView.pin1.setText("")
		}
		return false
	}
}
