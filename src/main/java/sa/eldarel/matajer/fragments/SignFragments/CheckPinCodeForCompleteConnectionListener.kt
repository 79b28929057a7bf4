/*
 * Sends the same mobile-code fields as CheckPinCodeConnectionListener: the mobile number, the
 * entered code, the device type, the country id and any stored notification token. The reply goes
 * to CheckPinCodeForCompleteFetchListener, so a successful check leads on to account completion.
 * When offline, it hides the progress bar and shows the no-internet alert.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.View
import sa.eldarel.matajer.R
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.getText
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener

class CheckPinCodeForCompleteConnectionListener(var fragment: SignInFragment) :
	OnInternetConnectionListener {
	override fun internetConnectionStatus(status: Boolean) {
		if (status) {
			fragment.binding.progressBar.visibility = View.VISIBLE
			val map: MutableMap<String?, String?> = HashMap()
			map["username"] = fragment.binding.inputMobile.getText()
			map["mobile_code"] = (fragment.getCode(fragment.binding))
			map["device_type"] = "android"
			map["country_id"] = fragment.selectedCountry.id.toString()

			// The fcm_token key is sent only when a token is stored.
			if (fragment.preferencesHelper.getNotificationToken() != null) {
				map["fcm_token"] = (fragment.preferencesHelper.getNotificationToken())
			}


			WebServiceFunctions.checkMobileCode(
				fragment.activity,
				map,
				CheckPinCodeForCompleteFetchListener(this)
			)
		} else {
			fragment.binding.progressBar.visibility = View.GONE
			Utility.showAlertDialog(fragment.activity, fragment.getString(R.string.lbl_no_internet))

		}
	}

}
