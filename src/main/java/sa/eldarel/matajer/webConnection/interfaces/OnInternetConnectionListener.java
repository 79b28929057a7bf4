/*
 * Receives InternetConnectionChecker's answer about whether a network is connected.
 */
package sa.eldarel.matajer.webConnection.interfaces;

public interface OnInternetConnectionListener {

    void internetConnectionStatus(boolean connected);
}
