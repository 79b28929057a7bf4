/*
 * Shows a dialog that collects a four-digit verification code for a given mobile number and checks
 * it with the server. Each of the four single-character fields moves focus forward when typed into
 * and back when delete is pressed on an empty field. Filling the last field starts verifyNumber,
 * which checks connectivity, sends the number and code, and shows a spinner until a reply arrives.
 * On a true "status" the response JSON goes to onCodeSuccess and the dialog closes; otherwise an
 * alert is shown. All view access goes through _binding, which is set only between onCreateView
 * and onDestroyView.
 */
package sa.eldarel.matajer.fragments.AccountTabFragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.FragmentDialogVerifyBinding
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.hideKeyboard
import sa.eldarel.matajer.utility.log
import sa.eldarel.matajer.utility.setTextWatcher
import sa.eldarel.matajer.utility.showKeyboard
import sa.eldarel.matajer.utility.visible
import sa.eldarel.matajer.utility.withDelay
import sa.eldarel.matajer.webConnection.InternetConnectionChecker
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener
import timber.log.Timber

/**
 * mobileNumber is shown in the prompt and sent as the "mobile" parameter; onCodeSuccess receives
 * the parsed response object serialized back to a string.
 */
class VerifyCodeFragment(val mobileNumber: String = "",private val onCodeSuccess: (response: String) -> Unit) : DialogFragment() {

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: FragmentDialogVerifyBinding? = null
    /**
     * Throws a NullPointerException if used while _binding is null, so code that can run after the
     * view is destroyed reads _binding with safe calls instead.
     */
    private val binding get() = _binding!!
    private lateinit var countDownTimer: CountDownTimer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phoneSentTxt.text = getString(R.string.add_pin_to) + " "+mobileNumber

        handlePin(binding)
        // Focus and the soft keyboard are requested through withDelay with a delay of 10 rather
        // than directly inside onViewCreated.
        withDelay(delayTime = 10){
            binding.inputView.pin1.requestFocus()
            showKeyboard(requireActivity(), binding.inputView.pin1)
        }
        binding.closeButton.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Returns true if any field has no text; for example "1", "2", "", "4" gives true, so
     * verification is not sent.
     */
    fun pinIsEmpty(binding: FragmentDialogVerifyBinding): Boolean {
        return binding.inputView.pin1.text.toString()
            .length == 0 || binding.inputView.pin2.text.toString()
            .length == 0 || binding.inputView.pin3.text.toString()
            .length == 0 || binding.inputView.pin4.text.toString().length == 0
    }

    /**
     * Joins the fields in order pin1 to pin4, so "1","2","3","4" gives "1234"; it checks neither
     * digits nor length, and callers use pinIsEmpty first.
     */
    fun getCode(binding: FragmentDialogVerifyBinding): String {
        return binding.inputView.pin1.text.toString() + binding.inputView.pin2.text.toString() + binding.inputView.pin3.text.toString() +
                binding.inputView.pin4.text

    }

    /**
     * Key listeners handle delete and backward focus, while text watchers handle forward focus and
     * submission; together they make the four fields act as one input.
     */
    private fun handlePin(binding: FragmentDialogVerifyBinding) {
        binding.inputView.pin1.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Delete clears the first field; returning false leaves the key event to the
                // field's normal handling.
                binding.inputView.pin1.setText("")
            }
            false
        }
        binding.inputView.pin2.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // If the field is already empty, a delete key-down moves focus to the previous
                // field without clearing anything; other events on an empty field fall through to
                // a harmless clear.
                if (binding.inputView.pin2.text.toString().length == 0) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        withDelay({
                            binding.inputView.pin1.requestFocus()
                        }, 10)
                        return@setOnKeyListener false
                    }

                }
                // A field that still has text is cleared on every delete event, so the next delete
                // on the now-empty field moves focus back.
                binding.inputView.pin2.setText("")
            }
            false
        }

        binding.inputView.pin3.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.inputView.pin3.text.toString().length == 0) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        withDelay({
                            binding.inputView.pin2.requestFocus()
                        }, 10)
                        return@setOnKeyListener false
                    }
                }

                binding.inputView.pin3.setText("")
            }
            false
        }

        binding.inputView.pin4.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.inputView.pin4.text.toString().length == 0) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        withDelay({
                            binding.inputView.pin3.requestFocus()
                        }, 10)
                        return@setOnKeyListener false
                    }
                }

                binding.inputView.pin4.setText("")

            }
            false
        }

        binding.inputView.pin1.setTextWatcher {
            // Only a single character advances focus; a cleared field stays put, and text longer
            // than one character, such as a paste, does not advance.
            if (it.isEmpty() || it.length == 1) {
                if (it.length == 1) {
                    withDelay(delayTime = 10) {
                        binding.inputView.pin2.requestFocus()
                    }
                }
            }
        }
        binding.inputView.pin2.setTextWatcher {
            if (it.isEmpty() || it.length == 1) {

                if (it.length == 1) {
                    withDelay(delayTime = 10) {
                        binding.inputView.pin3.requestFocus()
                    }
                }
            }
        }

        binding.inputView.pin3.setTextWatcher {
            if (it.isEmpty() || it.length == 1) {

                if (it.length == 1) {
                    withDelay(delayTime = 10) {
                        binding.inputView.pin4.requestFocus()
                    }
                }
            }
        }
        // The last field submits instead of moving focus: the keyboard is hidden, and verification
        // runs only if all four fields have text, so a field cleared earlier triggers the "enter 4
        // pin code" alert.
        binding.inputView.pin4.setTextWatcher {
            if (it.isEmpty() || it.length == 1) {

                if (it.length == 1) {
                    withDelay(delayTime = 10) {
                        hideKeyboard(requireActivity(), binding.inputView.pin4)
                        if (!pinIsEmpty(binding))
                            verifyNumber()
                        else
                            Utility.showAlertDialog(dialog, getString(R.string.enter_4_pincode))
                    }
                }
            }
        }
    }

    /**
     * The spinner is shown first and hidden on each outcome: no connection, success response,
     * exception while parsing, or failure.
     */
    fun verifyNumber() {
        val progress = binding.progressBar
        progress.visible()
        InternetConnectionChecker.isConnectedToInternet(
            activity,
            object : OnInternetConnectionListener{
                override fun internetConnectionStatus(isNetworkAvailable: Boolean) {
                    if (isNetworkAvailable) {
                        // The request sends three fields: the mobile number, a fixed country id,
                        // and the joined code.
                        val params = HashMap<String, String>()
                        params["mobile"] = mobileNumber
                        params["country_id"] = "1" // Country id is a constant
                        params["code"] = getCode(binding)

                        WebServiceFunctions.verifyCodeUpdateMobile(
                            activity,
                            params,
                            object : OnFetchDataListener {
                                override fun onSuccess(response: String) {
                                    log(response)
                                    //check if Success
                                    try {
                                        val jsonObect = JSONObject(response)
                                        // getBoolean throws if "status" is missing or not boolean;
                                        // the catch below then shows the server error alert.
                                        if (jsonObect.getBoolean("status")) {
                                            // The callback runs before dismiss, so the caller gets
                                            // the response while the dialog is still attached.
                                            onCodeSuccess(jsonObect.toString())
                                            dismiss()
                                        } else {
                                            // Builds the alert text. An "errors" array is joined
                                            // with " \n" and trailing whitespace trimmed, so
                                            // ["a","b"] gives "a \nb"; without it "message" is
                                            // used, and a missing "message" throws into the catch
                                            // below.
                                            var errorMngStr = ""
                                            if (jsonObect.has("errors")) {
                                                val errorMsgsArr =
                                                    jsonObect.getJSONArray("errors")
                                                for (i in 0 until errorMsgsArr.length())
                                                    errorMngStr += errorMsgsArr.getString(i) + " \n"
                                                errorMngStr = errorMngStr.trimEnd()
                                            } else {
                                                errorMngStr = jsonObect.getString("message")
                                            }
                                            Utility.showAlertDialog(
                                                dialog,
                                                "" + errorMngStr
                                            )
                                        }
                                    } catch (ex: Exception) {
                                        // Any parsing or lookup failure in the success handler
                                        // ends here and shows the generic server-error alert.
                                        Timber.e(ex,"error")
                                        ex.printStackTrace()
                                        Utility.showAlertDialog(dialog, activity?.getString(R.string.errorFromServer))
                                    }
                                    // Runs after both the success and the exception paths so the
                                    // spinner always stops once a response arrives; the view is
                                    // gone if the dialog was closed while the request was pending.
                                    _binding?.progressBar?.gone()
                                }

                                override fun onFail(error: String) {
                                    // Uses a safe call because the dialog may have been closed
                                    // while the request was pending; the error text from the web
                                    // layer is shown as is.
                                    _binding?.progressBar?.gone()
                                    Utility.showAlertDialog(dialog, "" + error)
                                }
                            })

                    } else {
                        // Without a connection no request is made; the alert is shown and the
                        // spinner hidden right away.
                        Utility.showAlertDialog(
                            dialog,
                            getString(R.string.lbl_no_internet)
                        )
                        binding.progressBar.gone()
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it has to be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FragmentDialogStyle)
    }

    /**
     * Assigns _binding, which every later use of binding depends on; the inflated view is not
     * attached to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentDialogVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // countDownTimer is lateinit and only assigned when a timer starts, so reading it
        // unassigned would throw; the check skips cancelling when no timer was ever made.
        if(::countDownTimer.isInitialized){
            countDownTimer.cancel()
        }
        // Clearing the binding releases the views; pending network callbacks then see null through
        // _binding and skip their view updates.
        _binding = null
    }

    private fun startTimer() {
        binding.resendBtn.gone()
        binding.counter.visible()
        binding.counterLbl.visible()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes: Long = millisUntilFinished / 1000 % 3600 / 60
                val secondsLeft: Long = millisUntilFinished / 1000 % 3600 % 60

                val formattedTimer = String.format(Locale.ENGLISH, "%02d:%02d", minutes, secondsLeft)
                binding.counter.text = formattedTimer
            }

            override fun onFinish() {
                binding.resendBtn.visible()
                binding.counter.gone()
                binding.counterLbl.gone()
            }
        }
        countDownTimer.start()
    }
}
