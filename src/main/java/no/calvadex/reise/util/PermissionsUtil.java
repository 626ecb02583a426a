/*
 * Having either fine or coarse location counts as having location. After a permission request,
 * checkLocationPermissionOrSendToSettings takes the results and returns true if any was granted;
 * otherwise, when the stored flag is on, it opens this app's page in system settings before
 * returning false.
 */
package no.calvadex.reise.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/** Location permission checks; after a "don't ask again" the user is sent to the app's settings. */
public class PermissionsUtil {
    /**
     * Preference key of the flag written by setSendToSettings; it reads as false until set.
     */
    private static final String SEND_TO_SETTINGS = "permissions_send_to_settings";

    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static boolean haveLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setSendToSettings(Context context, boolean sendToSettings) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SEND_TO_SETTINGS, sendToSettings).apply();
    }

    public static boolean checkLocationPermissionOrSendToSettings(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        // One grant is enough; an empty results array counts as denied.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        Context context = fragment.getContext();
        // Without a context, as when the fragment is detached, no settings page opens.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SEND_TO_SETTINGS, false)) {
            fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
        }
        return false;
    }
}
