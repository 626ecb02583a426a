/*
 * Renders the details screen for one ticket from the ticket history. TicketProductDetailsContent
 * checks the state's type and shows either a loading view or a card. When the card branch first
 * appears, it logs a details-viewed event through the AnalyticsClient resolved from Koin.
 * TicketDetails draws the card from plain fields and reports a receipt tap back as an order id,
 * which the content composable wraps in a ShowReceipt action for onViewEvent. The preview feeds a
 * sample details state through the same entry point.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.common.extensions.nestedTopAppBarScroll
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.TitledContentRow
import no.renbeto.ds.view.text.TetText
import org.koin.compose.koinInject
import app.tickethistory.logDetailsViewed

/**
 * The opt-in is needed because TopAppBarScrollBehavior and
 * TopAppBarDefaults.enterAlwaysScrollBehavior are experimental Material3 APIs. The scrollBehavior
 * is only used by the nestedTopAppBarScroll modifier on the details column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TicketProductDetailsContent(
    productHistoryTicket: TicketProductDetailsState,
    onViewEvent: (TicketDetailsAction) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
) {
    // The client is injected here rather than passed in as a parameter, and only the details
    // branch uses it.
    val analyticsClient: AnalyticsClient = koinInject()
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // An Empty state is shown as the loading view, not as an empty message. Only the details
        // branch reads ticket fields.
        when (productHistoryTicket) {
            is TicketProductDetailsState.Empty -> {
                TicketDetailsLoading()
            }

            is TicketProductDetailsState.TicketProductDetails -> {
                // The Unit key makes this effect run once each time the details branch enters
                // composition. Recomposing with new details does not log again. Going from details
                // to Empty and back to details does log a second time.
                LaunchedEffect(Unit) {
                    analyticsClient.logDetailsViewed()
                }
                // With a single child, SpaceBetween places the card at the top of the full-size
                // column.
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedTopAppBarScroll(scrollBehavior),
                ) {
                    // The receipt click becomes a ShowReceipt carrying the order id.
                    // Navigation is left to whoever handles onViewEvent.
                    TicketDetails(
                        zoneDescription = productHistoryTicket.zoneDescription,
                        passengers = productHistoryTicket.passengers,
                        ticketTitle = productHistoryTicket.ticketTitle,
                        startDate = productHistoryTicket.startDate,
                        endDate = productHistoryTicket.endDate,
                        ticketId = productHistoryTicket.ticketId,
                        orderId = productHistoryTicket.orderId,
                        onReceiptClick = { orderId ->
                            onViewEvent(
                                TicketDetailsAction.ShowReceipt(
                                    orderId = orderId,
                                ),
                            )
                        },
                    )
                }
            }
        }
    }
}

/**
 * The card takes flat fields instead of the state object. The nullable orderId decides what the
 * bottom row shows, and the nullable dates are passed straight to their rows.
 */
@Composable
private fun TicketDetails(
    zoneDescription: String,
    passengers: String,
    ticketTitle: String,
    startDate: String?,
    endDate: String?,
    ticketId: String,
    orderId: String?,
    onReceiptClick: (String) -> Unit,
) {
    // The Min intrinsic height sizes the card to its content. This lets the accent bar's
    // fillMaxHeight match the height of the text column instead of the largest available height.
    TetCard(
        modifier = Modifier
            .padding(all = dimensionResource(R.dimen.spacing_default))
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        Row {
            // Vertical accent bar along the left edge of the card
            Spacer(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.spacing_small))
                    .background(
                        color = TetTheme.colors.semantic.surface,
                        shape = RoundedCornerShape(17.dp),
                    ).fillMaxHeight(),
            )

            // weight(1f) gives the text column all the width left after the accent bar, and the
            // start padding keeps the text away from the bar.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(R.dimen.spacing_default)),
            ) {
                TetText(
                    text = ticketTitle,
                    style = TetTheme.typography.title,
                )
                // The zone and passenger lines carry icons. Zone uses the primary icon tint and
                // passengers the secondary tint, and their top gaps step from small to extra
                // small.
                TetText(
                    text = zoneDescription,
                    color = TetTheme.colors.semantic.onSurface,
                    style = TetTheme.typography.body,
                    iconTint = TetTheme.colors.semantic.iconPrimary,
                    icon = R.drawable.ic_zone,
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.spacing_small),
                    ),
                )
                TetText(
                    text = passengers,
                    color = TetTheme.colors.semantic.onSurface,
                    style = TetTheme.typography.body,
                    iconTint = TetTheme.colors.semantic.iconSecondary,
                    icon = R.drawable.ic_passengers,
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.spacing_extra_small),
                    ),
                )

                // startDate and endDate may be null and are passed through unchanged. No fallback
                // text is chosen here.
                TitledContentRow(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.spacing_default)),
                    title = stringResource(R.string.profile_service_valid_from_text),
                    value = startDate,
                )
                TitledContentRow(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.spacing_extra_small)),
                    title = stringResource(R.string.profile_service_valid_to_text),
                    value = endDate,
                )
                // The default top gap sets the ticket id apart from the tighter pair of validity
                // rows above it.
                TitledContentRow(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.spacing_default)),
                    title = stringResource(R.string.profile_ticket_id_text),
                    value = ticketId,
                )
                // A non-null orderId selects the receipt link. Because orderId is a parameter, the
                // smart cast holds inside the click lambda. For example, with orderId "A1", a tap
                // calls onReceiptClick("A1"), which becomes ShowReceipt(orderId = "A1").
                if (orderId != null) {
                    // The full width combined with End arrangement pushes the receipt link to the
                    // right edge of the column.
                    Row(
                        horizontalArrangement = Arrangement.End,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = dimensionResource(R.dimen.spacing_default),
                            ),
                    ) {
                        // clickable sits only on this text, so the tap target is the label and its
                        // trailing icon, not the whole row.
                        TetText(
                            text = stringResource(R.string.profile_see_receipt_text),
                            color = TetTheme.colors.semantic.primary,
                            style = TetTheme.typography.label,
                            trailingIcon = R.drawable.ic_receipt_link,
                            modifier = Modifier
                                .clickable(
                                    onClick = {
                                        onReceiptClick(orderId)
                                    },
                                ),
                        )
                    }
                } else {
                    // Without an order id, the centered used-by text fills the row's place across
                    // the full width.
                    TetText(
                        text = stringResource(R.string.profile_used_by_text),
                        color = TetTheme.colors.semantic.onSurface,
                        style = TetTheme.typography.body,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = dimensionResource(R.dimen.spacing_default),
                            ),
                    )
                }
            }
        }
    }
}

/**
 * PreviewLightDark renders this preview once in the light theme and once in the dark theme.
 */
@PreviewLightDark
@Composable
private fun TicketDetailsPreview() {
    // TetTheme supplies the colors and typography that the card reads through TetTheme.colors and
    // TetTheme.typography.
    TetTheme {
        // orderId is null, so this preview shows the used-by text rather than the receipt
        // link.
        TicketProductDetailsContent(
            productHistoryTicket =
                TicketProductDetailsState.TicketProductDetails(
                    ticketTitle = "Voksen",
                    zoneDescription = "Sone: 1-4",
                    passengers = "Antall: 2",
                    ticketId = "123456",
                    startDate = "01.01.2021",
                    endDate = "31.12.2021",
                    orderId = null,
                ),
            onViewEvent = {
                // Do nothing
            },
        )
    }
}
