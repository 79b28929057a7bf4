/*
 * Opens the country picker sheet from the first arrow control. It mirrors the second-arrow
 * listener but animates arrowIcon. The first callback writes the list the sheet returns back to
 * the fragment and resets the arrow. The second callback records the selected country and
 * refreshes the bound fields through setCountryData.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.View
import sa.eldarel.matajer.databinding.FragmentSignInBinding
import sa.eldarel.matajer.fragments.CountriesSheet

internal class SignInFragmentCountryClickListener(
    private val fragment: SignInFragment,
    private val binding: FragmentSignInBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        binding.arrowIcon.animate().rotation(180f).start()
        (CountriesSheet(
            fragment.countries,
            false,
            fragment.selectedCountry, {
                fragment.countries = it
                binding.arrowIcon.animate().rotation(0f).start()
            }, {
                // The selection is stored before setCountryData runs so that the refresh reads the
                // new country.
                fragment.selectedCountry = it
                fragment.setCountryData(binding)
            }
        )).show(fragment.childFragmentManager, "")
    }
}
