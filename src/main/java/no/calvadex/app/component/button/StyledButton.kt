/*
 * Wraps AppCompatButton so callers can set its background tint from a ButtonStyle and its click
 * action as a plain lambda.
 */
package no.calvadex.app.component.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import no.calvadex.app.R

/** A button whose look follows a [ButtonStyle]. */
class StyledButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    /**
     * Replaces any earlier click listener, and the clicked view is not passed to the action.
     */
    fun setOnClick(action: () -> Unit) = setOnClickListener { action() }

    fun setStyle(style: ButtonStyle) {
        // Error picks the error colour; Default picks the default one.
        val color = if (style == ButtonStyle.Error) R.color.footer_error_background else R.color.footer_default_background
        // A single-colour list gives every state, pressed and disabled included, the same tint.
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }
}
