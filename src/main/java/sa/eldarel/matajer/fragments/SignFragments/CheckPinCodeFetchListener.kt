/*
 * Handles the reply to the mobile-code check sent by CheckPinCodeConnectionListener, and reaches
 * the sign-in fragment through that listener. A true status with no user in the reply moves the
 * fragment to another step and keeps the previous step in oldAuthStatus. A true status with a user
 * saves the fingerprint data and the profile, then closes the activity. A false status shows the
 * server's errors or its message, and any exception shows the generic server error. onSuccess and
 * onFail both hide the progress bar, but only while the fragment still has a view.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.View
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.models.User.User
import sa.eldarel.matajer.utility.EncryptController
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import timber.log.Timber

class CheckPinCodeFetchListener(private val listener: CheckPinCodeConnectionListener) : OnFetchDataListener {

    override fun onSuccess(response: String) {
        Timber.d("Login %s", response)
        try {
            val jsonObject = JSONObject(response)
            // A missing or non-boolean "status" throws, which lands in the catch below and shows
            // the server error alert.
            if (jsonObject.getBoolean("status")) {
                listener.fragment.returnedUser =
                    if (jsonObject.isNull("items")) null else Gson().fromJson(
                        jsonObject.getJSONObject("items").toString(),
                        User::class.java
                    )

                if (listener.fragment.returnedUser == null) {
                    // No account for this mobile yet: ask for the user's name
                    listener.fragment.apply {
                        oldAuthStatus = authStatus
                        authStatus = 3
                        showName(binding)
                    }
                } else {
                    // The password is built from the returned user and encrypted, then saved under
                    // the user's mobile. If the mobile or the encrypted value is null, the !!
                    // throws into the catch below, so no profile is saved and the server error
                    // alert is shown.
                    val pwd = EncryptController.createPassword(listener.fragment.returnedUser!!)
                    val newPwd = EncryptController.encrypt(pwd)
                    listener.fragment.saveFingerprintAuthData(listener.fragment.returnedUser?.mobile!!, newPwd!!)
                    // The raw items JSON is stored as the profile, not the parsed User object.
                    listener.fragment.preferencesHelper.setUserProfile(
                        jsonObject.getJSONObject("items").toString()
                    )
                    listener.fragment.preferencesHelper.getUserProfile()

                    // The null check keeps requireActivity from throwing once the fragment is
                    // detached.
                    if (listener.fragment.activity != null) {
                        listener.fragment.requireActivity().finish()
                    }
                }
            } else {
                val errorMesg: String
                if (jsonObject.has("errors")) {
                    val errors: JSONArray = jsonObject.getJSONArray("errors")
                    var message = ""
                    // Each error gets a space and a line break after it, and trimEnd removes the
                    // last pair. For example, errors ["a","b"] give "a \nb".
                    for (j in 0 until errors.length()) {
                        message = message + errors.getString(j) + " \n"
                    }
                    errorMesg = message.trimEnd()
                } else {
                    // If the reply has neither errors nor message, getString throws, and the catch
                    // shows the server error alert.
                    errorMesg = jsonObject.getString("message")
                }
                Utility.showAlertDialog(listener.fragment.activity, "" + errorMesg)
            }
        } catch (e: Exception) {
            Timber.e(e, "error")
            e.printStackTrace()
            Utility.showAlertDialog(listener.fragment.activity, listener.fragment.activity?.getString(R.string.errorFromServer))
        }
        // Runs after both the success path and the catch, so the progress bar is hidden in either
        // case.
        if (listener.fragment.view != null) listener.fragment.binding.progressBar.visibility = View.GONE
    }

    override fun onFail(error: String) {
        if (listener.fragment.view != null) listener.fragment.binding.progressBar.visibility = View.GONE
        Utility.showAlertDialog(listener.fragment.activity, "" + error)

    }
}
