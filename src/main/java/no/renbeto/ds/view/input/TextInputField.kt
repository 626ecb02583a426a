/*
 * Builds the design system's text input: a column holding an optional header and spacer, then a
 * Material 3 outlined text field styled from TetTheme. TextInputEditText takes its colours,
 * typography and corner shape from the theme. When masked is true, it sends both the displayed
 * value and each edit through mask. tetTextFieldColors gives the field transparent containers and
 * borders, so the rounded background drawn by the field's modifier shows through.
 */
package no.renbeto.ds.view.input

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.VisualTransformation
import designsystem.R
import no.renbeto.ds.common.extensions.mask
import no.renbeto.ds.common.extensions.setTetDisabledProperties
import no.renbeto.ds.themes.ContentAlpha
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker

@Composable
fun TextInputEditText(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    header: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    masked: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    val colors = TetTheme.colors
    val textColor = colors.semantic.textDefault
    val backgroundColor = colors.semantic.inputBackground
    // This is the value the field displays. With masked false, the caller's text is shown
    // unchanged.
    val filteredText = if (masked) mask(text) else text

    // The caller's modifier sizes and places the whole column, header included, not only the
    // field.
    Column(modifier = modifier) {
        // With no header, neither the header nor its spacer is laid out, so the field sits at the
        // top of the column.
        if (header != null) {
            header()
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.text_input_header_spacing)))
        }

        // The background uses the same corner radius as the field's shape, so the filled area
        // lines up with the rounded field. tetTextFieldColors keeps the field's own container
        // transparent over it.
        var finalModifier: Modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(dimensionResource(R.dimen.text_input_corner_radius)))
        // enabled is inverted here, so enabled true passes false and the disabled properties apply
        // only to a disabled field.
        finalModifier = finalModifier.setTetDisabledProperties(!enabled)

        // Read during each composition because tetTextFieldColors looks up TetTheme.colors.
        val colorsTheme = OutlinedTextFieldDefaults.tetTextFieldColors()
        // label is null, so any heading has to come from header above the field.
        OutlinedTextField(
            value = filteredText,
            // Masking applies both to the shown text and to the value handed back.
            onValueChange = { onValueChange(if (masked) mask(it) else it) },
            modifier = finalModifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = TetTheme.typography.body.copy(color = textColor),
            label = null,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(dimensionResource(R.dimen.text_input_corner_radius)),
            colors = colorsTheme,
        )
    }
}

/**
 * Preview with empty text and a callback that ignores changes, wrapped in TetTheme so the field's
 * theme lookups have values.
 */
@PreviewMarker
@Composable
private fun TextInputEditTextDefaultPreview() {
    TetTheme(
        content = {
            TextInputEditText(text = "",
                onValueChange = {}
            )
        }
    )
}

/**
 * Overrides only the listed colours of OutlinedTextFieldDefaults.colors; all others keep the
 * Material defaults. The disabled leading icon and the focused trailing icon use textDefault at
 * ContentAlpha's alpha.
 */
@Composable
fun OutlinedTextFieldDefaults.tetTextFieldColors(): TextFieldColors {
    val colors = TetTheme.colors
    // Focused and unfocused borders are both transparent, so focus changes no outline colour here,
    // while error colours are left at their defaults.
    return this.colors(
        disabledTextColor = colors.semantic.textDefault,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        cursorColor = colors.semantic.cursor,
        focusedBorderColor = Color.Transparent,
        unfocusedBorderColor = Color.Transparent,
        focusedLeadingIconColor = colors.semantic.textDefault,
        disabledLeadingIconColor = colors.semantic.textDefault.copy(alpha = ContentAlpha.INSTANCE.alpha),
        focusedTrailingIconColor = colors.semantic.textDefault.copy(alpha = ContentAlpha.INSTANCE.alpha),
        focusedPlaceholderColor = colors.semantic.textPlaceholder,
        disabledPlaceholderColor = colors.semantic.textPlaceholder,
    )
}
