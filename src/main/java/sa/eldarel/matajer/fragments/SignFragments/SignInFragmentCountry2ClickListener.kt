/*
 * Opens the country picker sheet from the second arrow control. The arrow turns 180 degrees when
 * the sheet opens. The first callback stores the list the sheet hands back and turns the arrow
 * back to 0. The second callback stores the chosen country and redraws the country fields through
 * setCountryData.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.View
import sa.eldarel.matajer.databinding.FragmentSignInBinding
import sa.eldarel.matajer.fragments.CountriesSheet

internal class SignInFragmentCountry2ClickListener(
    private val fragment: SignInFragment,
    private val binding: FragmentSignInBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Points the arrow the other way while the sheet is open; the first callback undoes this.
        binding.arrowIcon2.animate().rotation(180f).start()
        (CountriesSheet(
            fragment.countries,
            false,
            fragment.selectedCountry, {
                fragment.countries = it
                binding.arrowIcon2.animate().rotation(0f).start()
            }, {
                fragment.selectedCountry = it
                fragment.setCountryData(binding)
            }
        )).show(fragment.childFragmentManager, "")
    }

}
