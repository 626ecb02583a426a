/*
 * Draws a bordered input row that holds a country code button and a phone number text field side
 * by side. The caller owns all state: the selected country item, the typed number and the expanded
 * flag come in as parameters, and each edit or tap goes back out through callbacks. A tap on the
 * country code button requests expanded = true and a tap on the text field requests false, so the
 * two children share one flag.
 */
package no.calvadex.app.feature.authentication.requestotp

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme

@Composable
fun RequestOtpNumberInputField(
    countryCodeItem: CountryCodeItem,
    phoneNumber: String,
    onPhoneNumberEntered: (String) -> Unit,
    onExpandedChanged: (Boolean) -> Unit,
    onDone: () -> Unit,
    onClearPhoneNumber: () -> Unit,
    expanded: Boolean,
    modifier: Modifier = Modifier,
) {
    // The border colour follows the expanded flag, so the whole row shows the focus colour while
    // the country list is open.
    val borderColor = if (expanded) {
        TetTheme.colors.palette.focus
    } else {
        TetTheme.colors.palette.border
    }

    Surface(
        border = BorderStroke(1.dp, borderColor),
        color = TetTheme.colors.neutrals.background,
        shape = TetTheme.shapes.materialShapes.medium,
        modifier = modifier,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RequestOtpCountryCodeButton(
                countryCode = countryCodeItem.countryCode,
                onClick = { onExpandedChanged(true) },
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.space_s),
                ),
            )
            // The field gets the item's regionCode, while the button shows its countryCode.
            RuterNumberTextInputEditText(
                phoneNumber = phoneNumber,
                onValueChange = { onPhoneNumberEntered(it) },
                onClick = { onExpandedChanged(false) },
                onDone = onDone,
                onClearPhoneNumber = onClearPhoneNumber,
                countryCode = countryCodeItem.regionCode,
            )
        }
    }
}
