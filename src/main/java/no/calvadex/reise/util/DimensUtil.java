/*
 * Converts dp to pixels by the system display density, rounded: 1 dp at density 1.5 gives 2 px.
 */
package no.calvadex.reise.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimensUtil {
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }
}
