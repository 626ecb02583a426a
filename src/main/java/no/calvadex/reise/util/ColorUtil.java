/*
 * Turns a backend line-colour string into an int colour, falling back first to a colour per
 * transport type and then to a dark default, and tints an ImageView's drawable.
 */
package no.calvadex.reise.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.widget.ImageView;

import no.calvadex.reise.R;
import no.calvadex.reise.RuterApplication;

public class ColorUtil {



	public static int parseColor(String lineColorString, int transport, String sender) {
		Context context = RuterApplication.getApp();
		int lineColor;

		// Null returns the dark default directly, with no transport fallback and no log entry.
		if(lineColorString == null) {
			return ContextCompat.getColor(context, R.color.ruter_antrasitt_dark);
		}
		try {
			// Trims the string and prefixes "#", so "FF0000" becomes "#FF0000". An empty or
			// malformed string throws and lands in the fallback below.
			lineColor = Color.parseColor("#"+lineColorString.trim());
		} catch (IllegalArgumentException e) {
			Log.e("API error", "LineColour not provided by Backend for " + sender + "\n" + e.getMessage());
			// Fall back to the colour of the transport type
			switch(transport) {
				// Transport codes map 0 to bus, 1 to boat, 2 to train, 3 to tram and 4 to metro;
				// any other value gets the dark default.
				case 0:
					lineColor = ContextCompat.getColor(context, R.color.bus);
					break;
				case 3:
					lineColor = ContextCompat.getColor(context, R.color.tram);
					break;
				case 2:
					lineColor = ContextCompat.getColor(context, R.color.train);
					break;
				case 1:
					lineColor = ContextCompat.getColor(context, R.color.boat);
					break;
				case 4:
					lineColor = ContextCompat.getColor(context, R.color.metro_line);
					break;

				default:
					lineColor = ContextCompat.getColor(context, R.color.ruter_antrasitt_dark);
			}
		}

		return lineColor;
	}

	public static void setVectorDrawableColor(ImageView button, int color) {
		Drawable drawable = button.getDrawable();
		// Mutating the wrapped drawable keeps the tint from spreading to other views that share
		// the same drawable state.
		drawable = DrawableCompat.wrap(drawable).mutate();
		DrawableCompat.setTint(drawable, color);
		button.setImageDrawable(drawable);
		button.invalidate();
	}
}
