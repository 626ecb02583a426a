/*
 * Draws one full-width ticket row: an icon, three lines of text and a navigation chevron on the
 * right. The ticket state variant picks the background colour and what goes in the title and
 * subtitle. Only a pending ticket also gets a dashed outline. Every variant builds its description
 * line the same way, through formatDetails, from zones, excluded transport modes and the extra
 * info fields.
 */
package app.ticket.topitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.joinTicketInfo
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.calvadex.app.feature.tickettab.common.TicketState2
import no.renbeto.ds.common.extensions.dashedBorder
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.text.TetText

@Composable
internal fun DrabeNexScreenItem(
    state: TicketState2,
    modifier: Modifier = Modifier,
) {
    // Only the dashed outline depends on this flag; the colour and text choices match on the state
    // variant directly.
    val isPending = state is TicketState2.PendingTicket

    // Background and border come before padding in the chain, so both cover the padded area. Only
    // the bottom corners are rounded, and the top corners stay square.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            modifier
                .background(
                    color =
                        when (state) {
                            is TicketState2.NotValidOnThisDevice -> TetTheme.colors.materialColors.surfaceVariant
                            is TicketState2.PendingTicket -> TetTheme.colors.materialColors.surfaceVariant
                            is TicketState2.ValidTicket -> TetTheme.colors.materialColors.surface
                        },
                    shape =
                        RoundedCornerShape(
                            bottomEnd = dimensionResource(R.dimen.padding_large),
                            bottomStart = dimensionResource(R.dimen.padding_large),
                        ),
                ).fillMaxWidth()
                .onCondition(isPending) {
                    // Uses the same bottom radius as the background, so the dashed line follows
                    // the filled shape; the top radii are zero.
                    dashedBorder(
                        color = TetTheme.colors.materialColors.outline,
                        shape =
                            RoundedCornerShape(
                                topEnd = 0.dp,
                                topStart = 0.dp,
                                bottomStart = dimensionResource(R.dimen.padding_large),
                                bottomEnd = dimensionResource(R.dimen.padding_large),
                            ),
                    )
                }.padding(dimensionResource(R.dimen.padding_large)),
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_proof_of_passage),
                contentDescription = null,
                modifier = Modifier,
                tint = TetTheme.colors.materialColors.onSurface,
            )

            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.padding_large)))

            val title =
                when (state) {
                    is TicketState2.NotValidOnThisDevice -> state.title
                    is TicketState2.PendingTicket -> state.startTime
                    is TicketState2.ValidTicket -> state.title
                }

            val subTitle =
                when (state) {
                    is TicketState2.NotValidOnThisDevice -> state.startTime
                    is TicketState2.PendingTicket -> state.title
                    is TicketState2.ValidTicket -> state.expiredTime
                }

            val description =
                when (state) {
                    is TicketState2.NotValidOnThisDevice -> {
                        // All three branches call the same formatter on the same fields, so the
                        // description differs only by the state's data.
                        state.extraInfo.formatDetails(state.zones, state.excludedTransportModes)
                    }

                    is TicketState2.PendingTicket -> {
                        // The other version formatted the pending lead; the built state's zones come as they are.
                        state.extraInfo.formatDetails(state.zones, state.excludedTransportModes)
                    }

                    is TicketState2.ValidTicket -> {
                        // For a valid ticket, the description sits under the expiry time, which is
                        // used as the subtitle.
                        state.extraInfo.formatDetails(state.zones, state.excludedTransportModes)
                    }
                }

            Column(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_tiny)),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f),
            ) {
                // For a pending ticket the start time comes first and the title moves into the
                // subtitle; the other two variants lead with the title.
                TetText(
                    text = title,
                    style = TetTheme.typography.tidUi16Bold,
                )

                // The subtitle is the start time when the ticket is not valid on this device, the
                // title when it is pending, and the expiry time when it is valid.
                TetText(
                    text = subTitle,
                    style = TetTheme.typography.tidUi14,
                )

                // The description uses the same bold style as the title, so only the subtitle is
                // smaller.
                TetText(
                    text = description,
                    style = TetTheme.typography.tidUi16Bold,
                )
            }

            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.padding_small)))

            NavigationButton(
                size = IconSize.SIZE_24,
            )
        },
    )
}

/**
 * Joins the zone, excluded modes and extra info with ", ". For example, zone "1-2", modes "Bus"
 * and joined info "Adult" give "1-2, bus, Adult".
 */
private fun List<TicketExtraInfoField>.formatDetails(
    zone: String,
    excludedTransportModesValue: String?,
): String {
    // This may be null, and a null value leaves out the whole trailing segment.
    val detailsExtraInfoValue = joinTicketInfo()
    // Lowercasing covers only the mode text, since the prefix is just a comma and space. A null
    // value adds nothing.
    val excludedTransports = excludedTransportModesValue?.let { ", $it".lowercase() } ?: ""

    // The zone always leads without a separator, and each later part brings its own comma.
    return "$zone$excludedTransports${if (detailsExtraInfoValue != null) ", $detailsExtraInfoValue" else ""}"
}
