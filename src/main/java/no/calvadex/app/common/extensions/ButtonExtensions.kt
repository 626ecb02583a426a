/*
 * Sets a button's compound drawables by resource id at intrinsic size; 0 leaves that side empty.
 */
package no.calvadex.app.common.extensions

import android.widget.Button
import androidx.annotation.DrawableRes

fun Button.setDrawables(
    @DrawableRes left: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes right: Int = 0,
    @DrawableRes bottom: Int = 0,
) = setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
