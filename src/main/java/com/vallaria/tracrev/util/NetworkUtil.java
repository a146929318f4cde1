package com.vallaria.tracrev.util;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.vallaria.tracrev.TRACRevApplication;

public class NetworkUtil {

    /**
     * Transport of the active network: WIFI, CELLULAR, ETHERNET, OTHER, or NONE without one.
     * Logging calls this, so it never throws; UNKNOWN stands for any failure.
     */
    public static String getNetworkTypeName() {
        try {
            ConnectivityManager cm = TRACRevApplication.getAppContext().getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (capabilities == null) {
                return "NONE";
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "CELLULAR";
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ETHERNET";
            }
            return "OTHER";
        } catch (Throwable t) {
            return "UNKNOWN";
        }
    }
}
