/*
 * Renders one ticket-history entry as a clickable card. The public composable turns a
 * ProductHistoryTicket into four display strings: zone text, a passenger description, a
 * "registered" label and the formatted end date. It hands them to a private overload that only
 * lays out strings, so the preview can drive the layout without a ticket. Inside the card, a
 * narrow coloured bar sits left of a text column. The column reports its height through
 * onSizeChanged into remembered state, and the bar takes that height on the next recomposition.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import no.calvadex.app.R
import no.calvadex.app.common.extensions.describeV3
import no.calvadex.app.common.extensions.formatLongDateTime
import no.calvadex.app.common.extensions.getZoneNamesText
import no.calvadex.app.common.extensions.pxToDp
import no.calvadex.lib.data.ticketV2.model.ProductHistoryTicket
import no.calvadex.lib.data.ticketV2.model.TicketTag
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText
import org.koin.compose.koinInject
import preview.PreviewMarker

/**
 * Builds the display strings from the ticket and delegates to the layout overload; a tap on the
 * card goes straight to onClick.
 */
@Composable
fun TicketHistoryListItem(
    productHistory: ProductHistoryTicket,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // DeviceInfo is resolved from Koin, so a DeviceInfo binding must exist wherever this item is
    // composed; its isSupported result is passed to formatLongDateTime.
    val deviceInfo: DeviceInfo = koinInject<DeviceInfo>()

    val zoneNames =
        stringResource(R.string.app_ticket_history_zone, productHistory.zoneList.getZoneNamesText(context))
    val passengers = productHistory.passengers.describeV3(context)
    // Locale.ROOT makes the lowercasing independent of the device language, so a type name
    // "Single" becomes "single" under any locale.
    val ticketType = productHistory.ticketTypeName.lowercase(Locale.ROOT)
    // A ticket tagged Reis shows the registered text followed by the lowercased expired-date
    // string instead of its type name. Any other ticket shows the registered text followed by the
    // lowercased type name, for example "<registered> single".
    val type =
        if (productHistory.tags.contains(TicketTag.Reis)) {
            "${stringResource(R.string.app_ticket_history_registered)} ${stringResource(
                R.string.app_general_date_expired,
            ).lowercase()}"
        } else {
            "${stringResource(R.string.app_ticket_history_registered)} $ticketType"
        }

    // The time shown is the ticket's end date converted to a local date-time, not its start date.
    TicketHistoryListItem(
        zoneNames = zoneNames,
        passengers = passengers,
        ticketType = type,
        time = productHistory.endDate.toLocalDateTime().formatLongDateTime(deviceInfo.isSupported()),
        onClick = onClick,
    )
}

/**
 * Layout-only overload that takes ready-made strings; nothing in it reads the ticket.
 */
@Composable
private fun TicketHistoryListItem(
    zoneNames: String,
    passengers: String,
    ticketType: String,
    time: String,
    onClick: () -> Unit,
) {
    TetCard(
        modifier =
            Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.item_padding_horizontal),
                    vertical = dimensionResource(R.dimen.item_padding_vertical),
                ).fillMaxWidth(),
        onClick = onClick,
    ) {
        // Context is read inside the card so the size callback below can convert the column's
        // pixel height to dp.
        val context = LocalContext.current
        // Height of the text column in dp, used as the height of the bar beside it
        var measuredHeight by remember { mutableIntStateOf(110) }
        // CenterVertically centres the bar against the text column; once the bar's height matches
        // the column, both span the full row height.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative bar whose width and corner radius reuse the item padding dimensions. Its
            // height lags the column by one recomposition, starting from the remembered initial
            // value until the first measurement arrives.
            Spacer(
                modifier =
                    Modifier
                        .width(dimensionResource(R.dimen.item_padding_vertical))
                        .background(
                            color = TetTheme.colors.surface.value,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.item_padding_horizontal)),
                        ).height(
                            measuredHeight.dp,
                        ),
            )

            Column(
                modifier =
                    Modifier
                        .padding(start = dimensionResource(R.dimen.item_padding_horizontal))
                        .weight(1f)
                        .onSizeChanged {
                            // Writing state here triggers a recomposition that resizes the Spacer.
                            // The column's height does not depend on the bar, so the value settles
                            // after one update. toInt drops any fraction of a dp.
                            measuredHeight = context.pxToDp(it.height).toInt()
                        },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TetText(
                    text = ticketType,
                    style = TetTheme.typography.title,
                )

                TetText(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.item_padding_vertical)),
                    text = zoneNames,
                    style = TetTheme.typography.body,
                    color = TetTheme.colors.surface.text,
                    iconTint = TetTheme.colors.surface.icon,
                    icon = R.drawable.ic_zone,
                )

                TetText(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.item_text_spacing)),
                    text = passengers,
                    style = TetTheme.typography.body,
                    color = TetTheme.colors.surface.text,
                    iconTint = TetTheme.colors.surface.iconAccent,
                    icon = R.drawable.ic_passengers,
                )

                // SpaceBetween pushes the time to the start and the validity label to the end;
                // when the two do not fit on one line, FlowRow wraps the label onto a second line.
                FlowRow(
                    modifier =
                        Modifier
                            .padding(
                                top = dimensionResource(R.dimen.item_text_spacing),
                            ).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalArrangement = Arrangement.Center,
                ) {
                    TetText(
                        modifier =
                            Modifier.padding(
                                end = dimensionResource(R.dimen.item_text_spacing),
                            ),
                        text = time,
                        style = TetTheme.typography.body,
                        color = TetTheme.colors.surface.text,
                        iconTint = TetTheme.colors.surface.icon,
                        icon = R.drawable.ic_time,
                    )

                    // This label is a fixed string resource, not derived from the ticket. It uses
                    // a trailing icon, while the other rows use a leading one.
                    TetText(
                        modifier =
                            Modifier.padding(
                                start = dimensionResource(R.dimen.item_text_spacing),
                            ),
                        text = stringResource(R.string.app_ticket_history_valid_for_relativity),
                        style = TetTheme.typography.label,
                        color = TetTheme.colors.surface.textAccent,
                        iconTint = TetTheme.colors.surface.icon,
                        trailingIcon = R.drawable.ic_validity,
                    )
                }
            }
        }
    }
}

/**
 * The preview feeds literal strings to the private overload, so it needs neither a
 * ProductHistoryTicket nor a Koin-provided DeviceInfo.
 */
@PreviewMarker
@Composable
private fun TicketHistoryItemPreview() {
    TetTheme {
        TicketHistoryListItem(
            zoneNames = "Zone 1",
            passengers = "1 adult",
            ticketType = "Registered single ticket",
            time = "1 Jan 2024 12:00",
            onClick = {},
        )
    }
}
