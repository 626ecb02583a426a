/*
 * Renders the bottom-sheet screens for a demand-responsive trip from a
 * DemandResponseTransportViewState. The main content stacks messages, offer times, a countdown
 * card, a queue card, payment rows, a trip summary and a cancel link. The optional sections appear
 * only when their state fields are non-null, while the messages list and the trip summary are
 * always drawn. The footer and peek composables are separate entry points for the sticky button
 * and the collapsed header. User actions leave through lambdas supplied by the caller, and the
 * only state held here is the remembered scroll position.
 */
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
import no.calvadex.lib.data.drt.model.TripStatus
import testdata.DemandResponsiveTransportTestData
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.text.TetText

/**
 * Picks test data by indexing tripStates with the OFFERED enum ordinal, so the preview relies on
 * tripStates being ordered like TripStatus.
 */
@Preview
@Composable
private fun DemandResponsiveTransportContentOfferPreview() {
    TetTheme(content = { DemandResponsiveTransportMainContent(DemandResponseTransportViewState(DemandResponsiveTransportTestData.tripStates.elementAt(TripStatus.OFFERED.ordinal), stickyFooterButton = null, cancelBookingClicked = null), {}, {}) })
}
/**
 * Renders the CANCELLED_BY_CUSTOMER entry, again by ordinal, with no footer button, no cancel link
 * and empty click handlers.
 */
@Preview
@Composable
private fun DemandResponsiveTransportContentBookedPreview() {
    TetTheme(content = { DemandResponsiveTransportMainContent(DemandResponseTransportViewState(DemandResponsiveTransportTestData.tripStates.elementAt(TripStatus.CANCELLED_BY_CUSTOMER.ordinal), stickyFooterButton = null, cancelBookingClicked = null), {},{})  })
}

@Composable
fun DemandResponsiveTransportFooterContent(stickyFooterButton: DemandResponseTransportViewState.StickyFooterButton,modifier : Modifier = Modifier){
    // Padding is applied to the caller's modifier before fillMaxWidth, so the button spans the
    // full width minus the content padding on each side. The loading state is passed straight
    // through from the view state.
    PrimaryButton(text = stickyFooterButton.text, onClick = stickyFooterButton.onClick, modifier = modifier.padding(dimensionResource(R.dimen.content_padding)).fillMaxWidth(), loadingState = stickyFooterButton.state)
}

@Composable
fun DemandResponsiveTransportMainContent(state: DemandResponseTransportViewState, paymentCellClicked: () -> Unit, onToggleCountdown: () -> Unit, modifier : Modifier = Modifier,){
    // Padding comes before verticalScroll, so the bottom padding sits outside the scrolling area
    // rather than scrolling with the content.
    Column(modifier.padding(bottom = dimensionResource(R.dimen.content_padding)).verticalScroll(rememberScrollState())) {
        state.messages.forEach {
            // The same handler is passed as both onClick and onAction, so tapping the message or
            // its action does the same thing.
            Message(
                text = it.text,
                // Announces message changes to accessibility services
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                type = it.type,
                iconOverride = it.icon,
                action = it.action,
                onClick = it.onClick,
                onAction = it.onClick,
            )
        }
        // Each optional section brings its own leading spacer, so a missing section leaves no
        // empty gap.
        state.updatableState.offerTimes?.let { countDown ->
            Spacer(Modifier.size(dimensionResource(R.dimen.section_spacing)))
            DemandResponsiveTransportOfferTimes(countDown)
        }

        state.updatableState.eta?.let {
            Spacer(Modifier.size(dimensionResource(R.dimen.section_spacing)))
            DemandResponsiveTransportCountdownCard(it,onToggleCountdown)
        }
        state.updatableState.queueMessage?.let {
            // Uses card_spacing instead of section_spacing, which places the queue card at a
            // different distance from the element above it.
            Spacer(Modifier.size(dimensionResource(R.dimen.card_spacing)))
            TetCardWithContent(
                title = it.title,
                description = it.description,
            )
        }
        state.paymentState?.let { payment ->
            Spacer(Modifier.size(dimensionResource(R.dimen.section_spacing)))
            val title = stringResource(R.string.drt_payment_title)
            // A payment method row exists only when paymentMethod is set, and listOfNotNull drops
            // it otherwise. The price row always remains, and an expired method adds a notice
            // string as its third argument.
            val paymentMethodItem = payment.paymentMethod?.let { method ->
                ListItem.PaymentItem(
                    method.name,
                    method.description,
                    if (method.isExpired) stringResource(R.string.drt_payment_method_notice) else null,
                    type = method.type,
                    action = method.action,
                    onClick = { paymentCellClicked() },
                )
            }
            // Always has the title, and holds either one row (price only) or two rows (method,
            // then price).
            TetList(
                listOfNotNull(
                    paymentMethodItem,
                    ListItem.NormalItem(
                        text = stringResource(R.string.drt_price_label),
                        trailing = ItemStyle.Trailing.Text(payment.price),
                        onClick = null,
                    ),
                ),
                title = title,
            )
        }

        Spacer(Modifier.size(dimensionResource(R.dimen.section_spacing)))
        // The trip summary is always shown, but its three callbacks are empty lambdas, so its taps
        // do nothing on this screen.
        DemandResponsiveTransportTripSummary(state.updatableState.tripSummary, {}, {}, {})

        state.cancelBookingClicked?.let { onClick ->
            Spacer(Modifier.size(dimensionResource(R.dimen.section_spacing)))
            // Stacks on the spacer above it, so the gap before the cancel link is section_spacing
            // plus card_spacing.
            Spacer(Modifier.height(dimensionResource(R.dimen.card_spacing)))
            // Padding is applied after clickable, so the 12dp lies inside the tap area and
            // enlarges the touch target around the text.
            TetText(
                stringResource(R.string.drt_link_text),
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
                style = TetTheme.typography.messageLink,
                textAlign = TextAlign.Center,
            )
        }
    }


}

@Composable
fun DemandResponsiveTransportOfferTimes(state: DemandResponseTransportViewState.OfferTimes){
    // Intrinsic max height makes both cards as tall as the taller one, and weight(1f) on each
    // splits the width equally.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_padding)),
    ) {
        // mergeDescendants lets a screen reader read each card's title and time as a single item.
        BottomSheetInformationCard(
            modifier = Modifier.weight(1f).semantics(mergeDescendants = true) { },
            title = stringResource(R.string.drt_pickup_time_title),
            iconRes = R.drawable.ic_pickup_time,
            primaryText = state.pickupTime,
        )
        BottomSheetInformationCard(
            modifier = Modifier.weight(1f).semantics(mergeDescendants = true) { },
            title = stringResource(R.string.drt_arrival_time_title),
            iconRes = R.drawable.ic_arrival_time,
            primaryText = state.arrivalTime,
        )
    }

}

@Composable
fun DemandResponsiveTransportPeekContent(title: String?, description: String?, onCloseClicked: () -> Unit, modifier: Modifier =Modifier){
    // The header title is always the fixed peek string. The title parameter becomes the subtitle,
    // and description is used only as the content description.
    BottomSheetIconHeader(
        modifier = modifier.padding(vertical = dimensionResource(R.dimen.content_padding)),
        iconRes = R.drawable.ic_drt_header,
        title = stringResource(R.string.drt_peek_title),
        subtitle = title,
        contentDescription = description,
        onClose = onCloseClicked,
    )
}
