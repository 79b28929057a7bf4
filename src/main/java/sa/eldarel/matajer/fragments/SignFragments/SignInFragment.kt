/*
 * Runs a multi-step sign-in and sign-up screen as a small state machine kept in authStatus. One
 * button handler reads authStatus, checks the fields shown for that step, and then either moves to
 * another step or calls login, register, a pin check or account completion. Step 0 sends the typed
 * email or mobile to WebServiceFunctions.checkUserAccount. redirectAfterChecking then picks the
 * next step from the response's type, whether it holds a mobile_code, and the haveSmsLogin app
 * setting. The show* methods swap the visible view groups and texts for a step, and resetData
 * returns the screen to step 0. returnedUser, returnedPinCode, resend and oldAuthStatus carry data
 * between steps, while biometric login reuses credentials stored with Hawk.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import java.util.concurrent.Executor
import org.json.JSONArray
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.FragmentSignInBinding
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment
import sa.eldarel.matajer.models.Country
import sa.eldarel.matajer.models.User.AuthLoginData
import sa.eldarel.matajer.models.User.User
import sa.eldarel.matajer.models.User.UserFcmToken
import sa.eldarel.matajer.utility.AppConst
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.getText
import sa.eldarel.matajer.utility.hideKeyboard
import sa.eldarel.matajer.utility.hideViews
import sa.eldarel.matajer.utility.isBlank
import sa.eldarel.matajer.utility.isEmailValid
import sa.eldarel.matajer.utility.isFullName
import sa.eldarel.matajer.utility.log
import sa.eldarel.matajer.utility.setMaxLength
import sa.eldarel.matajer.utility.setTextWatcher
import sa.eldarel.matajer.utility.showKeyboard
import sa.eldarel.matajer.utility.showViews
import sa.eldarel.matajer.utility.visible
import sa.eldarel.matajer.utility.withDelay
import sa.eldarel.matajer.webConnection.InternetConnectionChecker
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener
import timber.log.Timber

class SignInFragment : MyCallBackBasicFragment() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, and the network callbacks check it for null before they touch views.
     */
    private var _binding: FragmentSignInBinding? = null
    /**
     * Throws if read while _binding is null, so use it only while the view exists.
     */
    val binding: FragmentSignInBinding get() = _binding!!

    /**
     * User parsed from the "items" object of the account-check response, or null when the response
     * has no items. showPass uses null to label the button as sign up. Login steps 1 and 5 take
     * this user's email, if it has one, as the identifier.
     */
    var returnedUser: User? = null
    /**
     * mobile_code from the account check. Null sends redirectAfterChecking down the password path,
     * and any value sends it down the pin path.
     */
    private var returnedPinCode: String? = null
    /**
     * Set by the resend button so that the next successful account check shows a code-sent dialog.
     * It is cleared after every response, whether it succeeds or fails.
     */
    private var resend = false
    /**
     * First assigned in setupUsernameRadio from the app settings. Mobile validation, registration
     * and saveFingerprintAuthData all read it afterwards.
     */
    lateinit var selectedCountry: Country
    var countries: List<Country> = listOf()
    /**
     * Drives the resend countdown. resetData and onDestroyView cancel it so it stops ticking once
     * the step or the view is gone.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Current step, using the codes listed below. The main button handler in onButtonClick
     * branches on this value.
     */
    var authStatus = 0
    /**
     * Step held just before the last move. The resend button restores it so that the repeated
     * account check runs from that step.
     */
    var oldAuthStatus = 0
    // 0 reset
    // 1 password login
    // 2 pin login
    // 3 name for sms register
    // 4 password for new email
    // 5 password for existing email or mobile
    // 6 name and mobile for new email
    // 7 pin to complete account
    // 8 email and password to complete account
    // 9 password for new mobile
    // 10 name and email for new mobile


    @SuppressLint("SyntheticAccessor")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSignInBinding.inflate(inflater, container, false)

        return binding.root
    }

    @SuppressLint("SyntheticAccessor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConst.applyFont(true, activity, binding.lblForgetPassword)
        AppConst.applyFont(true, activity, binding.btnView)
        AppConst.applyFont(true, activity, binding.lblSignUp)

        // All three calls read binding, so they must run after onCreateView has set it. handlePin
        // wires the four pin boxes before any step can show them.
        initClicksListeners()
        initBiometricLogin()
        handlePin(binding)

        // setupUsernameRadio assigns selectedCountry. Mobile-length checks and setCountryData need
        // it before the first click.
        setupUsernameRadio()
        // When haveSmsLogin is 1 the register-now view is hidden, and any other value shows it.
        // resetData repeats the same test.
        preferencesHelper.appSettingContent.apply {
            if (haveSmsLogin == 1) {
                binding.registerNowView.gone()
            } else {
                binding.registerNowView.visible()
            }
        }
        // Add the custom callback to the onBackPressedDispatcher
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, SignInFragmentBackPressedCallback(binding, true, this@SignInFragment))

    }

    /**
     * Returns the screen to step 0. It clears the data carried between steps, hides every step
     * view except the email/mobile entry, restores the default texts and stops the countdown.
     */
    fun resetData(binding: FragmentSignInBinding) {
        resend = false
        returnedPinCode = null
        returnedUser = null
        oldAuthStatus = 0
        authStatus = 0
        binding.root.hideViews(
            binding.passwordView, binding.phoneView, binding.emailView,
            binding.registerNowView, binding.biometricLoginView, binding.pinView, binding.nameView,
            binding.lblForgetPassword)
        binding.root.showViews(binding.phoneEmailView)
        if (preferencesHelper.appSettingContent.haveSmsLogin != 1) binding.registerNowView.visible()
        // hideViews above hides the biometric button in every case, so initBiometricLogin decides
        // again whether it should show.
        initBiometricLogin()
        binding.button.text = getString(R.string.signin)
        binding.lblTitle.text = getString(R.string.signIn_lbl_btn_login)
        binding.subtitle.text = getString(R.string.app_name)
        // Restores the counter label's starting text while no timer is running.
        binding.counter.text = "00:59"
        countDownTimer?.cancel()
        log("authS $authStatus")
    }

    /**
     * Defaults the identifier choice to mobile and loads the app's current country into both
     * country pickers. Both pickers are enabled only when isInternational is not 0.
     */
    private fun setupUsernameRadio() {

        // The listener is set before check(), so it also handles the initial selection made on the
        // next line.
        binding.accountRadioGroup.setOnCheckedChangeListener(UsernameRadioListener(binding))

        binding.accountRadioGroup.check(R.id.radioMobile)

        selectedCountry = preferencesHelper.appSettingContent.currentCountry
        setCountryData(binding)

        preferencesHelper.appSettingContent.apply {
            // isInternational equal to 0 fixes the country to the current one: both pickers are
            // disabled and their arrows hidden.
            if (isInternational == 0) {
                binding.countryButton.isEnabled = false
                binding.countryButton2.isEnabled = false
                binding.arrowIcon.gone()
                binding.arrowIcon2.gone()
            } else {
                binding.countryButton.isEnabled = true
                binding.countryButton2.isEnabled = true
                binding.arrowIcon.visible()
                binding.arrowIcon2.visible()
            }
        }

    }

    private fun initClicksListeners() {
        binding.apply {
            closeButton.setOnClickListener {
                requireActivity().finish()
            }
            lblSignUp.setOnClickListener {
                // Passes code 3 with no payload to the host callback; the fragment does nothing
                // else for this label.
                callBackListener?.onCallBack(3, null)
            }
            // The main button, both country pickers and the resend button are wired in
            // onButtonClick.
            this@SignInFragment.onButtonClick(this)
            lblForgetPassword.setOnClickListener {
                // With no host callback the tap is ignored and the screen is not reset.
                if (callBackListener == null) return@setOnClickListener
                // Sends the typed email as the payload when the field is non-empty, otherwise
                // null, under code 2. The screen is then reset to step 0.
                val email = if (binding.inputEmail.getText().length > 0) {
                    binding.inputEmail.getText()
                } else {
                    null
                }
                callBackListener!!.onCallBack(2, email)
                this@SignInFragment.resetData(binding)
            }
        }

    }

    /**
     * Works only when a connection is reported. An email must be non-blank and pass isEmailValid.
     * A mobile must be non-blank with exactly selectedCountry.real_mobile characters: with
     * real_mobile 9, an 8-digit entry shows signuperr9 filled with "9". If neither radio id is
     * checked, nothing happens.
     */
    private fun checkUserAccount(binding: FragmentSignInBinding) {
        InternetConnectionChecker.isConnectedToInternet(activity, object :
            OnInternetConnectionListener {
            override fun internetConnectionStatus(isConnected: Boolean) {
                if (isConnected) {
                    when (binding.accountRadioGroup.checkedRadioButtonId) {
                        R.id.radioEmail -> {
                            if (binding.inputEmail.isBlank()) {
                                Utility.showAlertDialog(activity, getString(R.string.signuperr3))
                            } else if (!binding.inputEmail.getText().isEmailValid()) {
                                Utility.showAlertDialog(activity, getString(R.string.signuperr4))
                            } else {
                                // send request
                                sendAccountRequest(binding.inputEmail.getText())
                            }
                        }
                        R.id.radioMobile -> {

                            if (binding.inputMobile.isBlank()) {
                                Utility.showAlertDialog(activity, getString(R.string.signuperr5))
                            } else if (binding.inputMobile.getText().length != selectedCountry.real_mobile) {
                                Utility.showAlertDialog(activity, getString(R.string.signuperr9, selectedCountry.real_mobile.toString()))
                            } else {
                                // send request
                                sendAccountRequest(binding.inputMobile.getText(), selectedCountry.id)
                            }

                        }
                    }
                } else {
                    Utility.showAlertDialog(activity, getString(R.string.lbl_no_internet))
                }
            }

        })
    }

    private fun onButtonClick(binding: FragmentSignInBinding) {
        // One handler serves every step. Each branch checks its own fields in order and returns on
        // the first failure, after showing an alert for it.
        binding.btnView.setOnClickListener {
            log("authStatus = $authStatus")

            when (authStatus) {
                0 -> {
                    // Step 0 checks the identifier and asks the server whether the account exists.
                    // The reply goes to redirectAfterChecking.
                    checkUserAccount(binding)
                }

                1 -> {
                    // Step 1 is a plain password login. The identifier is the returned user's
                    // email if set, else the typed mobile. Without a returned user, it is taken
                    // from whichever field the radio group selects.
                    if (binding.editPassword.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.reseterr2))
                        return@setOnClickListener
                    }
                    val emailOrMobile = if (returnedUser != null) {
                        returnedUser!!.email ?: binding.inputMobile.getText()
                    } else if (binding.accountRadioGroup.checkedRadioButtonId == R.id.radioMobile) {
                        binding.inputMobile.getText()
                    } else {
                        binding.inputEmail.getText()
                    }
                    val password = binding.editPassword.text.toString()
                    // The identifier goes into email even when it is a mobile number. The device's
                    // notification token travels with the login.
                    User().apply {
                        this.email = emailOrMobile
                        this.password = password
                        this.userFcmToken = UserFcmToken(notificationToken = preferencesHelper.notificationToken)
                        login(this)
                    }
                }

                2 -> {
                    // Step 2 needs all four pin boxes filled before checkPinCode runs.
                    if (pinIsEmpty(binding)) {
                        Utility.showAlertDialog(activity, getString(R.string.enter_4_pincode))
                        return@setOnClickListener
                    }
                    checkPinCode()
                }

                3 -> {
                    // Step 3 registers with only a full name and the mobile typed at step 0, using
                    // operationType "sms_login".
                    if (binding.editName.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.signuperr1))
                        return@setOnClickListener
                    }
                    if (!binding.editName.text.toString().isFullName()) {
                        Utility.showAlertDialog(activity, getString(R.string.name_error))
                        return@setOnClickListener
                    }
                    val name = binding.editName.text.toString()
                    val mobile = binding.inputMobile.getText()
                    User().apply {
                        firstName = name
                        this.mobile = mobile
                        operationType = "sms_login"
                        countryID = 1
                        userFcmToken = UserFcmToken(preferencesHelper.notificationToken)
                        register(this)
                    }
                }

                4 -> {
                    // Step 4 handles a new email. The password must have at least 6 characters, so
                    // "abc12" is rejected. It stays in editPassword and is sent later by step 6,
                    // while oldAuthStatus records 4.
                    if (binding.editPassword.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.reseterr2))
                        return@setOnClickListener
                    }
                    if (binding.editPassword.text.toString().length < 6) {
                        Utility.showAlertDialog(activity, getString(R.string.pass_min_error))
                        return@setOnClickListener
                    }
                    oldAuthStatus = authStatus
                    authStatus = 6
                    showNameMobile(binding)
                }

                5 -> {
                    // Step 5 logs in to an existing account. Without a returned user, the email
                    // field is always the identifier, whatever the radio group shows.
                    if (binding.editPassword.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.reseterr2))
                        return@setOnClickListener
                    }
                    val emailOrMobile = if (returnedUser != null) {
                        returnedUser!!.email ?: binding.inputMobile.getText()
                    } else {
                        binding.inputEmail.getText()
                    }
                    val password = binding.editPassword.text.toString()
                    User().apply {
                        this.email = emailOrMobile
                        this.password = password
                        this.userFcmToken = UserFcmToken(notificationToken = preferencesHelper.notificationToken)
                        login(this)
                    }
                }

                6 -> {
                    // Step 6 finishes sign-up for a new email. The name must be a full name and
                    // the phone must match the country's length. The email from step 0 and the
                    // password from step 4 are sent with it.
                    if (binding.editName.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.signuperr1))
                        return@setOnClickListener
                    }
                    if (!binding.editName.text.toString().isFullName()) {
                        Utility.showAlertDialog(activity, getString(R.string.name_error))
                        return@setOnClickListener
                    }
                    if (binding.editPhone.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.signuperr5))
                        return@setOnClickListener
                    }
                    if (binding.editPhone.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.signuperr5))
                        return@setOnClickListener
                    }
                    if (binding.editPhone.text.toString().length != selectedCountry.real_mobile) {
                        Utility.showAlertDialog(activity, getString(R.string.signuperr9, selectedCountry.real_mobile.toString()))
                        return@setOnClickListener
                    }

                    if (!this::selectedCountry.isInitialized) {
                        Utility.showAlertDialog(activity, getString(R.string.pick_country))
                        return@setOnClickListener
                    }

                    val name = binding.editName.text.toString()
                    val mobile = binding.editPhone.text.toString()
                    val email = binding.inputEmail.editText?.text.toString()
                    val password = binding.editPassword.text.toString()
                    User().apply {
                        firstName = name
                        this.mobile = mobile
                        this.email = email
                        this.password = password
                        operationType = "email_mobile"
                        countryID = selectedCountry.id
                        userFcmToken = UserFcmToken(preferencesHelper.notificationToken)
                        register(this)
                    }
                }

                7 -> {

                    if (pinIsEmpty(binding)) {
                        Utility.showAlertDialog(activity, getString(R.string.enter_4_pincode))
                        return@setOnClickListener
                    }
                    checkPinCodeForComplete()

                }

                8 -> {
                    // Step 8 needs a non-empty email and a password of at least 6 characters
                    // before completeAccount runs.
                    if (binding.editEmailAddress.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.signuperr3))
                        return@setOnClickListener
                    }
                    if (binding.editPassword.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.reseterr2))
                        return@setOnClickListener
                    }
                    if (binding.editPassword.text.toString().length < 6) {
                        Utility.showAlertDialog(activity, getString(R.string.pass_min_error))
                        return@setOnClickListener
                    }
                    this@SignInFragment.completeAccount()
                }

                9 -> {
                    // Step 9 handles a new mobile. Only emptiness is checked here before step 10
                    // asks for name and email, and oldAuthStatus records 9.
                    if (binding.editPassword.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.reseterr2))
                        return@setOnClickListener
                    }
                    oldAuthStatus = authStatus
                    authStatus = 10
                    showNameEmail(binding)

                }

                // Registers with the mobile typed at step 0, the name and email typed here, and
                // the password kept from step 9.
                10 -> { // complete register for new phone
                    if (binding.editName.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.signuperr1))
                        return@setOnClickListener
                    }
                    if (!binding.editName.text.toString().isFullName()) {
                        Utility.showAlertDialog(activity, getString(R.string.name_error))
                        return@setOnClickListener
                    }
                    if (binding.editEmailAddress.text.toString().isEmpty()) {
                        Utility.showAlertDialog(activity, getString(R.string.signuperr3))
                        return@setOnClickListener
                    }

                    val name = binding.editName.text.toString()
                    val mobile = binding.inputMobile.getText()
                    val email = binding.editEmailAddress.text.toString()
                    val password = binding.editPassword.text.toString()
                    User().apply {
                        firstName = name
                        this.mobile = mobile
                        this.email = email
                        this.password = password
                        operationType = "email_mobile"
                        countryID = selectedCountry.id
                        userFcmToken = UserFcmToken(preferencesHelper.notificationToken)
                        register(this)
                    }
                }
                else -> {
                    // not defined
                }
            }
        }

        // Both pickers get listener objects that hold this fragment and the binding.
        // setCountryData refreshes both pickers' prefix and flag together.
        binding.countryButton.setOnClickListener(SignInFragmentCountryClickListener(this, binding))

        binding.countryButton2.setOnClickListener(SignInFragmentCountry2ClickListener(this, binding))

        // Restores the step from before the pin screen and repeats the account check for the typed
        // mobile. With resend set, a success shows the code_sent dialog, and redirectAfterChecking
        // shows the pin step again.
        binding.resendBtn.setOnClickListener {

            resend = true
            authStatus = oldAuthStatus
            sendAccountRequest(binding.inputMobile.getText(), selectedCountry.id)
        }
    }

    /**
     * Picks the next step from the account check. For example, haveSmsLogin 1 with no mobile_code
     * and type "new_mobile" leads to step 9 and the password view. With a mobile_code,
     * haveSmsLogin 2 gives step 7 and 1 gives step 2. Any other combination only logs and leaves
     * the step unchanged.
     */
    private fun redirectAfterChecking(jsonObject: JSONObject) {

        hideKeyboard(requireActivity(), binding.root)
        // getString throws if "type" is missing. The caller's catch logs the error and the screen
        // stays on its current step.
        val type = jsonObject.getString("type")
        // isNull is true both for an absent key and for a JSON null, so either case clears
        // returnedUser.
        returnedUser = if (jsonObject.isNull("items")) null else {
            val items = jsonObject.getJSONObject("items")
            val gsonString = items.toString()
            Gson().fromJson(gsonString, User::class.java)
        }
        // Same rule for the pin: an absent or null mobile_code counts as no pin.
        returnedPinCode = if (jsonObject.isNull("mobile_code")) null else jsonObject.getString("mobile_code")

        if (returnedPinCode == null) {
            // completing login without pin
            when (preferencesHelper.appSettingContent.haveSmsLogin) {
                1 -> {
                    Log.e("****", "b")
                    oldAuthStatus = authStatus
                    // Any type other than new_email or new_mobile maps to step 5.
                    authStatus = when (type) {
                        "new_email" -> 4
                        "new_mobile" -> 9
                        else -> 5 // old email or mobile
                    }
                    showPass(binding)
                }
                // For haveSmsLogin 0 or 2 without a pin, the next step is always the password
                // login, whatever the type.
                0, 2 -> {
                    Log.e("****", "a")
                    oldAuthStatus = authStatus
                    authStatus = 1
                    showPass(binding)
                }
                else -> {
                    Log.e("****", "c")
                }
            }
        } else {
            // completing login by pin
            when (preferencesHelper.appSettingContent.haveSmsLogin) {
                2 -> {
                    Log.e("****", "e")
                    oldAuthStatus = authStatus
                    authStatus = 7
                    showPin(binding)
                }
                1 -> {
                    Log.e("****", "d")
                    oldAuthStatus = authStatus
                    authStatus = 2
                    showPin(binding)
                }
                0 -> {
                    Log.e("****", "f")
                }
                else -> {
                    Log.e("****", "f")
                }
            }
        }

    }

    /**
     * Shows the password field and the forgot-password link. The button reads sign up when no user
     * came back, and sign in otherwise.
     */
    private fun showPass(binding: FragmentSignInBinding) {
        binding.root.hideViews(
            binding.phoneEmailView, binding.phoneView,
            binding.emailView, binding.registerNowView, binding.biometricLoginView,
            binding.nameView)

        binding.root.showViews(binding.passwordView, binding.lblForgetPassword)

        binding.subtitle.text = getString(R.string.app_name)
        if (returnedUser == null) {
            binding.button.text = getString(R.string.lbl_sign_up_title)
        } else {
            binding.button.text = getString(R.string.signin)
        }

    }

    /**
     * Shows the four-box pin entry with the typed mobile in the prompt, starts the countdown, and
     * focuses the first box.
     */
    private fun showPin(binding: FragmentSignInBinding) {

        binding.root.hideViews(
            binding.phoneEmailView, binding.phoneView,
            binding.emailView, binding.passwordView, binding.registerNowView, binding.biometricLoginView,
            binding.lblForgetPassword, binding.nameView)

        binding.root.showViews(binding.pinView)

        binding.button.text = getString(R.string.verify)
        binding.lblTitle.text = ""
        binding.subtitle.text = getString(R.string.code_verify)
        binding.phoneSentTxt.text = getString(R.string.add_pin_to)+ " " + binding.inputMobile.getText()

        startTimer()
        // The keyboard is requested 50 ms after the view switch above, on the first pin box.
        withDelay({
            showKeyboard(requireContext(), binding.inputView.pin1)
        }, 50)
    }

    /**
     * Shows only the name field, titled and labelled as sign up, then focuses it after 50 ms.
     */
    fun showName(binding: FragmentSignInBinding) {

        binding.root.hideViews(
            binding.phoneEmailView, binding.phoneView,
            binding.emailView, binding.passwordView, binding.registerNowView, binding.biometricLoginView,
            binding.lblForgetPassword, binding.pinView)

        binding.root.showViews(binding.nameView)

        binding.lblTitle.text = getString(R.string.lbl_sign_up_title)
        binding.button.text = getString(R.string.lbl_sign_up_title)
        binding.subtitle.text = getString(R.string.app_name)

        withDelay({
            showKeyboard(requireContext(), binding.editName)
        }, 50)

    }

    /**
     * Used for step 6. The password view is hidden but keeps its text, so the password from step 4
     * is still in editPassword when step 6 registers.
     */
    private fun showNameMobile(binding: FragmentSignInBinding) {

        binding.root.hideViews(
            binding.phoneEmailView,
            binding.emailView, binding.passwordView, binding.registerNowView, binding.biometricLoginView,
            binding.lblForgetPassword, binding.pinView)

        binding.root.showViews(binding.nameView, binding.phoneView)

        binding.button.text = getString(R.string.lbl_sign_up_title)
        binding.lblTitle.text = getString(R.string.lbl_sign_up_title)
        binding.subtitle.text = getString(R.string.app_name)

        withDelay({
            showKeyboard(requireContext(), binding.editName)
        }, 50)

    }


    /**
     * Copies prefix and flag into both phone groups. Both fields are capped at real_mobile
     * characters, which is the same exact length the validations require.
     */
    fun setCountryData(binding: FragmentSignInBinding) {
        binding.prefixTxt.text = "${selectedCountry.prefix}"
        binding.editPhone.setMaxLength(selectedCountry.real_mobile)
        Glide.with(requireActivity())
            .asBitmap()
            .load(selectedCountry.img)
            .into(binding.flagImg)
        binding.inputMobile.editText?.setMaxLength(selectedCountry.real_mobile)
        binding.prefixTxt2.text = "${selectedCountry.prefix}"
        Glide.with(requireActivity())
            .asBitmap()
            .load(selectedCountry.img)
            .into(binding.flagImg2)
    }

    /**
     * Shows the email and password fields with the complete-register label, then focuses the email
     * field after 50 ms.
     */
    fun showEmailPass(binding: FragmentSignInBinding) {
        binding.root.hideViews(
            binding.phoneEmailView, binding.registerNowView,
            binding.biometricLoginView, binding.lblForgetPassword,
            binding.pinView, binding.nameView, binding.phoneView)

        binding.root.showViews(binding.emailView, binding.passwordView)

        binding.button.text = getString(R.string.complete_register)
        binding.lblTitle.text = getString(R.string.lbl_sign_up_title)
        binding.subtitle.text = getString(R.string.app_name)

        withDelay({
            showKeyboard(requireContext(), binding.editEmailAddress)
        }, 50)

    }

    /**
     * Used for step 10. It shows name and email while hiding the password view, whose text is kept
     * for the registration call.
     */
    private fun showNameEmail(binding: FragmentSignInBinding) {

        binding.root.hideViews(
            binding.phoneEmailView, binding.registerNowView,
            binding.biometricLoginView, binding.lblForgetPassword,
            binding.pinView, binding.passwordView, binding.phoneView)

        binding.root.showViews(binding.emailView, binding.nameView)

        binding.button.text = getString(R.string.lbl_sign_up_title)
        binding.lblTitle.text = getString(R.string.lbl_sign_up_title)
        binding.subtitle.text = getString(R.string.app_name)

        withDelay({
            showKeyboard(requireContext(), binding.editName)
        }, 50)

    }

    /**
     * Stops the countdown and drops the binding, so callbacks that check _binding leave the views
     * alone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        _binding = null
    }

    /**
     * Shows the progress bar, then hands the user to a connection listener that holds this
     * fragment.
     */
    private fun login(user: User) {
        binding.progressBar.visible()
        InternetConnectionChecker.isConnectedToInternet(activity, SignInFragmentLoginConnectionListener(this, user) )
    }

    /**
     * Unlike login, shows no progress bar before handing the user to its connection listener.
     */
    private fun register(user: User) {
        InternetConnectionChecker.isConnectedToInternet(activity, RegisterConnectionListener(this, user))
    }

    fun checkPinCode() {
        InternetConnectionChecker.isConnectedToInternet(activity, CheckPinCodeConnectionListener(this))

    }

    fun checkPinCodeForComplete() {
        InternetConnectionChecker.isConnectedToInternet(activity, CheckPinCodeForCompleteConnectionListener(this))
    }

    /**
     * On status true the response moves to redirectAfterChecking. On false the "errors" array is
     * joined one per line, or "message" is used instead. For example, ["a","b"] becomes "a \nb \n"
     * and is trimmed to "a \nb".
     */
    private fun sendAccountRequest(username: String, countryID: Int? = null) {
        binding.progressBar.visible()

        WebServiceFunctions.checkUserAccount(activity, username, countryID, object : OnFetchDataListener {
            override fun onSuccess(response: String?) {
                Timber.d("Login %s", response)
                if (_binding == null) return // the screen was left while the check was in flight
                // A parse failure or a missing key is only logged. The progress bar and the resend
                // flag are still reset after this block.
                try {
                    val jsonObject = JSONObject(response!!)
                    if (jsonObject.getBoolean("status")) {
                        if (resend) Utility.showSuccsesDialog(activity, getString(R.string.code_sent))
                        redirectAfterChecking(jsonObject)
                    } else {
                        var errorMessage = ""
                        if (jsonObject.has("errors")) {
                            val jsonArray: JSONArray = jsonObject.getJSONArray("errors")

                            for (i in 0 until jsonArray.length()) {
                                errorMessage += jsonArray.getString(i) + " \n"
                            }
                            // Removes the trailing " \n" left by the last array entry.
                            errorMessage = errorMessage.trimEnd()
                        } else {
                            errorMessage = jsonObject.getString("message")
                        }
                        Utility.showAlertDialog(activity, "" + errorMessage)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "error")
                    e.printStackTrace()
                }
                binding.progressBar.visibility = View.GONE
                this@SignInFragment.resend = false
            }

            override fun onFail(error: String?) {
                if (_binding == null) return
                // A failure hides the progress bar, shows the error text and clears resend, the
                // same cleanup as success.
                binding.progressBar.visibility = View.GONE
                Utility.showAlertDialog(activity, "" + error)
                this@SignInFragment.resend = false
            }

        })

    }

    private fun completeAccount() {
        binding.progressBar.visibility = View.VISIBLE
        InternetConnectionChecker.isConnectedToInternet(activity, CompleteAccountConnectionListener(this))
    }

    /**
     * Set on every initBiometricLogin call, including each resetData, so every call builds a new
     * prompt.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * The biometric button shows only when biometrics are available, the stored enabled flag is
     * true and login data is stored. Tapping it opens the prompt, and a success logs in with the
     * stored credentials.
     */
    @SuppressLint("SyntheticAccessor")
    private fun initBiometricLogin() {
        binding.apply {
            val biometricManager = BiometricManager.from(requireContext())
            // Any result other than BIOMETRIC_SUCCESS hides the button.
            when (biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    if (Hawk.contains(AppConst.IS_FINGERPRINT_AUTH_ENABLED)) {
                        val isFingerprintAuthEnabled =
                            Hawk.get(AppConst.IS_FINGERPRINT_AUTH_ENABLED, false)
                        val authData: AuthLoginData? =
                            Hawk.get(AppConst.FINGERPRINT_AUTH_DATA)
                        if (isFingerprintAuthEnabled && authData !== null) {
                            biometricLoginView.visibility = View.VISIBLE
                        } else {
                            biometricLoginView.visibility = View.GONE
                        }
                    } else {
                        biometricLoginView.visibility = View.GONE
                    }

                }

                else -> {
                    biometricLoginView.visibility = View.GONE
                }
            }

            // The main executor runs the authentication callbacks on the UI thread, where login
            // touches views.
            executor = ContextCompat.getMainExecutor(requireContext())

            val biometricPromptCallback = object : BiometricPrompt.AuthenticationCallback() {
                @SuppressLint("SyntheticAccessor")
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Errors, including a cancelled prompt, are only logged, and the screen stays
                    // as it is.
                    Log.e(">>> ", "onAuthenticationError: $errString")
                    Log.e(">>> ", "onAuthenticationError:errorCode $errorCode")
                }

                @SuppressLint("SyntheticAccessor")
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // Reads the credentials written by saveFingerprintAuthData; the button is
                    // shown only when this entry was found.
                    val loginData: AuthLoginData = Hawk.get(AppConst.FINGERPRINT_AUTH_DATA)!!

                    User().apply {
                        this.email = loginData.emailMobile
                        this.password = loginData.password
                        this.countryID = loginData.countryID
                        this.userFcmToken = UserFcmToken(notificationToken = preferencesHelper.notificationToken)
                        // Unlike the password steps, this login also sends the stored country id.
                        login(this)
                    }
                }

            }
            biometricPrompt = BiometricPrompt(requireActivity(), executor, biometricPromptCallback)
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.fingerprint))
                .setSubtitle(getString(R.string.bio_title))
                .setNegativeButtonText(getString(R.string.close_))
                .build()


            biometricLoginView.setOnClickListener {
                biometricPrompt.authenticate(promptInfo)
            }
        }
    }

    /**
     * Stores the username, password and current selectedCountry id under FINGERPRINT_AUTH_DATA,
     * replacing any earlier entry.
     */
    fun saveFingerprintAuthData(username: String, password: String) {
        val authData = AuthLoginData(username, password, selectedCountry.id)
        Hawk.put(AppConst.FINGERPRINT_AUTH_DATA, authData)
    }

    /**
     * True as soon as any of the four boxes is empty, checked from first to last.
     */
    fun pinIsEmpty(binding: FragmentSignInBinding): Boolean {
        if (binding.inputView.pin1.text.toString().isEmpty()) return true
        if (binding.inputView.pin2.text.toString().isEmpty()) return true
        if (binding.inputView.pin3.text.toString().isEmpty()) return true
        if (binding.inputView.pin4.text.toString().isEmpty()) return true
        return false
    }
    /**
     * Joins the four boxes in order, so "1", "2", "3", "4" gives "1234".
     */
    fun getCode(binding: FragmentSignInBinding): String {
        return (binding.inputView.pin1.text.toString() +
                binding.inputView.pin2.text.toString() +
                binding.inputView.pin3.text.toString() +
                binding.inputView.pin4.text)
    }

    /**
     * Each box gets a key listener and a text watcher from separate classes. Only the watcher on
     * the last box receives the fragment, so it is the one that can act on the fragment.
     */
    private fun handlePin(binding: FragmentSignInBinding) {
        binding.inputView.pin1.setOnKeyListener(PinOneKeyListener(binding))
        binding.inputView.pin2.setOnKeyListener(PinTwoKeyListener(binding))
        binding.inputView.pin3.setOnKeyListener(PinThreeKeyListener(binding))
        binding.inputView.pin4.setOnKeyListener(SignInFragmentPinDeleteListener(binding))

        binding.inputView.pin1.setTextWatcher(SignInFragmentPin2FocusListener(binding))
        binding.inputView.pin2.setTextWatcher(SignInFragmentPin3FocusListener(binding))
        binding.inputView.pin3.setTextWatcher(SignInFragmentPin4FocusListener(binding))
        binding.inputView.pin4.setTextWatcher(SignInFragmentPinCompleteListener(this, binding))
    }

    /**
     * Hides the resend button and shows the counter. The timer runs 60000 ms with 1000 ms ticks,
     * so at most 60 ticks.
     */
    private fun startTimer() {
        binding.resendBtn.gone()
        binding.counter.visible()
        binding.counterLbl.visible()

        countDownTimer = ResendCountDownTimer(binding, 60000, 1000) // 60 seconds
        countDownTimer?.start()
    }

}
