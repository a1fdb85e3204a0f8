/*
 * Asks ConnectivityManager for the active network through the application context. No service or
 * no active network counts as offline.
 */
package app.location2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppContext;

/**
 * Whether the device has a network connection.
 */
public class NetworkChecker {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The same check as isNetworkAvailable, under another name.
     */
    public static boolean isAvailable() {
        return isNetworkAvailable();
    }
}
