/*
 * Shows a Material3 outlined field driven by a TextFieldValue and passes every option straight to
 * OutlinedTextField, with the design system's colours as the default. The one piece of logic is
 * the trailing slot. When showClearIcon is set and the text is non-empty, a close button takes
 * that slot, and clicking it reports an empty TextFieldValue through onValueChange. The caller
 * must store that value for the field to clear.
 */
package no.renbeto.ds.view.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import no.renbeto.ds.R

/** [OutlinedTextInputEditText] over a [TextFieldValue], so the caller keeps the cursor and selection. */
@Composable
fun OutlinedTextInputEditTextValue(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    colors: TextFieldColors = OutlinedTextFieldDefaults.tetTextFieldColors(),
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    // a clear button in place of the trailing icon while there is text
    showClearIcon: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // The trailing choice is made again on each recomposition. After the caller stores the cleared
    // value the text is empty, so the caller's trailingIcon returns. With showClearIcon false, the
    // caller's icon is always used. TextFieldValue() has empty text with the cursor at 0.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder,
        trailingIcon = if (showClearIcon && value.text.isNotEmpty()) {
            { IconButton(onClick = { onValueChange(TextFieldValue()) }) { Icon(painterResource(R.drawable.ic_close), contentDescription = null) } }
        } else trailingIcon,
        supportingText = supportingText,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        singleLine = singleLine,
        maxLines = maxLines,
        colors = colors,
    )
}
