/*
 * Draws a country code row: the code text followed by an icon, with spacing and icon size taken
 * from dimension resources. The click handler and accessibility label are set on the row's
 * modifier. As a result, a tap anywhere in the row calls onClick, and screen readers announce one
 * button instead of the text and the icon separately.
 */
package no.calvadex.app.feature.authentication.requestotp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
internal fun RequestOtpCountryCodeButton(
    countryCode: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Joins the localized prefix and the code with one space; for example, prefix P and code "+47"
    // give "P +47".
    val label = "${stringResource(R.string.country_code_label)} $countryCode"

    // The whole row is announced as a single button with a combined label.
    val buttonModifier =
        modifier
            .clickable { onClick() }
            .clearAndSetSemantics {
                // clearAndSetSemantics discards the children's semantics, so this label replaces
                // the visible code text for accessibility.
                contentDescription = label
                role = Role.Button
            }

    Row(
        modifier = buttonModifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.country_code_button_spacing)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TetText(
            text = countryCode,
            color = TetTheme.colors.palette.primary,
        )
        // The description is null because the icon is decorative, and the row clears child
        // semantics anyway.
        Icon(
            painter = painterResource(R.drawable.country_code_button_icon),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.country_code_button_icon_size)),
            tint = TetTheme.typography.bodyMedium.color,
        )
    }
}
