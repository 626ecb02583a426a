/*
 * View extensions that resolve a colour resource against the view's own context and apply it.
 */
package extensions

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The resource id is resolved to an ARGB value with ContextCompat before setBackgroundColor is
 * called.
 */
fun View.setBackgroundColorRes(@ColorRes color: Int) = setBackgroundColor(ContextCompat.getColor(context, color))

fun ImageView.setImageTintColorRes(@ColorRes color: Int) {
    // A single-colour state list tints the image the same in every view state.
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}
