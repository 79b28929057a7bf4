/*
 * Runs the login request once connectivity has been checked, then routes the JSON reply. If the
 * status is true, it saves the credentials for fingerprint sign-in, stores the "items" object as
 * the user profile and finishes the activity. If the status is false, it shows the server's errors
 * or message in an alert. With no connection, it hides the progress bar and shows the no-internet
 * alert without calling the server.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.View
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.models.User.User
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener
import timber.log.Timber

internal class SignInFragmentLoginConnectionListener(
    val fragment: SignInFragment,
    val user: User
) : OnInternetConnectionListener {
    override fun internetConnectionStatus(isConnected: Boolean) {
        if (isConnected) {

            WebServiceFunctions.Login(fragment.activity, user,
                object : OnFetchDataListener {
                    override fun onSuccess(response: String) {
                        Timber.d("Login %s", response)
                        try {
                            val jsonObject = JSONObject(response)
                            // A reply without a "status" key, or one that is not JSON, throws here
                            // and is only logged by the catch below.
                            if (jsonObject.getBoolean("status")) {
                                fragment.saveFingerprintAuthData(user.email, user.password)
                                fragment.preferencesHelper.setUserProfile(jsonObject.getJSONObject("items").toString())
                                fragment.preferencesHelper.userProfile
                                fragment.activity?.finish()
                            } else {
                                // Each entry in "errors" is followed by " \n", and trimEnd drops
                                // the last one: ["a","b"] builds "a \nb \n" and ends as "a \nb".
                                // If there is no "errors" array, the "message" string is used
                                // instead.
                                var msg = ""
                                if (jsonObject.has("errors")) {
                                    val jsonArray = jsonObject.getJSONArray("errors")
                                    for (i in 0 until jsonArray.length()) {
                                        msg += jsonArray.getString(i) + " \n"
                                    }
                                    msg = msg.trimEnd()
                                } else {
                                    msg = jsonObject.getString("message")
                                }

                                // Concatenating with "" turns the message into a plain String for
                                // the dialog.
                                Utility.showAlertDialog(fragment.activity, "" + msg)
                            }
                        } catch (e: Exception) {
                            Timber.e(e, "error")
                            e.printStackTrace()
                        }
                        // This runs after both the success path and the caught-exception path. The
                        // view check skips the binding once the fragment's view is gone, for
                        // example after finish() above.
                        if (fragment.view != null) fragment.binding.progressBar.visibility = View.GONE
                    }

                    override fun onFail(error: String) {
                        // A failure hides the spinner first, then shows the raw error text.
                        if (fragment.view != null) fragment.binding.progressBar.visibility = View.GONE
                        Utility.showAlertDialog(fragment.activity, "" + error)
                    }

                })

        } else {
            fragment.binding.progressBar.visibility = View.GONE
            Utility.showAlertDialog(fragment.activity, fragment.getString(R.string.lbl_no_internet))
        }
    }
}
