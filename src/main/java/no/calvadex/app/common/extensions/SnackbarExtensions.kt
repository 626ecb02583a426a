/*
 * Builds and shows a Snackbar on a view from a string resource or plain text, with a long duration
 * by default.
 */
package no.calvadex.app.common.extensions

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

fun View.showSnackbar(
    @StringRes messageRes: Int,
    duration: Int = Snackbar.LENGTH_LONG,
    f: Snackbar.() -> Unit = {},
) {
    Snackbar.make(this, context.getString(messageRes), duration).apply {
        // The lambda runs before show(), so any actions or styling it sets appear on the shown
        // bar.
        f(this)
        show()
    }
}

fun View.showSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_LONG,
    actionHandler: Snackbar.() -> Unit = {},
) {
    Snackbar.make(this, message, duration).apply {
        actionHandler(this)
        show()
    }
}
