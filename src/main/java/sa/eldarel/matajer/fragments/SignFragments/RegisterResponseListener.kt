/*
 * Handles the register call's response for the fragment and user held by
 * RegisterConnectionListener. On a true status, it saves fingerprint login data and the returned
 * profile, then finishes the activity. On a false status, it shows the server's errors or message
 * in an alert. Whatever happens, the progress indicators are hidden afterwards.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.View

import com.google.gson.Gson

import org.json.JSONObject

import sa.eldarel.matajer.R
import sa.eldarel.matajer.models.User.User
import sa.eldarel.matajer.utility.EncryptController
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener

import timber.log.Timber

internal class RegisterResponseListener(private val listener: RegisterConnectionListener) : OnFetchDataListener {
    override fun onSuccess(response: String) {
        try {
            val signUp = JSONObject(response)
            // A false status is reported by alert with the server's errors; a parsing failure
            // with the server error alert.
            if (signUp.getBoolean("status")) {

                // The saved login identifier is the email when present, otherwise the mobile
                // number.
                val email = if (listener.user.email!=null)  listener.user.email else listener.user.mobile
                // Without a typed password, one is derived from the returned user
                val password = if (listener.fragment.binding.editPassword.text.toString().isEmpty())  EncryptController.encrypt(EncryptController.createPassword((if (!signUp.isNull("items")) Gson().fromJson(signUp.getJSONObject("items").toString(),User::class.java) else null)!!))!! else listener.fragment.binding.editPassword.text.toString()
                listener.fragment.saveFingerprintAuthData(email, password)

                // A missing or null items entry throws here, and the catch shows the server-error
                // alert, but only after the fingerprint data was already saved.
                listener.fragment.preferencesHelper.setUserProfile(signUp.getJSONObject("items").toString())
                listener.fragment.preferencesHelper.getUserProfile()
                listener.fragment.activity?.finish()
            } else {
                var message: String
                // When an errors array is present, it wins over message, and its entries are
                // joined one per line.
                if (signUp.has("errors")) {
                    val array = signUp.getJSONArray("errors")
                    message= ""
                    for (i in 0 until array.length()) {
                        message += array.getString(i) + " \n"
                    }
                    // For example, ["a","b"] builds "a \nb \n", and trimming the end leaves "a
                    // \nb".
                    message=message.trimEnd()

                }
                else message = signUp.getString("message")
                Utility.showAlertDialog(listener.fragment.activity, "$message")
            }
        } catch (e: Exception) {
            Timber.e(e, "error")
            e.printStackTrace()
            Utility.showAlertDialog(listener.fragment.activity, listener.fragment.activity?.getString(R.string.errorFromServer))
        }
        // This runs after both branches and after the catch, so the indicators are hidden in every
        // success-path outcome. The binding is touched only while the fragment still has a view.
        listener.fragment.materialProgressBar?.visibility = View.GONE
        if (listener.fragment.view != null) listener.fragment.binding.progressBar.gone()
    }

    /**
     * A transport failure shows the error text as given and hides the same indicators.
     */
    override fun onFail(error: String) {
        Utility.showAlertDialog(listener.fragment.activity, "$error")
        listener.fragment.materialProgressBar?.visibility = View.GONE
        if (listener.fragment.view != null) listener.fragment.binding.progressBar.gone()
    }
}
