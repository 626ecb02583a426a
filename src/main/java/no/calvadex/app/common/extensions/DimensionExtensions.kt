package no.calvadex.app.common.extensions

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

/** Resolves the pixel dimension for [dimenRes] using the receiver context resources. */
internal fun Context.getDimensionPx(
    @DimenRes dimenRes: Int,
): Int =
    resources.getDimensionPixelSize(
        dimenRes,
    )

/** Resolves the pixel dimension for [dimenRes] using the receiver view resources. */
internal fun View.getDimensionPx(
    @DimenRes dimenRes: Int,
): Int =
    context.getDimensionPx(
        dimenRes,
    )

/** Resolves the pixel dimension for [dimenRes] using the receiver fragment's host activity resources. */
internal fun Fragment.getDimensionPx(
    @DimenRes dimenRes: Int,
): Int =
    requireActivity().getDimensionPx(
        dimenRes,
    )

/** Resolves the dimension for [dimenRes] in pixels, unrounded. */
fun Context.dimenToPx(@DimenRes dimenRes: Int): Float = resources.getDimension(dimenRes)

/** Converts [dp] to pixels using the receiver context density. */
fun Context.dpToPx(dp: Float): Int {
    val metrics = resources.displayMetrics
    val density = dp * metrics.density

    // toInt() truncates toward zero: 10dp at density 2.625 is 26.25, giving 26.
    return density.toInt()
}

/** Converts [dp] to pixels using the receiver context density. */
fun Context.dpToPx(dp: Int): Int {
    val metrics = resources.displayMetrics
    // Int times Float is a Float, so the fraction survives until toInt() truncates it.
    val density = dp * metrics.density

    return density.toInt()
}

/** Converts [dp] to pixels using the receiver view density. */
fun View.dpToPx(dp: Float): Int = context.dpToPx(dp)

/** Converts [dp] to pixels using the receiver view density. */
fun View.dpToPx(dp: Int): Int = context.dpToPx(dp)

/** Converts [dp] to pixels using the receiver fragment host activity density. */
fun Fragment.dpToPx(dp: Float): Int = requireActivity().dpToPx(dp)

/** Converts [dp] to pixels using the receiver fragment host activity density. */
fun Fragment.dpToPx(dp: Int): Int = requireActivity().dpToPx(dp)

/** Converts [px] to density-independent pixels using the receiver context density. */
fun Context.pxToDp(px: Int): Float {
    val metrics = resources.displayMetrics

    // Dividing by the Float density avoids integer division: 42px at density 2.625 gives 16.0.
    return px / metrics.density
}
