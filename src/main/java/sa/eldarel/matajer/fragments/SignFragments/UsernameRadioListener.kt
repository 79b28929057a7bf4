/*
 * Switches the sign-in form between email and phone entry when the username radio choice changes.
 * The chosen option shows its input and is raised to 4 converted through toPx. The other option's
 * input is hidden and its elevation drops to zero. Any other checked id leaves the form unchanged.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.widget.RadioGroup

import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.FragmentSignInBinding
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.toPx
import sa.eldarel.matajer.utility.visible

internal class UsernameRadioListener(val binding: FragmentSignInBinding) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioEmail -> {
                binding.inputEmail.visible()
                binding.mainPhoneView.gone()
                binding.radioMobile.elevation = 0f
                binding.radioEmail.elevation = 4.toPx.toFloat()
            }
            R.id.radioMobile -> {
                binding.inputEmail.gone()
                binding.mainPhoneView.visible()
                binding.radioEmail.elevation = 0f
                binding.radioMobile.elevation = 4.toPx.toFloat()
            }
        }
    }

}
