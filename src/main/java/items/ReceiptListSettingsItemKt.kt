/*
 * Renders a row of two equal-width cards: a flat left card with an icon, centered text and a
 * trailing navigation cell, and a raised right card with an icon and a thank-you text. The only
 * event path is a tap on the right card, which passes ReceiptListAction.EmptyAction to the
 * onViewEvent callback given by the parent. Both cards take padding and corner radius from
 * dimension resources and cap their height at 184 dp, the same height the previews use.
 */
package items

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.feature.profile.tickethistory.receipt.list.ReceiptListAction
import no.renbeto.ds.themes.TetCardDefaults
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText

@Composable
fun ReceiptSettingsItem(onViewEvent: (ReceiptListAction) -> Unit) {
    // Both cards carry weight 1f, so together they take all the row's width and SpaceBetween
    // leaves no extra gap. On a 360 dp row, each card's slot is 180 dp, and its padding is
    // subtracted inside that slot.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Start padding is padding_l here and end padding is padding_l on the right card, so the
        // outer edges get the wider inset and the gap between the cards is two padding_s.
        // Elevation 0 keeps this card flat next to the 2 dp right card.
        Card(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.padding_l),
                    top = dimensionResource(id = R.dimen.padding_s),
                    end = dimensionResource(id = R.dimen.padding_s),
                    bottom = dimensionResource(id = R.dimen.padding_s),
                )
                .fillMaxHeight()
                .heightIn(max = 184.dp)
                .weight(1f),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.padding_s)),
            colors = TetCardDefaults.cardColors(),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            content = { SendReceiptsAutomatically() },
        )

        // clickable comes after padding in the chain, so taps in the padding area do not trigger
        // the event.
        Card(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.padding_s),
                    top = dimensionResource(id = R.dimen.padding_s),
                    end = dimensionResource(id = R.dimen.padding_l),
                    bottom = dimensionResource(id = R.dimen.padding_s),
                )
                .fillMaxHeight()
                .heightIn(max = 184.dp)
                .weight(1f)
                .clickable {
                    // EmptyAction carries no data, so the handler learns only that this card was
                    // tapped.
                    onViewEvent(ReceiptListAction.EmptyAction)
                },
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.padding_s)),
            colors = TetCardDefaults.cardColors(),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            content = { ThankYouForBuyingTickets() },
        )
    }
}

@Composable
private fun SendReceiptsAutomatically() {
    Column(
        modifier = Modifier
            .padding(
                all = dimensionResource(id = R.dimen.padding_l),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_shield_admin),
            contentDescription = null,
            alignment = Alignment.Center,
        )

        TetText(
            text = stringResource(R.string.article_infotext),
            modifier = Modifier.fillMaxWidth(),
            style = TetTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the trailing navigation button style is passed here, and this card has no
            // clickable modifier of its own.
            CellAction(
                trailing = ItemStyle.Trailing.TrailingNavButton,
            )
        }
    }
}

@Composable
private fun ThankYouForBuyingTickets() {
    Column(
        modifier = Modifier
            .padding(
                all = dimensionResource(id = R.dimen.padding_l),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_thank_you),
            contentDescription = null,
        )

        // The end padding applies only to the text, so its centered line sits slightly left of the
        // centered image above it.
        TetText(
            text = stringResource(R.string.thank_you),
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen.padding_m))
                .fillMaxWidth(),
            style = TetTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * This preview renders only the left card's content, without the Card wrapper or the row, at the
 * 184 dp height cap.
 */
@Preview(heightDp = 184, showBackground = false)
@Composable
private fun ReceiptSettingsDefaultPreview() {
    TetTheme {
        SendReceiptsAutomatically()
    }
}

/**
 * Night mode is set here, and only the right card's content is rendered, without its Card wrapper.
 */
@Preview(heightDp = 184, showBackground = false, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ReceiptSettingsDarkPreview() {
    TetTheme {
        ThankYouForBuyingTickets()
    }
}
