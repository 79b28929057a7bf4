/*
 * Runs a sign-up screen that collects name, email, phone and password, checks them and sends a
 * registration request. The view binding is created in onCreateView and set to null in
 * onDestroyView, so callbacks that can return later reach the view through _binding. onViewCreated
 * first loads the current country from preferences, then wires the buttons. A sign-up click runs
 * validate, builds a User and calls register, which checks connectivity, calls
 * WebServiceFunctions.Register and, on success, stores credentials in Hawk and the profile in
 * preferences before finishing the activity. selectedCountry is shared by the country sheet,
 * validate and the success handler.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.activites.OnePageActivity
import sa.eldarel.matajer.databinding.FragmentSignUpBinding
import sa.eldarel.matajer.fragments.CountriesSheet
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment
import sa.eldarel.matajer.models.Country
import sa.eldarel.matajer.models.User.AuthLoginData
import sa.eldarel.matajer.models.User.User
import sa.eldarel.matajer.models.User.UserFcmToken
import sa.eldarel.matajer.utility.AppConst
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.isFullName
import sa.eldarel.matajer.utility.setMaxLength
import sa.eldarel.matajer.utility.visible
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.webConnection.InternetConnectionChecker
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener
import timber.log.Timber

class SignUpFragment : MyCallBackBasicFragment() {
    private var _binding: FragmentSignUpBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so code that can run after the
     * view is gone must use _binding instead.
     */
    internal val binding: FragmentSignUpBinding
        get() = _binding!!

    /**
     * Assigned in initCountryData on every view creation and replaced when a country is picked
     * from the sheet.
     */
    private lateinit var selectedCountry: Country
    /**
     * Starts empty; the sheet's first callback fills it, and later openings of the sheet receive
     * the stored list.
     */
    private var countries = listOf<Country>()

    /**
     * Limits the phone field to the country's real_mobile length; with real_mobile 9, at most 9
     * characters can be typed. This matches the exact-length check in validate.
     */
    internal fun setCountry(binding: FragmentSignUpBinding) {
        binding.editPhone.setMaxLength(selectedCountry.real_mobile)
        binding.prefixTxt.text = selectedCountry.prefix.toString()
        Glide.with(requireActivity())
            .asBitmap()
            .load(selectedCountry.img)
            .into(binding.flagImg);
    }

    private fun initCountryData(binding: FragmentSignUpBinding) {
        // The !! throws if preferences hold no current country.
        selectedCountry = preferencesHelper.appSettingContent.currentCountry!!
        // When isInternational is 0 the country button is disabled and its arrow hidden, so the
        // preference country is the one used for registration.
        if (preferencesHelper.appSettingContent.isInternational == 0) {
            binding.countryButton.isEnabled = false
            binding.arrowIcon.gone()
        } else {
            binding.countryButton.isEnabled = true
            binding.arrowIcon.visible()
        }
        setCountry(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the binding once so the listeners below use this view's binding object.
        val binding = binding
        initCountryData(binding)
        AppConst.applyFont(true, getActivity(), binding.layoutWelcom)
        AppConst.applyFont(true, getActivity(), binding.btnSignUp)
        // Tells the host to go back by sending code 0 with no data.
        binding.layoutBack.setOnClickListener { v: View? -> if (callBackListener != null) callBackListener!!.onCallBack(0, null) }
        binding.btnCondations.setOnClickListener { _: View? -> startActivity(Intent(activity, OnePageActivity::class.java).putExtra("FRAGMENT_TYPE", 30)) }
        binding.btnSignUp.setOnClickListener { _: View? ->
            if (validate(binding)) {
                try {
                    val user = User()
                    user.setFirstName(binding.editName.text.toString())
                    user.setEmail(binding.editEmailAddress.text.toString())
                    user.setMobile(binding.editPhone.text.toString())
                    user.setPassword(binding.editPassword.text.toString())
                    // The notification token from preferences is sent with the registration.
                    user.setUserFcmToken(UserFcmToken(preferencesHelper.notificationToken))
                    user.setCountryID(selectedCountry.id)
                    user.setOperationType("email_mobile")
                    // register reports its result through dialogs, so the catch below only covers
                    // errors thrown while the User is built.
                    register(user)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utility.showAlertDialog(activity, getString(R.string.errorFromServer))
                }
            }
        }

        binding.countryButton.setOnClickListener() {
            // The arrow turns to 180 degrees when the sheet opens, and each sheet callback turns
            // it back to 0.
            binding.arrowIcon.animate()
                .rotation(180f)
                .start();
            CountriesSheet(countries, false, selectedCountry, {
               countries=it
                binding.arrowIcon.animate()
                    .rotation(0f)
                    .start()
            }, {
                binding.arrowIcon.animate()
                    .rotation(0f)
                    .start()
                // A picked country replaces the current one, and setCountry refreshes the length
                // limit, prefix and flag for it.
                selectedCountry = it
                setCountry(binding)
            }).show(childFragmentManager, "")
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. That failure shows one
     * dialog and returns false. Only a form that passes every check returns true.
     */
    internal fun validate(binding: FragmentSignUpBinding): Boolean {
        if (binding.editName.text.toString().length == 0) {
            Utility.showAlertDialog(activity, getString(R.string.signuperr1))
        } else if (!binding.editName.text.toString().isFullName()) {
            Utility.showAlertDialog(activity, getString(R.string.name_error))
        } else if (binding.editEmailAddress.text.toString().length != 0) {
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(binding.editEmailAddress.text.toString().trim()).matches()) {
                Utility.showAlertDialog(activity, getString(R.string.signuperr4))
            } else if (binding.editPhone.text.toString().length == 0) {
                Utility.showAlertDialog(activity, getString(R.string.signuperr5))

            } else if (binding.editPhone.text.toString().length != selectedCountry.real_mobile) {
                Utility.showAlertDialog(activity, getString(R.string.signuperr9, selectedCountry.real_mobile.toString()))
            } else if (!this::selectedCountry.isInitialized) {
                Utility.showAlertDialog(activity, getString(R.string.pick_country))

            } else if (binding.editPassword.text.toString().length == 0) {
                Utility.showAlertDialog(activity, getString(R.string.reseterr2))
            } else return true
        } else {
            Utility.showAlertDialog(activity, getString(R.string.signuperr3))
        }
        return false
    }

    /**
     * Runs only after a connectivity check, and shows both progress indicators while the request
     * is in flight.
     */
    internal fun register(user: User) {
        InternetConnectionChecker.isConnectedToInternet(activity, object : OnInternetConnectionListener {
            override fun internetConnectionStatus(connected: Boolean) {
                if (connected) {
                    if (materialProgressBar != null) materialProgressBar!!.setVisibility(View.VISIBLE)
                    binding.progressBar.visibility = View.VISIBLE
                    WebServiceFunctions.Register(activity, user, object : OnFetchDataListener {
                        override fun onSuccess(response: String) {
                            Log.e("MainCategory_onSuccess", response)
                            try {
                                val obj = JSONObject(response)
                                // The response's boolean "status" decides between saving the
                                // session and showing the server's errors.
                                if (obj.getBoolean("status")) {
                                    // Stores the entered email and password together with the
                                    // country id under FINGERPRINT_AUTH_DATA.
                                    Hawk.put(AppConst.FINGERPRINT_AUTH_DATA, AuthLoginData(user.email, user.password, selectedCountry.id))
                                    // The "items" object of the response is saved as the user
                                    // profile.
                                    preferencesHelper.setUserProfile(obj.getJSONObject("items").toString())
                                    preferencesHelper.getUserProfile()

                                    if (activity != null) activity!!.finish()
                                } else {
                                    // Joins the "errors" array, putting " \n" after each entry,
                                    // then trims the end; ["a","b"] becomes "a \nb". If there is
                                    // no "errors" array, "message" is used instead.
                                    var errorMessage = ""
                                    if (obj.has("errors")) {
                                        val errors = obj.getJSONArray("errors")
                                        for (i in 0 until errors.length()) {
                                            errorMessage += errors.getString(i) + " \n"
                                        }
                                        errorMessage = errorMessage.trimEnd()
                                    } else {
                                        // getString throws when "message" is missing, and the
                                        // catch below then shows the generic server error.
                                        errorMessage = obj.getString("message")
                                    }

                                    Utility.showAlertDialog(activity, "" + errorMessage)
                                }
                            } catch (e1: Exception) {
                                Timber.e(e1, "error")
                                e1.printStackTrace()
                                Utility.showAlertDialog(activity, activity?.getString(R.string.errorFromServer))
                            }

                            // Runs on every success path, including after a parse error, so both
                            // progress indicators are hidden.
                            if (materialProgressBar != null) materialProgressBar!!.setVisibility(View.GONE)
                            // the view is gone when the shopper left the screen while the request was in flight
                            _binding?.progressBar?.visibility = View.GONE
                        }

                        override fun onFail(error: String) {
                            // Uses the nullable binding, because the view may have been destroyed
                            // before the failure arrives.
                            _binding?.progressBar?.visibility = View.GONE
                            Utility.showAlertDialog(activity, "" + error)
                            if (materialProgressBar != null) materialProgressBar!!.setVisibility(View.GONE)
                            Timber.d("////2**onError %s", error)
                        }
                    })
                } else {
                    // No request was started, so the indicators are hidden and a no-internet
                    // dialog is shown.
                    if (materialProgressBar != null) materialProgressBar!!.setVisibility(View.GONE)
                    binding.progressBar.visibility = View.GONE
                    Utility.showAlertDialog(activity, getString(R.string.lbl_no_internet))
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it; the fragment manager adds the returned
        // root.
        _binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view be released; late callbacks then find _binding null
        // and skip view updates.
        _binding = null
    }
}
