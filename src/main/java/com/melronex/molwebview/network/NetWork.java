/*
 * Offers two static helpers. One reports whether the device has an active network that is both
 * connected and available. The other pulls one named parameter out of a URL-style query string and
 * URL-decodes it.
 */
package com.melronex.molwebview.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URLDecoder;

public class NetWork {

    public static boolean checkNetwork(Context ctx) {
        ConnectivityManager conMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the check below
        // treats that as offline.
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    public static String getValueFromUri(String uri, String key) {
        String value = "";
        try {
            int index = uri.indexOf("?");
            if (index != -1) {
                uri = uri.substring(index + 1);
            }
            // Only the first pair that starts with key= is used, taken from the text after the
            // first "?". A missing key, or any exception, returns the empty string. Example:
            // "a?x=1&y=%20b" with key "y" gives " b".
            String[] arr = uri.split("&");
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].startsWith(key + "=")) {
                    value = arr[i].substring(key.length() + 1);
                    value = URLDecoder.decode(value);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
