package no.renbeto.ds.view.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.text.TetText

/**
 * Password input field component, which can be toggled between **visible** and **not visible**.
 * Requires that the [passwordVisible] parameter is available
 * outside the component from its owners state holder.
 *
 * @param text: [String] text field input value
 * @param onValueChange: callback for when the text changes,
 * needs to be updated in its state holder
 * @param label: [String] input fields label
 * @param errorText: [String] text that will be shown under the input field,
 * and will only appear when it is not blank
 * @param leadingIcon: [Composable] [Icon] or [IconButton] to be placed
 * at the start of the input field
 * @param passwordVisible: [Boolean] indicating whether the password is shown in plain text or not
 * @param onTogglePasswordVisibility: callback that allows the component
 * to know if the element is toggled or not
 * @param modifier: [Modifier] applied to the text field component
 * @param textModifier: [Modifier] applied to the actual input text field
 * @param trailingIcon: [Composable] to be placed at the end of the input field
 * @param keyboardOptions: [KeyboardOptions] for the input field
 * @param keyboardActions: [KeyboardActions] for the input field
 */

@Suppress("unused")
@Composable
fun OutlinedPasswordEditText(
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    errorText: String,
    leadingIcon: (@Composable () -> Unit)? = null,
    passwordVisible: Boolean,
    onTogglePasswordVisibility: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Done
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // The label names the action a tap will perform, not the current state: a visible password
    // offers "hide" and a masked one offers "show".
    val visibilityDescription = if (passwordVisible) {
        R.string.hide_password
    } else { R.string.show_password }

    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        // Masking only changes what is drawn. The plain text still reaches onValueChange unchanged
        // in both states.
        val visualTransformation = if (passwordVisible) {
            VisualTransformation.None
        } else { PasswordVisualTransformation() }

        // Blank text counts as no error, so an errorText of only spaces leaves the field out of
        // its error state and shows no row. One flag drives both so they never disagree.
        val hasError = errorText.isNotBlank()
        // The toggle sends the negated current value and keeps no state of its own, so the label
        // and the masking only change once the owner stores the new value and passes it back as
        // passwordVisible.
        TextInputEditText(
            text = text,
            onValueChange = { password ->
                onValueChange(password)
            },
            modifier = textModifier,
            trailingIcon = trailingIcon,
            leadingIcon = leadingIcon,
            header = { TetText(text = label) },
            isError = hasError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            visualTransformation = visualTransformation,
        )
        FlatButton(
            text = stringResource(id = visibilityDescription),
            onClick = {
                onTogglePasswordVisibility(!passwordVisible)
            },
            size = ButtonSize.SMALL
        )

        // The row only exists while there is an error, so the polite live region announces it when
        // it appears and says nothing otherwise.
        if (hasError) {
            ErrorIconAndTextRow(
                text = errorText,
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.spacing_small)
                )
            )
        }
    }
}

@Composable
private fun ErrorIconAndTextRow(modifier: Modifier = Modifier, text: String) {
    val errorColor = TetTheme.colors.text.error

    // Merging descendants makes the icon and the text one accessibility node, so the error is read
    // as a single announcement.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            /** Prevents accessibility services to interrupt the users spoken message
             * while reading the error text */
            liveRegion = LiveRegionMode.Polite
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no description because the error text beside it carries the meaning; a
        // description would make the merged node say it twice.
        Icon(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = errorColor
        )
        Spacer(
            modifier = Modifier.width(
                width = dimensionResource(R.dimen.spacing_extra_small)
            )
        )
        // The weight gives the text the width left after the icon and spacer, so long errors wrap
        // inside the row instead of running past it.
        Text(
            text = text,
            modifier = Modifier.weight(weight = 1f),
            style = TetTheme.typography.bodySmall.copy(color = errorColor)
        )
    }
}

@Suppress("unused")
@Preview
@Composable
private fun OutlinedPasswordPreview() {
    TetTheme {
        Box(
            modifier = Modifier.size(height = 250.dp, width = 450.dp)
        ) {
            // The first field shows the error state and the second the plain state, so the row's
            // layout can be compared against a field without it.
            Column {
                /** Preview with error attached to it */
                OutlinedPasswordEditText(
                    text = "",
                    onValueChange = { /** Not needed */ },
                    label = "Password",
                    errorText = "Some error",
                    leadingIcon = null,
                    passwordVisible = false,
                    onTogglePasswordVisibility = {
                        /** Not needed */
                    },
                    trailingIcon = null,
                    modifier = Modifier.padding(
                        top = dimensionResource(id = R.dimen.spacing_extra_large),
                        bottom = dimensionResource(id = R.dimen.spacing_large),
                        start = dimensionResource(id = R.dimen.spacing_medium),
                        end = dimensionResource(id = R.dimen.spacing_medium)
                    )
                )
                /** Preview without error attached to it */
                OutlinedPasswordEditText(
                    text = "",
                    onValueChange = { /** Not needed */ },
                    label = "Password",
                    errorText = "",
                    leadingIcon = null,
                    passwordVisible = false,
                    onTogglePasswordVisibility = {
                        /** Not needed */
                    },
                    trailingIcon = null
                )
            }
        }
    }
}
