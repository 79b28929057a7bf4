/*
 * When connectivity is known, either posts the typed mobile number, the entered code, the device
 * type, the selected country id and any stored notification token to the mobile-code check, with
 * CheckPinCodeFetchListener handling the reply, or hides the progress bar and shows the
 * no-internet alert.
 */
package sa.eldarel.matajer.fragments.SignFragments

import android.view.View
import sa.eldarel.matajer.R
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.getText
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener

/**
 * The fragment is public so that CheckPinCodeFetchListener can read and update the sign-in state
 * through this listener.
 */
class CheckPinCodeConnectionListener(var fragment: SignInFragment) :
	OnInternetConnectionListener {
	override fun internetConnectionStatus(status: Boolean) {
		if (status) {
			fragment.binding.progressBar.visibility = View.VISIBLE
			val map: MutableMap<String?, String?> = HashMap()
			map["username"] = fragment.binding.inputMobile.getText()
			map["mobile_code"] = (fragment.getCode(fragment.binding))
			map["device_type"] = "android"
			map["country_id"] = fragment.selectedCountry.id.toString()

			// When no token is stored, the fcm_token key is left out of the request.
			if (fragment.preferencesHelper.getNotificationToken() != null) {
				map["fcm_token"] = (fragment.preferencesHelper.getNotificationToken())
			}


			WebServiceFunctions.checkMobileCode(
				fragment.activity,
				map,
				CheckPinCodeFetchListener(this)
			)
		} else {
			fragment.binding.progressBar.visibility = View.GONE
			Utility.showAlertDialog(fragment.activity, fragment.getString(R.string.lbl_no_internet))

		}
	}

}
