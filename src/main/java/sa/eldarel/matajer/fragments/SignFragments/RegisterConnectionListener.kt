/*
 * Runs the registration once a connectivity check reports back. When online, it shows the progress
 * bar and sends the held user to the register call. It passes itself to the response listener so
 * the response side reaches the same fragment and user. When offline, it hides both progress
 * indicators and shows a no-internet alert.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.View

import sa.eldarel.matajer.R
import sa.eldarel.matajer.models.User.User
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener

internal class RegisterConnectionListener(val fragment: SignInFragment, val user: User) : OnInternetConnectionListener {

    override fun internetConnectionStatus(isConnected: Boolean) {
        if (isConnected) {
            fragment.binding.progressBar.visibility = View.VISIBLE
            WebServiceFunctions.Register(fragment.activity, user, RegisterResponseListener(this))
        } else {
            fragment.materialProgressBar?.visibility = View.GONE
            Utility.showAlertDialog(fragment.activity, fragment.getString(R.string.lbl_no_internet))
            fragment.binding.progressBar.gone()
        }
    }
}
