/*
 * Gives untyped get and set access to the fragment's selectedCountry; set throws unless it
 * receives a Country.
 */
package sa.eldarel.matajer.fragments.SignFragments

import sa.eldarel.matajer.models.Country

internal class SignInFragmentSelectedCountryRef(private val fragment: SignInFragment) {
    fun get(): Any? {
        return fragment.selectedCountry
    }

    fun set(value: Any?) {
        fragment.selectedCountry = value as Country
    }
}
