/*
 * Ties the enabled state to the box background, white when enabled and the light deep-blue shade
 * when disabled, set before the base class applies the state.
 */
package no.calvadex.app.component.input

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import no.calvadex.reise.R

class RuterTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs, R.attr.textInputStyle) {
    override fun setEnabled(enabled: Boolean) {
        val color = if (enabled) R.color.primary_white else R.color.primary_deep_blue_200
        setBoxBackgroundColor(resources.getColor(color, context.theme))

        super.setEnabled(enabled)
    }
}
