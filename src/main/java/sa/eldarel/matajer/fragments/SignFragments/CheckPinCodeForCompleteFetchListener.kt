/*
 * Handles the mobile-code reply on the account-completion path. A true status replaces
 * returnedUser only when items is present. It then saves the current step in oldAuthStatus, sets
 * authStatus to 8 and shows the e-mail and password inputs. A false status shows the server's
 * errors joined line by line, or its message. An exception is only logged, and the progress bar is
 * hidden afterwards while the fragment has a view.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.View
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import sa.eldarel.matajer.models.User.User
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import timber.log.Timber

class CheckPinCodeForCompleteFetchListener(private val listener: CheckPinCodeForCompleteConnectionListener) : OnFetchDataListener {

    override fun onSuccess(response: String) {
        Timber.d("Login %s", response)
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.getBoolean("status")) {
                // A reply without items keeps the user that the account check returned, whose id
                // CompleteAccountConnectionListener sends.
                listener.fragment.returnedUser =
                    if (jsonObject.isNull("items")) listener.fragment.returnedUser else Gson().fromJson(
                        jsonObject.getJSONObject("items").toString(),
                        User::class.java
                    )

                // Continue with the e-mail and password step
                listener.fragment.apply {
                    oldAuthStatus = authStatus
                    authStatus = 8
                    showEmailPass(binding)
                }


            } else {
                val errorMesg: String
                if (jsonObject.has("errors")) {
                    val errors: JSONArray = jsonObject.getJSONArray("errors")
                    var message = ""
                    // Each error ends with a space and a line break, and trimEnd drops the final
                    // pair. For example, ["a","b"] becomes "a \nb".
                    for (j in 0 until errors.length()) {
                        message = message + errors.getString(j) + " \n"
                    }
                    errorMesg = message.trimEnd()
                } else {
                    // If the reply has neither errors nor message, this throws into the catch
                    // below.
                    errorMesg = jsonObject.getString("message")
                }
                Utility.showAlertDialog(listener.fragment.activity, "" + errorMesg)
            }
        } catch (e: Exception) {
            // No alert here: a malformed reply only leaves a log entry and the progress bar
            // hidden.
            Timber.e(e, "error")
            e.printStackTrace()
        }
        if (listener.fragment.view != null) listener.fragment.binding.progressBar.visibility = View.GONE
    }

    /**
     * A network failure hides the progress bar first, then shows the error text as it was given.
     */
    override fun onFail(error: String) {
        if (listener.fragment.view != null) listener.fragment.binding.progressBar.visibility = View.GONE
        Utility.showAlertDialog(listener.fragment.activity, "" + error)

    }
}
