/*
 * Fills the platform or track labels for a departure depending on the kind of stop. Hubs put the
 * number in a separate circle, rail and metro stops show a track label, and other stops show a
 * platform label only when asked.
 */
package no.calvadex.reise.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import no.calvadex.reise.R;

public class PlatformUtil {

	/**
	 * @param showAnyway - show the platform text even if the stop is neither a hub nor rail/metro
	 */
	public static void setPlatformText(Context context, String platformNumber, boolean isHub, boolean isRailOrMetro, boolean showAnyway, TextView platformTextView, TextView platformNumberTextView, View circleButton) {

		Resources resources = context.getResources();

		// isHub is checked first, so it wins when isRailOrMetro is also true.
		if (isHub) {
			if (platformNumber != null && !platformNumber.isEmpty()) {
				// The number goes into its own text view inside the circle, so the label is
				// formatted with an empty argument. A null or empty number shows the unspecified
				// text and leaves the circle untouched.
				platformTextView.setText(resources.getString(R.string.platform, ""));
				platformNumberTextView.setText(platformNumber);
				circleButton.setVisibility(View.VISIBLE);
			} else {
				platformTextView.setText(resources.getString(R.string.platform, resources.getString(R.string.unspecified)));
			}

		} else if (isRailOrMetro) {
			if (platformNumber != null && !platformNumber.isEmpty()) {
				platformTextView.setText(resources.getString(R.string.track, platformNumber));
			} else {
				platformTextView.setText(resources.getString(R.string.track, resources.getString(R.string.unspecified)));
			}

		} else {
			if (showAnyway) {
				if (platformNumber != null && !platformNumber.isEmpty()) {
					platformTextView.setText(resources.getString(R.string.platform, platformNumber));
				} else {
					platformTextView.setText(resources.getString(R.string.platform, resources.getString(R.string.unspecified)));
				}
			} else { // Hide the platform text
				// Only this branch changes the label's visibility.
				platformTextView.setVisibility(View.GONE);
			}
		}
	}
}
