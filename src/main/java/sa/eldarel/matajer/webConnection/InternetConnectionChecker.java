package sa.eldarel.matajer.webConnection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener;

/**
 * Asks the ConnectivityManager for an active, connected network and answers at once, on the
 * caller's thread. A null context answers false.
 */
public class InternetConnectionChecker {

    public static void isConnectedToInternet(Context context, OnInternetConnectionListener listener) {
        boolean connected = false;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a ConnectivityManager or an active network the answer is false.
            NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
            // This only shows a network link, not that the server can be reached.
            connected = networkInfo != null && networkInfo.isConnected();
        }
        // Called exactly once, synchronously, before this method returns.
        listener.internetConnectionStatus(connected);
    }
}
