package no.calvadex.app.feature.travel.drt.trip.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.bottomsheet.BottomSheetIconHeader
import app.compose.bottomsheet.BottomSheetInformationCard
import no.calvadex.app.R
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.cells.CellContent
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.text.TetText

@Preview
@Composable
private fun DemandResponsiveTransportContentOfferPreview() {
    TetTheme(content = { DemandResponsiveTransportMainContent(DemandResponseTransportViewState.offer(), {}, {}) })
}
@Preview
@Composable
private fun DemandResponsiveTransportContentBookedPreview() {
    TetTheme(content = { DemandResponsiveTransportMainContent(DemandResponseTransportViewState.cancelled(), {},{})  })
}

@Composable
fun DemandResponsiveTransportFooterContent(stickyFooterButton: DemandResponseTransportViewState.StickyFooterButton,modifier : Modifier = Modifier){
    PrimaryButton(text = stickyFooterButton.text, onClick = stickyFooterButton.onClick, modifier = modifier.padding(dimensionResource(R.dimen.content_padding)).fillMaxWidth(), state = stickyFooterButton.state)
}

@Composable
fun DemandResponsiveTransportMainContent(state: DemandResponseTransportViewState, paymentCellClicked: () -> Unit, onToggleCountdown: () -> Unit, modifier : Modifier = Modifier,){
    // Padding is applied before verticalScroll, so the bottom gap sits outside the scrolling area
    // and stays fixed instead of scrolling away with the content.
    Column(modifier.padding(bottom = dimensionResource(R.dimen.content_padding)).verticalScroll(rememberScrollState())) {
        // One message is rendered per entry, and both the message tap and its action tap call the
        // same handler.
        state.messages.forEach {
            Message(
                text = it.text,
                // Announces message changes to accessibility services
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                type = it.type,
                icon = it.icon,
                action = it.action,
                onClick = it.onClick,
                onActionClicked = it.onClick,
            )
        }
        // Each optional section puts its spacer inside the let block, so an absent section leaves
        // no extra gap.
        state.tripDetails.getCountdown()?.let { countDown ->
            Spacer(Modifier.size(dimensionResource(R.dimen.section_spacing)))
            DemandResponsiveTransportOfferTimes(countDown)
        }

        state.tripDetails.getPaymentState()?.let {
            Spacer(Modifier.size(dimensionResource(R.dimen.section_spacing)))
            OnCountdownCard(it,onToggleCountdown)
        }
        state.tripDetails.getDialogState()?.let {
            // This card uses card spacing instead of the section spacing used by the other blocks.
            Spacer(Modifier.size(dimensionResource(R.dimen.card_spacing)))
            TetCardWithContent(
                text = it.titleText,
                secondaryText = it.descriptionText,
            )
        }
        state.payment?.let { payment ->
            Spacer(Modifier.size(dimensionResource(R.dimen.section_spacing)))
            val title = stringResource(R.string.drt_payment_title)
            val paymentMethodItem = payment.paymentMethod?.let { method ->
                ListItem.DetailedItem(
                    method.title,
                    method.subtitle,
                    if (method.showNotice) stringResource(R.string.drt_payment_method_notice) else null,
                    leadingContent = method.leadingContent,
                    trailingContent = method.trailingContent,
                    onClick = { paymentCellClicked() },
                )
            }
            // listOfNotNull drops the payment method row when no method is set, leaving only the
            // price row under the title.
            TetList(
                listOfNotNull(
                    paymentMethodItem,
                    ListItem.NormalItem(
                        header = stringResource(R.string.drt_price_label),
                        trailingContent = CellContent.Trailing.Text(payment.price),
                    ),
                ),
                title = title,
            )
        }

        // The trip summary is always shown, whatever optional sections above are present.
        Spacer(Modifier.size(dimensionResource(R.dimen.section_spacing)))
        TripSummaryContent(state.tripSummary)

        state.onLinkClicked?.let { onClick ->
            Spacer(Modifier.size(dimensionResource(R.dimen.section_spacing)))
            // Two spacers are stacked here, so the gap above the link is section spacing plus card
            // spacing.
            Spacer(Modifier.height(dimensionResource(R.dimen.card_spacing)))
            TetText(
                stringResource(R.string.drt_link_text),
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
                style = TetTheme.typography.body.link,
                textAlign = TextAlign.Center,
            )
        }
    }


}

@Composable
fun DemandResponsiveTransportOfferTimes(state: DemandResponseTransportViewState.OfferTimes){
    // IntrinsicSize.Max makes the row as tall as the taller card, so both cards end up the same
    // height even when one text wraps.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_padding)),
    ) {
        BottomSheetInformationCard(
            modifier = Modifier.weight(1f).semantics(mergeDescendants = true) { },
            titleText = stringResource(R.string.drt_pickup_time_title),
            iconResource = R.drawable.ic_pickup_time,
            informationText = state.getPickupTime(),
        )
        BottomSheetInformationCard(
            modifier = Modifier.weight(1f).semantics(mergeDescendants = true) { },
            titleText = stringResource(R.string.drt_arrival_time_title),
            iconResource = R.drawable.ic_arrival_time,
            informationText = state.getArrivalTime(),
        )
    }

}

@Composable
fun DemandResponsiveTransportPeekContent(title: String?, description: String?, onCloseClicked: () -> Unit, modifier: Modifier =Modifier){
    // The close button is always shown, and its tap goes straight to onCloseClicked.
    BottomSheetIconHeader(
        modifier = modifier.padding(vertical = dimensionResource(R.dimen.content_padding)),
        iconResource = R.drawable.ic_drt_header,
        titleText = stringResource(R.string.drt_peek_title),
        defaultExpandedTitle = title,
        defaultExpandedDescription = description,
        showCloseButton = true,
        onCloseClicked = onCloseClicked,
    )
}
