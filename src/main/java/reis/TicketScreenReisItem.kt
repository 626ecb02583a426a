/*
 * Renders a full-width tappable card that shows a discount value in large accent-colored text
 * beside an illustration, with a fixed description line and a trailing navigation arrow. Tapping
 * anywhere on the card calls the caller's onClick. A themed preview shows it with a sample value.
 */
package reis

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

/**
 * discountReis is shown as given, so the caller must supply any formatting such as the percent
 * sign.
 */
@Composable
internal fun TicketScreenReisDiscount(discountReis: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TetCard(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weights 1 and 3 split the width left after the spacer and trailing action,
            // giving the image a quarter and the text three quarters.
            Image(
                modifier = Modifier.weight(1f),
                painter = painterResource(R.drawable.reis_discount),
                contentDescription = null,
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.reis_discount_spacing)))
            Column(modifier = Modifier.weight(3f)) {
                TetText(
                    text = discountReis,
                    style = TetTheme.typography.headline.copy(fontSize = 38.sp, lineHeight = 48.sp),
                    color = TetTheme.colors.semantic.accent,
                )
                TetText(text = stringResource(R.string.reis_discount_description))
            }
            // Only a trailing style is passed here, and taps reach the card's onClick.
            CellAction(
                trailing = ItemStyle.Trailing.TrailingNavButton,
            )
        }
    }
}

@ThemePreviews
@Composable
private fun TicketScreenReisNoDiscountPreview() {
    // TetTheme wraps the sample so the theme's typography and colors resolve.
    TetTheme {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            TicketScreenReisDiscount(discountReis = "23 %", onClick = {})
        }
    }
}
