/*
 * When online, sends the returned user's id with the typed e-mail and password to profile
 * completion, and CompleteAccountFetchListener handles the reply. When offline, it shows the
 * no-internet alert and hides the progress bar.
 */
package sa.eldarel.matajer.fragments.SignFragments

import sa.eldarel.matajer.R
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener

class CompleteAccountConnectionListener(var fragment: SignInFragment) : OnInternetConnectionListener {
    override fun internetConnectionStatus(status: Boolean) {
        if (status) {

            val map: MutableMap<String?, String?> = HashMap()
            // The user of the account check, or of the PIN reply when it has one.
            map["user_id"] = fragment.returnedUser?.id.toString()
            map["email"] = fragment.binding.editEmailAddress.text.toString()
            map["password"] = fragment.binding.editPassword.text.toString()

            // The map is not kept. The fetch listener reads the e-mail and password fields again
            // when the reply arrives.
            WebServiceFunctions.completeUserProfile(fragment.activity, map, CompleteAccountFetchListener(this))
        } else {
            Utility.showAlertDialog(fragment.activity, fragment.getString(R.string.lbl_no_internet))
            fragment.binding.progressBar.gone()

        }
    }

}
