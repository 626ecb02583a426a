/*
 * Shows a toast through Toast.makeText, but logs an error and shows nothing when the context is
 * null.
 */
package no.calvadex.reise.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastWrapper {

	public static void makeText(Context context, CharSequence text, int duration) {
		if(context == null) {
			Log.e("TOAST", "Attempted to display toast with a null context");
		}
		else {
			Toast.makeText(context, text, duration).show();
		}
	}
}
