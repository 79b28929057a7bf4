/*
 * Shows the account tab and keeps its signed-in and guest rows in step with the stored session.
 * The view binding exists only from onCreateView to onDestroyView. showUser reads it, so
 * signedOut, which can run after the logout reply arrives, checks _binding first. showUser runs on
 * every onResume and whenever the fragment is shown again after being hidden, so a sign-in made in
 * SignActivity or a logout appears when the tab comes back. Each click opens a screen through
 * MainActivity.openScreen, opens the settings dialog or starts the logout request.
 */
package sa.eldarel.matajer.fragments.AccountTabFragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import sa.eldarel.matajer.R
import sa.eldarel.matajer.activites.MainActivity
import sa.eldarel.matajer.activites.SignActivity
import sa.eldarel.matajer.databinding.FragmentNav5AccountBinding
import sa.eldarel.matajer.fragments.AddressFragments.AddressesFragment
import sa.eldarel.matajer.fragments.MainNavigationFragments.CurrencyListSheet
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment
import sa.eldarel.matajer.utility.MyApp
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.hideViews
import sa.eldarel.matajer.utility.showViews
import sa.eldarel.matajer.utility.visible
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener

/**
 * The account tab: the signed-in user's name with profile, addresses and logout, or the sign-in
 * row for a guest; contact us and settings (language, currency) for everybody.
 */
class Nav5_AccountFragment : MyCallBackBasicFragment() {

    private var _binding: FragmentNav5AccountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is then null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNav5AccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            lblNavTitle.text = getString(R.string.bottom_nav_lbl_5)
            // screens this app does not have
            root.hideViews(
                layoutOrders, imgNotifications, badgeNotificationCount, unreadIv, lblPages,
                navPagesRecycle, navMoreRecycle1, navMoreRecycle2, imgFb, imgInsta, imgSnap,
                imgTwitter, ma3roofLogo
            )

            // The sign-in screen is a separate activity, so the new session is picked up by
            // showUser in onResume when the user returns here.
            layoutSignIn.setOnClickListener {
                startActivity(Intent(activity, SignActivity::class.java).putExtra("FRAGMENT_TYPE", 1))
            }
            lblMyAccount.setOnClickListener { open(ProfileFragment(), R.string.title_profile) }
            layoutAddresses.setOnClickListener { open(AddressesFragment(), R.string.title_addresses) }
            lblContactUs.setOnClickListener { open(ContactFragment(), R.string.title_contact) }
            layoutSettings.setOnClickListener { showSettings() }
            imgSettings.setOnClickListener { showSettings() }
            layoutLogout.setOnClickListener { logout() }
        }
    }

    override fun onResume() {
        super.onResume()
        showUser()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding and showing a fragment does not call onResume, so the user rows are refreshed
        // here as well; the keyboard is closed both when the tab is hidden and when it is shown.
        if (!hidden) showUser()
        (activity as? MainActivity)?.closeKeyboard()
    }

    /**
     * title is a string resource id; it is resolved here so MainActivity receives the text.
     */
    private fun open(fragment: MyCallBackBasicFragment, title: Int) {
        (activity as? MainActivity)?.openScreen(fragment, null, getString(title))
    }

    private fun showUser() {
        // A user object alone does not count: while isUserLogin is false the guest rows show even
        // if MyApp.USER is set.
        val user = if (preferencesHelper.isUserLogin) MyApp.USER else null
        binding.apply {
            if (user != null) {
                lblUserName.text = user.firstName
                root.showViews(lblUserName, lblWelcom, lblMyAccount, layoutAddresses, layoutLogout)
                layoutSignIn.gone()
                val country = user.country?.name
                // A user with no country, or a country whose name is null or empty, gets no "from"
                // row.
                if (country.isNullOrEmpty()) {
                    layoutUserFrom.gone()
                } else {
                    lblUserFrom.text = country
                    layoutUserFrom.visible()
                }
            } else {
                // The country row is hidden with the others so a guest never sees the previous
                // user's country.
                root.hideViews(lblUserName, lblWelcom, lblMyAccount, layoutAddresses, layoutLogout, layoutUserFrom)
                layoutSignIn.visible()
            }
        }
    }

    /**
     * Language (the activity is recreated in the new one) or the currency sheet.
     */
    private fun showSettings() {
        // The array positions are the which values below: 0 is Arabic, 1 is English and any other
        // is the currency sheet.
        val items = arrayOf(getString(R.string.lang_arabic), getString(R.string.lang_english), getString(R.string.title_currency))
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.title_settings)
            .setItems(items) { _, which ->
                when (which) {
                    0 -> {
                        languageUtils.setArabicLocale()
                        // recreate rebuilds the activity and its fragments, so every string is
                        // reloaded in the new locale.
                        activity?.recreate()
                    }
                    1 -> {
                        languageUtils.setEnglishLocale()
                        activity?.recreate()
                    }
                    else -> CurrencyListSheet().show(childFragmentManager, "")
                }
            }
            .show()
    }

    /**
     * The server ends the session, then the stored one is cleared whatever it answered.
     */
    private fun logout() {
        // With no user object there is no server session to end, so the stored one is cleared at
        // once without a request.
        if (MyApp.USER == null) {
            signedOut()
            return
        }
        showDialog()
        WebServiceFunctions.Logout(activity, object : OnFetchDataListener {
            // Success and failure both go through signedOut, so a network error still signs the
            // user out on this device.
            override fun onSuccess(response: String) = signedOut()

            override fun onFail(error: String) = signedOut()
        })
    }

    private fun signedOut() {
        dismissDialog()
        preferencesHelper.removeUserProfile()
        // The reply can arrive after the view is destroyed. Then only the stored profile is
        // cleared, and the rows are redrawn by onResume or onHiddenChanged later.
        if (_binding != null) showUser()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; binding then throws until onCreateView runs
        // again.
        _binding = null
    }
}
