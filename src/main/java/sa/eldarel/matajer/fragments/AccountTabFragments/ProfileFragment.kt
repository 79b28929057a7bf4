/*
 * Shows the stored user and edits one field at a time. edit builds a BottomSheetValue with the
 * field's type and current value and shows BottomSheet_Edit_Fragment. The result arrives in
 * onMessageEvent, which EventBus calls only while this fragment is registered, between onStart and
 * onStop. NAME and EMAIL pass a connection check and go to updateProfile as a User holding just
 * that field. MOBILE goes to updateMobile and then to the code dialog. Each successful reply ends
 * in saveUser, which stores the returned user and redraws the fields.
 */
package sa.eldarel.matajer.fragments.AccountTabFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import sa.eldarel.matajer.CustomViews.BottomSheet_Edit_Fragment
import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.FragmentNav5AccountMyProfileBinding
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment
import sa.eldarel.matajer.models.BottomSheetValue
import sa.eldarel.matajer.models.User.User
import sa.eldarel.matajer.utility.MyApp
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.errorText
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.visible
import sa.eldarel.matajer.webConnection.InternetConnectionChecker
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener
import timber.log.Timber

/**
 * The signed-in user's fields. Name, e-mail and mobile open an edit sheet; the edited value comes
 * back on EventBus and is saved with updateProfile, except a new mobile, which is confirmed with
 * the code the server sends (updateMobile, then VerifyCodeFragment).
 */
class ProfileFragment : MyCallBackBasicFragment() {

    private var _binding: FragmentNav5AccountMyProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; _binding is null outside that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNav5AccountMyProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // one name field; the password change needs a form this app does not have
            layoutLname.gone()
            layoutChangePassword.gone()
            // The current values come from MyApp.USER; with no user the sheet opens with an empty
            // value.
            layoutFname.setOnClickListener { edit("NAME", R.string.profile_name, MyApp.USER?.firstName) }
            layoutEmail.setOnClickListener { edit("EMAIL", R.string.profile_email, MyApp.USER?.email) }
            layoutMobile.setOnClickListener { edit("MOBILE", R.string.profile_mobile, MyApp.USER?.mobile) }
        }
        showUser()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so a sheet result posted while this
        // fragment is stopped is not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun showUser() {
        // With no user in memory the labels keep whatever the layout shows.
        val user = MyApp.USER ?: return
        binding.apply {
            lblFname.text = user.firstName
            lblEmail.text = user.email
            lblMobile.text = user.mobile
            lblGender.text = user.gender
            lblDOB.text = user.birthday
            // Gender and birthday are optional: a null or empty value hides the whole row instead
            // of showing a blank label.
            if (user.gender.isNullOrEmpty()) layoutGender.gone() else layoutGender.visible()
            if (user.birthday.isNullOrEmpty()) layoutDOB.gone() else layoutDOB.visible()
        }
    }

    private fun edit(type: String, title: Int, value: String?) {
        val args = Bundle()
        args.putSerializable(
            "DATA", BottomSheetValue(
                type = type,
                bottomSheetDialogTitle = getString(title),
                hint = getString(title),
                selectedItem = value ?: "",
                selectedItemEn = value ?: ""
            )
        )
        // Only the mobile sheet gets country and SMS settings. The country is the user's own, or
        // the store's current country when the user has none. Both flags default to 0 when unset.
        if (type == "MOBILE") {
            val settings = preferencesHelper.appSettingContent
            args.putSerializable("country", MyApp.USER?.country ?: settings.currentCountry)
            args.putInt("is_international", settings.isInternational ?: 0)
            args.putInt("sms_status", settings.haveSmsLogin ?: 0)
        }
        val sheet = BottomSheet_Edit_Fragment()
        sheet.arguments = args
        sheet.show(childFragmentManager, "")
    }

    /**
     * The value typed in the edit sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(value: BottomSheetValue) {
        // A fresh User carries only the edited field, so updateProfile receives just that value.
        val user = User()
        when (value.type) {
            "MOBILE" -> {
                // A new mobile is not saved directly. It goes through the code check, and the
                // profile update below is skipped.
                updateMobile(value.selectedItem, value.countryID)
                return
            }
            "EMAIL" -> user.email = value.selectedItem
            else -> user.firstName = value.selectedItem
        }
        // The connection is checked before showDialog, so an offline edit shows an alert and no
        // progress dialog.
        InternetConnectionChecker.isConnectedToInternet(activity, object : OnInternetConnectionListener {
            override fun internetConnectionStatus(connected: Boolean) {
                if (!connected) {
                    Utility.showAlertDialog(activity, getString(R.string.lbl_no_internet))
                    return
                }
                showDialog()
                WebServiceFunctions.updateProfile(activity, user, replyListener())
            }
        })
    }

    private fun updateMobile(mobile: String, countryID: Int?) {
        val params = HashMap<String, String>()
        params["mobile"] = mobile
        // country_id is sent only when the sheet returned one; the mobile is sent as typed.
        if (countryID != null) params["country_id"] = countryID.toString()
        showDialog()
        WebServiceFunctions.updateMobile(activity, params, object : OnFetchDataListener {
            override fun onSuccess(response: String) {
                dismissDialog()
                try {
                    val json = JSONObject(response)
                    // On status true the code dialog opens for this mobile. The reply it passes
                    // back is parsed and given to saveUser, so it is stored only if it holds the
                    // user under items.
                    if (json.getBoolean("status")) {
                        // the server sent a code to the new number
                        VerifyCodeFragment(mobile) { reply -> saveUser(JSONObject(reply)) }
                            .show(childFragmentManager, "")
                    } else {
                        Utility.showAlertDialog(activity, json.errorText())
                    }
                } catch (e: Exception) {
                    // A reply that is not JSON or has no status is only logged; the dialog is
                    // already dismissed.
                    Timber.e(e, "updateMobile")
                }
            }

            override fun onFail(error: String) {
                dismissDialog()
                Utility.showAlertDialog(activity, error)
            }
        })
    }

    /**
     * Handles updateProfile replies. The dialog is dismissed on both paths, and only a status of
     * true saves the user.
     */
    private fun replyListener() = object : OnFetchDataListener {
        override fun onSuccess(response: String) {
            dismissDialog()
            try {
                val json = JSONObject(response)
                if (json.getBoolean("status")) saveUser(json)
                else Utility.showAlertDialog(activity, json.errorText())
            } catch (e: Exception) {
                Timber.e(e, "updateProfile")
            }
        }

        override fun onFail(error: String) {
            dismissDialog()
            Utility.showAlertDialog(activity, error)
        }
    }

    /**
     * The reply's "items" is the updated user; it replaces the stored profile.
     */
    private fun saveUser(json: JSONObject) {
        val items = json.optJSONObject("items")
        if (items != null) {
            // The reply's user is stored as its JSON text and replaces the stored profile.
            preferencesHelper.setUserProfile(items.toString())
            preferencesHelper.userProfile
        }
        // The reply may come after onDestroyView; then only the stored profile changes.
        if (_binding != null) showUser()
        // The server's message, when present, is shown as a success dialog; a reply without one
        // shows nothing.
        if (json.has("message")) Utility.showSuccsesDialog(activity, json.getString("message"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
