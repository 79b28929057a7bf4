/*
 * Handles the reply to profile completion. A true status saves the typed e-mail and password as
 * fingerprint data, stores the items JSON as the user profile, and closes the activity if the
 * fragment is attached. A false status shows the server's errors, one per line, or its message.
 * Any exception shows the generic server error alert. The progress bar is hidden at the end of
 * onSuccess and at the start of onFail, each time only while the fragment has a view.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import timber.log.Timber

class CompleteAccountFetchListener(private val listener: CompleteAccountConnectionListener) : OnFetchDataListener {

    override fun onSuccess(response: String) {
        Timber.d("Login %s", response)
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.getBoolean("status")) {

                // The credentials are read from the input fields at reply time, and they are saved
                // before the items lookup. So a reply without items still leaves them saved.
                listener.fragment.saveFingerprintAuthData(
                    listener.fragment.binding.editEmailAddress.text.toString(),
                    listener.fragment.binding.editPassword.text.toString(),
                )
                // The "items" JSON string becomes the stored profile; a missing "items" throws,
                // skips the finish below and shows the server error alert.
                listener.fragment.preferencesHelper.setUserProfile(
                    jsonObject.getJSONObject("items").toString()
                )
                listener.fragment.preferencesHelper.getUserProfile()

                // The null check keeps requireActivity from throwing once the fragment is
                // detached.
                if (listener.fragment.activity != null) {
                    listener.fragment.requireActivity().finish()
                }
            } else {
                val errorMesg: String
                if (jsonObject.has("errors")) {
                    val errors: JSONArray = jsonObject.getJSONArray("errors")
                    var message = ""
                    // Errors ["a","b"] build "a \nb \n", which trimEnd turns into "a \nb".
                    for (j in 0 until errors.length()) {
                        message = message + errors.getString(j) + " \n"
                    }
                    errorMesg = message.trimEnd()
                } else {
                    errorMesg = jsonObject.getString("message")
                }
                Utility.showAlertDialog(listener.fragment.activity, "" + errorMesg)
            }
        } catch (e: Exception) {
            Timber.e(e, "error")
            e.printStackTrace()
            Utility.showAlertDialog(listener.fragment.activity, listener.fragment.activity?.getString(R.string.errorFromServer))
        }
        if (listener.fragment.view != null) listener.fragment.binding.progressBar.visibility = View.GONE
    }

    /**
     * A network failure shows the error text exactly as passed in.
     */
    override fun onFail(error: String) {
        if (listener.fragment.view != null) listener.fragment.binding.progressBar.visibility = View.GONE
        Utility.showAlertDialog(listener.fragment.activity, "" + error)

    }
}
