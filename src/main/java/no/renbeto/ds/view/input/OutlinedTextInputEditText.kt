/*
 * Wraps a Material3 outlined text field in a Box. The Box takes the caller's outer modifier, while
 * the field gets its own modifier stretched to full width and the colour set from
 * tetTextFieldColors. Most parameters pass straight through to OutlinedTextField. A non-null
 * errorText is folded into the error flag.
 */
package no.renbeto.ds.view.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/** An outlined text field in the design system's colours; [textFieldModifier] applies to the field itself. */
@Composable
fun OutlinedTextInputEditText(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    errorText: String? = null,
    minLines: Int = 1,
) {
    // The Box carries the outer modifier, so padding or weight from the caller applies around the
    // field, while textFieldModifier shapes the field inside it.
    Box(modifier = modifier) {
        // fillMaxWidth comes after the caller's textFieldModifier, so the field takes the full
        // width that the Box and that modifier allow. isError is true for any non-null errorText
        // even when isError is false; e.g. errorText = "Required" marks the field as an error.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = textFieldModifier.fillMaxWidth(),
            label = label,
            placeholder = placeholder,
            trailingIcon = trailingIcon,
            isError = isError || errorText != null,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            minLines = minLines,
            colors = OutlinedTextFieldDefaults.tetTextFieldColors(),
        )
    }
}
