/*
 * Logs at debug level under the tag "Backend": URLs with a GET prefix and an optional favourites
 * marker, and any object through String.valueOf, so null prints as "null".
 */
package no.calvadex.reise.util;

import android.util.Log;

/** Debug logging of backend calls. */
public class LogUtil {
    private static final String TAG = "Backend";

    public static void apiUrl(String url) {
        Log.d(TAG, "GET " + url);
    }

    public static void apiUrl(String url, boolean favorites) {
        Log.d(TAG, "GET " + url + (favorites ? " (favourites)" : ""));
    }

    public static void json(Object json) {
        Log.d(TAG, String.valueOf(json));
    }
}
