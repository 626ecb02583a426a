/*
 * Provides fixed composable slot lambdas and a Content lambda that stacks two TextInputField
 * instances on the theme's primary background. Because the lambdas live in an object, each is
 * created once and reused on every composition. Both fields show an empty value, with one passing
 * forceOpen false and the other true.
 */
package no.renbeto.ds.view.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import no.renbeto.ds.themes.TetTheme

internal object TextInputFieldSingletons {
    /**
     * Both handlers ignore the new text, and value is passed as a constant empty string, so typing
     * never changes what either field shows.
     */
    private fun onFirstValueChange(text: String) {}
    private fun onSecondValueChange(text: String) {}

    val Placeholder: @Composable (() -> Unit) = { Text(text = "Place holder") }

    /**
     * contentDescription is null, so accessibility services get no description for this icon.
     */
    val LeadingIcon: @Composable (() -> Unit) = {
        Icon(painter = painterResource(id = no.renbeto.ds.R.drawable.dashlogo), contentDescription = null)
    }

    val Label: @Composable (() -> Unit) = {
        Text(modifier = Modifier.fillMaxWidth(),
            text = "This is a label",
            style = TetTheme.typography.labelMedium)
    }

    val SecondPlaceholder: @Composable (() -> Unit) = { Text(text = "Place holder") }

    /**
     * Same icon as LeadingIcon, but sized by the size_4 dimension resource instead of the Icon
     * default.
     */
    val SizedLeadingIcon: @Composable (() -> Unit) = {
        Icon(painter = painterResource(id = no.renbeto.ds.R.drawable.dashlogo),
            contentDescription = null,
            modifier = Modifier.size(size = dimensionResource(id = no.renbeto.ds.R.dimen.size_4))
            )
    }

    val LabelText: @Composable (() -> Unit) = {
        Text(modifier = Modifier.fillMaxWidth(),
            text = "This is a label",
            style = TetTheme.typography.labelMedium)
    }

    // Two sample text input fields stacked vertically.
    val Content: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier.background(color = TetTheme.colors.background.primary)) {
            TextInputField(value = "",
                onValueChange = ::onFirstValueChange,
                forceOpen = false,
                placeholder = Placeholder,
                leadingIcon = LeadingIcon,
                label = Label)

            // Differs from the first field in forceOpen being true and in using the sized icon.
            TextInputField(value = "",
                onValueChange = ::onSecondValueChange,
                forceOpen = true,
                label = LabelText,
                placeholder = SecondPlaceholder,
                leadingIcon = SizedLeadingIcon)
        }
    }
}
