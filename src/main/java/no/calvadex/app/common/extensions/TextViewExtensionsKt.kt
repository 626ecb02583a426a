/*
 * Wraps setCompoundDrawablesWithIntrinsicBounds so callers name only the sides they set; 0 means
 * no drawable.
 */
package no.calvadex.app.common.extensions

import android.widget.TextView
import androidx.annotation.DrawableRes

fun TextView.setDrawablesWithIntrinsicBounds(
    @DrawableRes left: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes right: Int = 0,
    @DrawableRes bottom: Int = 0,
) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}
