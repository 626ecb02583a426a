package no.calvadex.app.common.extensions

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Utility functions to announce a given string to the user via Accessibility services (Talkback).
 *
 * The announcement is launched in the view's lifecycle scope, optionally after [delayInMillis].
 **/
fun View.accessibilityAnnouncement(delayInMillis: Long? = null, text: String) {
    // With no lifecycle owner (for example, before the view is attached), nothing is announced and
    // only a debug log is written. Otherwise the announcement is cancelled if the owner is
    // destroyed before it runs.
    findViewTreeLifecycleOwner()?.run {
        lifecycleScope.launch {
            // A null delay still runs asynchronously. The announcement waits for the coroutine to
            // be dispatched.
            delayInMillis?.run { delay(delayInMillis) }
            // The qualified receiver is required because inside run, `this` refers to the
            // LifecycleOwner.
            this@accessibilityAnnouncement.announceForAccessibility(text)
        }
    } ?: Timber.d("The lifecycle owner is null. and may be wait and try later.")
}

/** Creates a Bitmap image from initial view **/
fun View.viewToBitmap(): Bitmap {
    // Measure the view with unspecified width and height
    measure(
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    )

    // Layout the view to the measured dimensions
    layout(0, 0, measuredWidth, measuredHeight)

    // Create a bitmap with the view dimensions
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)

    // Draw the view onto a canvas backed by the bitmap
    draw(Canvas(bitmap))

    // The bitmap is sized from the measured dimensions. If either is zero, createBitmap throws.
    // Calling layout also moves the view's bounds to the origin.
    return bitmap
}

/**
 * Returns an [ValueAnimator.AnimatorUpdateListener] for smooth color interpolating between to [ColorInt]
 * Corresponding one of the [MaterialCardView]/[View] should be travers by your colorInt value
 *
 * Example of use from Activity or fragment
 * * { Activity }
 * ValueAnimator().apply {
 *  setIntValues(startColor, endColor)
 *  addUpdateListener(mainTabView.animatedTintListener())
 * }.start()
 *
 * */
fun View.animatedTintListener() = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
    applyAnimatedTint(valueAnimator)
}

/**
 * The animator must produce Int values, as set by setIntValues. Float values would throw a
 * ClassCastException.
 */
private fun View.applyAnimatedTint(valueAnimator: ValueAnimator) {
    // MaterialCardView draws its own background, so its card color is set instead of a background
    // tint.
    if (this is MaterialCardView) {
        val colorInterpolation = valueAnimator.animatedValue as Int
        setCardBackgroundColor(colorInterpolation)
    } else {
        val colorInterpolation = valueAnimator.animatedValue as Int
        setBackgroundTint(colorInterpolation)
    }
}

/** Hides the keyboard associated with the view. **/
fun View.hideKeyboard() {
    // Retrieve the InputMethodManager from the view's context
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    // If available, hide the keyboard using the view's window token
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Shows a Snackbar with the given error message on the view, and invokes [onClearInput] if [clearInput] is true.
 * Commonly used for flagging incorrect input.
 *
 * @param errorMessage The error message to display in the Snackbar.
 * @param clearInput If true, invokes [onClearInput] after showing the error.
 * @param onClearInput Called to clear the input.
 */
fun View.showErrorAndClear(errorMessage: String, clearInput: Boolean, onClearInput: () -> Unit) {
    // Show an error message in a Snackbar
    showSnackbar(errorMessage, actionLabel = null)

    // Clear the input field if clearInput is true
    if (clearInput) {
        // Runs right after the Snackbar is shown, not when it is dismissed.
        onClearInput()
    }
}

/**
 * T is reified so the `is T` check works at runtime. Null or other layout params silently skip the
 * block.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.withLayoutParams(block: T.() -> Unit) {
    val layoutParams = this.layoutParams
    if (layoutParams is T) {
        block(layoutParams)
    }
}

/**
 * A null argument leaves that margin unchanged. Start is written to leftMargin and end to
 * rightMargin.
 */
fun View.setMargins(
    startMargin: Int? = null,
    topMargin: Int? = null,
    endMargin: Int? = null,
    bottomMargin: Int? = null
) {
    withLayoutParams<ViewGroup.MarginLayoutParams> {
        startMargin?.let { this.leftMargin = it }
        topMargin?.let { this.topMargin = it }
        endMargin?.let { this.rightMargin = it }
        bottomMargin?.let { this.bottomMargin = it }
    }
}

/**
 *  view.measure specified two MeasureSpec.UNSPECIFIED
 *  So that view, can measure the best ratio possible dimens of the view
 * */
fun View.measureUnspecified() {
    measure(
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    )
}

/**
 * This replaces any delegate already set on the view, including one from
 * setAccessibilityInitializer.
 */
fun View.setAccessibilityHandlers(
    accessibilityFacade: ((info: AccessibilityNodeInfoCompat) -> Unit)? = null,
    performFacade: ((action: Int) -> Boolean)? = null
) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            accessibilityFacade?.invoke(info)
        }

        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            // The custom handler runs first. Only a true result skips the default handling; false
            // or a null handler falls through to super.
            return performFacade?.invoke(action) == true || super.performAccessibilityAction(host, action, args)
        }
    })
}

/**
 * This replaces any existing delegate, so only the last of this and setAccessibilityHandlers
 * applies.
 */
fun View.setAccessibilityInitializer(onInitializeAccessibilityNodeInfo: (AccessibilityNodeInfoCompat) -> Unit) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            onInitializeAccessibilityNodeInfo.invoke(info)
        }
    })
}

/**
 * Shows a Snackbar with the given [message]. If both [actionLabel] and [onAction] are not null,
 * an action button is added to the Snackbar.
 *
 * @param message The text to be displayed in the Snackbar.
 * @param actionLabel The text to be displayed in the action button. If blank, no button is shown.
 * @param onAction A lambda function to be invoked when the Snackbar's button is clicked.
 *                 If null, no action button is shown.
 */
fun View.showSnackbar(
    message: String,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null
) {
    // Create and display a Snackbar with the provided message
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)

    // If either actionLabel or onAction is null, the Snackbar is displayed without an action button.
    // This ensures that no partial action (just text or just a lambda) is added.
    if (onAction != null) actionLabel?.takeIf { it.isNotBlank() }?.let { label ->
        // Configures the action button with a label and click listener that invokes the provided lambda.
        snackbar.setAction(label) { onAction.invoke() }
    }

    // The action button appears only when onAction is non-null and the label is non-blank.
    snackbar.show()
}

/**
 * Despite its name, colorRes holds a resolved color int. The same color is applied to every state.
 */
fun View.setBackgroundTint(@ColorInt colorRes: Int) {
    backgroundTintList = ColorStateList.valueOf(colorRes)
}

fun View.setBackgroundTintResource(@ColorRes colorRes: Int) {
    // The color is resolved against the view's theme before being applied.
    setBackgroundTint(resources.getColor(colorRes, context.theme))
}

fun ImageView.setImageTint(@ColorInt colorRes: Int) {
    imageTintList = ColorStateList.valueOf(colorRes)
}

fun ImageView.setImageTintResource(@ColorRes colorRes: Int) {
    setImageTint(resources.getColor(colorRes, context.theme))
}
