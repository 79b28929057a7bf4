/*
 * Runs the contact-us screen, where a shopper sends a name, phone, email, country and message to
 * the server. initData pre-fills the form from the logged-in user, picks the starting country and
 * shows it through setCountry. onClicked wires the send button, which runs validate and then
 * contactUs, and the country button, which opens a CountriesSheet. selectedCountry is shared by
 * display, validation and the outgoing message, so initData must run before anything reads it. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package sa.eldarel.matajer.fragments.AccountTabFragments

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.FragmentNav5AccountContactUsBinding
import sa.eldarel.matajer.fragments.CountriesSheet
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment
import sa.eldarel.matajer.models.Country
import sa.eldarel.matajer.models.Message
import sa.eldarel.matajer.models.User.User
import sa.eldarel.matajer.utility.AppConst
import sa.eldarel.matajer.utility.MyApp
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.isEmailValid
import sa.eldarel.matajer.utility.setMaxLength
import sa.eldarel.matajer.utility.visible
import sa.eldarel.matajer.webConnection.InternetConnectionChecker
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener
import timber.log.Timber

class ContactFragment : MyCallBackBasicFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if read outside
     * that window.
     */
    private var _binding: FragmentNav5AccountContactUsBinding? = null
    /**
     * Assigned on every path of initData, then replaced by the sheet's pick; it drives the phone
     * length limit, prefix, flag, validation and countryID.
     */
    lateinit var selectedCountry: Country

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(binding)
        onClicked(binding)
    }


    /*******************************Binding **********************/

    internal val binding get() = _binding!!
    /**
     * Starts empty and is replaced by the list the sheet hands back, so later sheet openings
     * receive that list.
     */
    var countries: List<Country> = listOf()
    private fun initData(binding: FragmentNav5AccountContactUsBinding) {

        AppConst.applyFont(true, activity, binding.btnSend)




        // A null preferencesHelper fails this check and falls to the else branch, where the !!
        // chain throws.
        if (preferencesHelper?.isUserLogin == true) {
            val user = MyApp.USER

            Logger.json(Gson().toJson(user))
            binding.txtName.setText("" + user.firstName)
            // Leading zeros are stripped because the prefix is shown separately, e.g. "0501234567"
            // becomes "501234567", which is what the length check compares.
            binding.editPhone.setText(user.mobile?.trimStart('0'))
            binding.txtEmail.setText(user.email ?: "")
            // A user without a country falls back to the app's current country; any missing
            // settings object throws.
            selectedCountry = user.country ?: preferencesHelper!!.appSettingContent!!.currentCountry!!
        } else selectedCountry = preferencesHelper!!.appSettingContent!!.currentCountry!!

        // Only the value 0 locks the country button and hides its arrow; any other value lets the
        // shopper pick a country.
        if (preferencesHelper!!.appSettingContent!!.isInternational == 0) {
            binding.countryButton.isEnabled = false
            binding.arrowIcon.gone()
        }
        else {
            binding.countryButton.isEnabled = true
            binding.arrowIcon.visible()
        }

        setCountry(binding)
    }

    internal fun setCountry(binding: FragmentNav5AccountContactUsBinding) {
        binding.run {
            // Caps typing at the country's mobile length; validate then demands exactly that
            // length.
            editPhone.setMaxLength(selectedCountry.real_mobile)
            binding.prefixTxt.text = "${selectedCountry.prefix}"

            // requireActivity throws if the fragment is detached when this runs.
            Glide.with(requireActivity())
                .asBitmap()
                .load(selectedCountry.img)
                .into(flagImg)
        }
    }

    private fun contactUs(message: Message) {
        // The progress dialog opens before the connectivity check, and every outcome below
        // dismisses it.
        showDialog()
        InternetConnectionChecker.isConnectedToInternet(activity, object :
            OnInternetConnectionListener {
            override fun internetConnectionStatus(isInternet: Boolean) {
                if (isInternet) {
                    WebServiceFunctions.contactUs(
                        activity,
                        message,
                        object : OnFetchDataListener {
                            override fun onSuccess(response: String) {
                                Timber.d("contactUs_onSuccess %s", response)
                                try {
                                    val obj = JSONObject(response)
                                    // A missing or non-boolean "status" throws and lands in the
                                    // catch below.
                                    if (obj.getBoolean("status")) {
                                        Utility.showSuccsesDialog(
                                            activity,
                                            "" + (obj.getString("message"))
                                        )
                                        // Clears the form and leaves the screen shortly after the success dialog
                                        object : CountDownTimer(1000L, 500) {
                                            // Fires every 500 ms during the one-second countdown
                                            // and only logs.
                                            override fun onTick(l: Long) {
                                                Log.d("onTick %s", "" + l.toString())
                                            }

                                            override fun onFinish() {
                                                // Runs a second after the success dialog appears;
                                                // does nothing if the view was destroyed during that
                                                // second (the shopper already left the screen).
                                                _binding?.run {
                                                    txtName.setText("")
                                                    editPhone.setText("")
                                                    txtEmail.setText("")
                                                    txtContent.setText("")
                                                    Log.d("onFinish", "")
                                                    // Leaves the screen only after the form is cleared.
                                                    activity?.onBackPressed()
                                                }
                                            }
                                        }.start()
                                    } else {
                                        // Server errors are joined one per line, e.g. ["a","b"]
                                        // gives "a \nb \n", and trimEnd removes the trailing "
                                        // \n"; without an "errors" key the "message" field is
                                        // shown.
                                        val msg = if (obj.has("errors")){
                                            val arr = obj.getJSONArray("errors")
                                            var msg = ""
                                            for (i in 0 until arr.length()) {
                                                msg += arr.getString(i) + " \n"
                                            }
                                            msg = msg.trimEnd()
                                            msg
                                        } else obj.getString("message")
                                        Utility.showAlertDialog(activity, "" + msg)
                                    }
                                } catch (e: Exception) {
                                    // Covers a non-JSON response or missing keys, showing the
                                    // exception text to the shopper.
                                    Timber.e(e, "error")
                                    Utility.showAlertDialog(activity, "" + (e.message))
                                }
                                // Runs after either status branch; the success timer keeps running
                                // after the dialog closes.
                                progressDialog.dismiss()
                            }

                            override fun onFail(error: String) {
                                // Transport failures show the listener's error text as-is.
                                Utility.showAlertDialog(activity, "" + error)
                                progressDialog.dismiss()
                                Timber.d("////2**onError %s", error)
                            }
                        })
                } else {
                    // No request is sent without a connection; the dialog is closed before the
                    // alert appears.
                    progressDialog.dismiss()
                    Utility.showAlertDialog(activity, "" + getString(R.string.lbl_no_internet))
                }
            }
        })
    }

    fun onClicked(binding: FragmentNav5AccountContactUsBinding) {
        binding.run {

            btnSend.setOnClickListener {
                // Values are read before validation, and validate re-reads the same fields itself.
                val name = txtName.text.toString()
                val phone = editPhone.text.toString()
                val email = txtEmail.text.toString()
                val content = txtContent.text.toString()

                if (validate(binding)) {
                    val msgObject = Message()
                    msgObject.content = content
                    // The phone goes out without its prefix; the country is carried separately
                    // through countryID.
                    msgObject.user = User(name, phone, email)
                    msgObject.user.countryID = selectedCountry.id
                    contactUs(msgObject)
                }

            }


            // The arrow turns 180 degrees while the sheet is open, and both sheet callbacks turn
            // it back to 0.
            countryButton.setOnClickListener {
                arrowIcon.animate()
                    .rotation(180f)
                    .start()
                // The current list and selection are passed in, so the sheet can reuse a list it
                // loaded before.
                val sheet = CountriesSheet(
                    countries,
                    false,
                    selectedCountry,
                    { list ->
                        countries = list
                        // The first callback hands back a country list that is kept in countries.
                        arrowIcon.animate()
                            .rotation(0f)
                            .start()
                    },
                    {
                        arrowIcon.animate()
                            .rotation(0f)
                            .start()
                        // The picked country replaces the selection and refreshes the length
                        // limit, prefix and flag; the typed phone is kept, so it may now fail the
                        // length check.
                        selectedCountry = it
                        setCountry(this)
                    }
                )
                sheet.show(childFragmentManager, "")
            }
        }
    }

    /**
     * Checks run in order and only the first failure is shown, returning false; e.g. with
     * real_mobile 9 and an 8-digit phone the shopper sees signuperr9 with "9". A null real_mobile
     * always fails the phone check.
     */
    private fun validate(binding: FragmentNav5AccountContactUsBinding): Boolean {

        if (binding.txtName.text.toString().isEmpty()) {
            Utility.showAlertDialog(activity, getString(R.string.contactUsErr1))
        } else if (binding.txtEmail.text.toString().isEmpty()) {
            Utility.showAlertDialog(activity, getString(R.string.contactUsErr3))
        } else if (!binding.txtEmail.text.toString().isEmailValid()) {
            Utility.showAlertDialog(activity, getString(R.string.signuperr4))
        } else if (binding.editPhone.text.toString().isEmpty()) {
            Utility.showAlertDialog(activity, getString(R.string.signuperr5))
        } else if (selectedCountry.real_mobile == null || binding.editPhone.text.toString().length != selectedCountry.real_mobile) {
            Utility.showAlertDialog(activity, getString(R.string.signuperr9, selectedCountry.real_mobile.toString()))
        } else if (binding.txtContent.text.toString().isEmpty()) {
            Utility.showAlertDialog(activity, getString(R.string.contactUsErr4))
        } else return true

        return false
    }

    /*******************************Binding **********************/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, since the fragment manager adds the returned root.
        _binding = FragmentNav5AccountContactUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what makes the success timer's _binding?.run skip work
        // after the view is gone.
        _binding = null
    }

}
