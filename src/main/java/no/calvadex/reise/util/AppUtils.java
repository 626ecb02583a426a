/*
 * Two static helpers: one reads the installed app's version name through the package manager, and
 * the other restarts the UI at the main activity.
 */
package no.calvadex.reise.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.ui.activity.MainActivity;

public class AppUtils {

	public static String getVersionNumber() {
		// Returned when the package lookup throws NameNotFoundException; the exception is only
		// logged.
		String version = "Unknown";
		try {
			PackageInfo pInfo = RuterApplication.getApp().getPackageManager().getPackageInfo(RuterApplication.getApp().getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("AppUtils", "Error retrieving version number: " + e.getMessage());
		}
		return version;
	}


	/**
	 * Resets the application to starting position
	 * Can be called when vital application resources
	 * have been killed.
	 *
	 */
	public static void resetToStartPage(Activity currentContext) {
		Intent intent = new Intent(currentContext, MainActivity.class);
		// CLEAR_TOP removes activities stacked above an existing MainActivity instance. Calling
		// finish only schedules the current activity's closing, so it can still start the new one
		// afterwards.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		currentContext.finish();
		currentContext.startActivity(intent);
		Log.d("MainActivity", "Vital application resources killed. Resetting to start page");
	}
}
