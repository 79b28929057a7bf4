/*
 * Password-reset screen. The send button trims and checks the typed e-mail, checks connectivity,
 * shows a progress bar and posts the address to the server. A JSON reply with status true shows
 * the server's message and returns to sign-in, a reply with status false shows its error text, and
 * a failed request shows the error it reports. The view binding exists only between onCreateView
 * and onDestroyView, and the reply callbacks return early once it is cleared.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.FragmentForgetPasswordBinding
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.errorText
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.isEmailValid
import sa.eldarel.matajer.utility.visible
import sa.eldarel.matajer.webConnection.InternetConnectionChecker
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener
import timber.log.Timber

/**
 * Sends the password-reset e-mail. Argument "DATA": the e-mail typed on the sign-in screen, or
 * null. Back returns to sign-in (code 0), the sign-up link opens sign-up (code 3).
 */
class ForgetPasswordFragment : MyCallBackBasicFragment() {
    /**
     * Non-null only while the view exists. It is cleared in onDestroyView so the fragment does not
     * hold on to destroyed views.
     */
    private var _binding: FragmentForgetPasswordBinding? = null
    /**
     * Throws if read after onDestroyView, which is why the network callbacks check _binding before
     * using it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentForgetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pre-fills the field from the sign-in screen. A missing argument passes null, which
        // leaves the field empty.
        binding.editEmail.setText(arguments?.getString("DATA"))
        binding.layoutBack.setOnClickListener { callBackListener?.onCallBack(0, null) }
        binding.lblSignUp.setOnClickListener { callBackListener?.onCallBack(3, null) }
        binding.btnSend.setOnClickListener {
            val email = binding.editEmail.text.toString().trim()
            // The empty check runs first, so a blank field gets its own message (signuperr3)
            // instead of the invalid-format one.
            when {
                email.isEmpty() -> Utility.showAlertDialog(activity, getString(R.string.signuperr3))
                !email.isEmailValid() -> Utility.showAlertDialog(activity, getString(R.string.signuperr4))
                else -> sendEmail(email)
            }
        }
    }

    private fun sendEmail(email: String) {
        InternetConnectionChecker.isConnectedToInternet(activity, object : OnInternetConnectionListener {
            override fun internetConnectionStatus(connected: Boolean) {
                if (!connected) {
                    Utility.showAlertDialog(activity, getString(R.string.lbl_no_internet))
                    return
                }
                // Shown before the request and hidden again in both onSuccess and onFail.
                binding.progressBar.visible()
                WebServiceFunctions.ForgetPassword(activity, email, object : OnFetchDataListener {
                    override fun onSuccess(response: String) {
                        // The reply can arrive after the view is destroyed, and returning here
                        // avoids reading the null binding.
                        if (_binding == null) return
                        binding.progressBar.gone()
                        try {
                            val json = JSONObject(response)
                            // A reply that is not JSON, or one without "status", throws here. The
                            // exception is only logged, so the user sees the progress bar hidden
                            // but no message.
                            if (json.getBoolean("status")) {
                                Utility.showSuccsesDialog(activity, json.getString("message"))
                                // After a successful send, code 0 takes the user back to sign-in.
                                callBackListener?.onCallBack(0, null)
                            } else {
                                Utility.showAlertDialog(activity, json.errorText())
                            }
                        } catch (e: Exception) {
                            Timber.e(e, "error")
                        }
                    }

                    override fun onFail(error: String) {
                        if (_binding == null) return
                        binding.progressBar.gone()
                        Utility.showAlertDialog(activity, error)
                    }
                })
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
