/*
 * Renders a tappable card for a demand-responsive trip that shows an arrival title, an optional
 * pickup time line and an optional critical warning, all read from one ETA view state. The public
 * card passes the title, pickup time and countdown flag down to a private header. It shows the
 * warning message below the header when the state asks for it. Taps reach the caller's toggle only
 * when the state is countdownable. A private annotated function builds the card from fixed sample
 * values inside TetTheme.
 */
package no.calvadex.app.feature.travel.drt.trip.ui

import preview.BottomSheet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText

/**
 * The sample is countdownable, so the header shows the countdown icon. Its pickup time is blank,
 * so the pickup line is skipped, and with showWarning false no message appears.
 */
@BottomSheet
@Composable
private fun DRTCountdownCard() {
    TetTheme {
        DemandResponsiveTransportCountdownCard(
            state = DemandResponseTransportViewState.ETA(
                title = "Bestillingsrutten kommer kl 02.01",
                pickupTimeRepresentation = "",
                isCountdownable = true,
                showWarning = false,
                // While booking: no countdown yet and no arrival toggle.
                showCountdown = false,
                showToggle = false,
            ),
            toggleCountdown = {},
        )
    }
}

/**
 * A countdown card showing the estimated time of arrival (ETA) for On-Demand transport.
 *
 * @param state the current state of the countdown card
 * @param toggleCountdown a callback to toggle the countdown state, only invoked when the state is countdownable
 */
@Composable
fun DemandResponsiveTransportCountdownCard(state: DemandResponseTransportViewState.ETA, toggleCountdown: () -> Unit) {
    // Merging descendants makes accessibility services treat the title, icon, pickup text and
    // warning as one node. The card stays clickable even when it is not countdownable, and a tap
    // then does nothing.
    TetCard(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        content = {
            Column {
                Header(
                    title = state.title,
                    pickupTime = state.pickupTimeRepresentation,
                    isCountdownable = state.isCountdownable,
                )
                // The warning sits in the same Column below the header, so it only takes up space
                // when showWarning is true. Its vertical padding separates it from the header
                // above and the card edge below.
                if (state.showWarning) {
                    Message(
                        text = stringResource(R.string.drt_countdown_warning),
                        type = MessageType.WARNING_CRITICAL,
                        iconOverride = R.drawable.ic_warning,
                        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.countdown_message_spacing)),
                    )
                }
            }
        },
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.countdown_card_spacing),
            vertical = 12.dp,
        ),
        onClick = {
            if (state.isCountdownable) toggleCountdown()
        },
    )
}

@Composable
private fun Header(title: String, pickupTime: String, isCountdownable: Boolean) {
    // IntrinsicSize.Max makes the column as wide as its widest child needs, so the row's
    // fillMaxWidth fills only that width, not the whole card.
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .semantics(mergeDescendants = true) {
                // With a polite live region, accessibility services announce changes to the title
                // or pickup time after any current speech instead of interrupting it, for example
                // when the ETA text updates.
                liveRegion = LiveRegionMode.Polite
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            TetText(
                text = title,
                style = TetTheme.typography.heading,
                color = TetTheme.colors.text.primary,
            )
            // The icon appears under the same flag that gates the card's click, so it marks
            // exactly the cards a tap can toggle. It is sized with the card spacing dimension.
            if (isCountdownable) {
                Icon(
                    painter = painterResource(R.drawable.ic_countdown),
                    contentDescription = stringResource(R.string.drt_countdown_toggle),
                    tint = TetTheme.colors.text.secondary,
                    modifier = Modifier.size(dimensionResource(R.dimen.countdown_card_spacing)),
                )
            }
        }
        // isNotBlank drops the line when the text is empty or only whitespace, so no blank gap is
        // left under the title.
        if (pickupTime.isNotBlank()) {
            TetText(
                text = pickupTime,
                style = TetTheme.typography.body,
            )
        }
    }
}
