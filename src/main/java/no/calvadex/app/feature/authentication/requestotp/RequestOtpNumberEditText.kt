/*
 * Renders a single-line phone number field on the shared TextInputEditText, with a phone keyboard,
 * a Done action, a placeholder, and a clear icon. The caller owns the text: edits go out through
 * onValueChange, and the field shows only the phoneNumber passed back in. Tapping the field first
 * moves focus, then calls onClick. Formatting follows countryCode through a visual transformation
 * that changes what is drawn, not the stored value.
 */
package no.calvadex.app.feature.authentication.requestotp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.input.TextInputEditText
import no.renbeto.ds.view.text.TetText

/**
 * Input field for phone number.
 * Clicking the field will trigger [onClick] action.
 */
@Composable
fun RuterNumberTextInputEditText(
    phoneNumber: String,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit,
    onDone: () -> Unit,
    onClearPhoneNumber: () -> Unit,
    modifier: Modifier = Modifier,
    countryCode: String = "NO"
) {
    // Context is read here because the semantics lambda below is not composable and cannot call
    // stringResource.
    val context = LocalContext.current
    // US numbers are shown as typed; other regions get their own formatting
    val visualTransformation = remember(countryCode) {
        // Keyed on countryCode, so the transformation is rebuilt only when the region changes, not
        // on every keystroke.
        if (countryCode == "US") VisualTransformation.None else PhoneNumberVisualTransformation(countryCode)
    }
    // Remembered so the same requester stays attached to the field across recompositions, where
    // the click handler can use it.
    val focusRequester = remember { FocusRequester() }

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    )

    val keyboardActions = KeyboardActions(onDone = {
        onDone.invoke()
    })

    // Inside the click handler, requestFocus runs before onClick, so the field already has focus
    // when the caller reacts.
    TextInputEditText(
        text = phoneNumber,
        onValueChange = onValueChange,
        modifier = modifier
            .clickable(
                onClick = {
                    focusRequester.requestFocus()
                    onClick.invoke()
                }
            )
            .focusRequester(focusRequester),
        placeholder = {
            TetText(
                text = stringResource(R.string.phoneNumberPlaceholder),
                modifier = Modifier.semantics {
                    contentDescription = context.getString(R.string.phoneNumberPlaceholderDescription)
                },
                style = TetTheme.typography.body,
                color = TetTheme.colors.text.subtle
            )
        },
        trailingIcon = {
            if (phoneNumber.isNotEmpty()) {
                // Composed only while phoneNumber is non-empty. The caller must reset phoneNumber
                // on clear for the icon to disappear.
                Icon(
                    painter = painterResource(R.drawable.clearIcon),
                    contentDescription = stringResource(R.string.clearPhoneNumberDescription),
                    modifier = Modifier.clickable(
                        onClick = { onClearPhoneNumber.invoke() }
                    ),
                    tint = TetTheme.colors.text.primary
                )
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = visualTransformation
    )
}
