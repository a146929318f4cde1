/*
 * Reports the transport of the device's active network as a short label, using the application
 * context, so callers need no Context of their own.
 */
package com.vallaria.tracrev.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.vallaria.tracrev.TRACRevApplication;

public class NetworkUtil {

    /**
     * The transport of the active network: "WIFI", "CELLULAR", "ETHERNET", "OTHER", or "NONE"
     * without a network.
     */
    public static String getNetworkTypeName() {
        ConnectivityManager manager = (ConnectivityManager) TRACRevApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both lead to null capabilities, which
        // gives NONE.
        NetworkCapabilities capabilities = manager == null ? null
                : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return "NONE";
        }
        // The checks run in this order, so a network with several transports, such as a VPN over
        // Wi-Fi, reports the first match, WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "CELLULAR";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ETHERNET";
        }
        return "OTHER";
    }
}
