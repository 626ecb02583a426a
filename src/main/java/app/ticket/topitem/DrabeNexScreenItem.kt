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
import no.calvadex.app.common.extensions.formatted
import no.calvadex.app.common.extensions.joinTicketInfo
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.calvadex.app.feature.tickettab.common.TicketState2
import no.renbeto.ds.common.extensions.dashedBorder
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.DsTheme
import no.renbeto.ds.view.buttons.DsIconButton
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.text.DsText

/**
 * The when blocks below have no else branch, so adding a TicketState2 subtype stops compilation
 * here until every block handles it.
 */
@Composable
internal fun DrabeNexScreenItem(
    state: TicketState2,
    modifier: Modifier = Modifier,
) {
    // Only pending tickets get a dashed outline. The other states differ only by background
    // colour.
    val isPending = state is TicketState2.PendingTicket

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            modifier
                .background(
                    color =
                        when (state) {
                            is TicketState2.NotValidTicket -> DsTheme.colors.others.surfaceVariant
                            is TicketState2.PendingTicket -> DsTheme.colors.others.surfaceVariant
                            is TicketState2.ValidTicket -> DsTheme.colors.others.surface
                        },
                    shape =
                        RoundedCornerShape(
                            bottomEnd = dimensionResource(R.dimen.padding_large),
                            bottomStart = dimensionResource(R.dimen.padding_large),
                        ),
                ).fillMaxWidth()
                .onCondition(isPending) {
                    // The top corners are zero to match the background shape, which rounds only
                    // the bottom. Padding comes after, so the border follows the outer edge and
                    // the content sits inside it.
                    dashedBorder(
                        color = DsTheme.colors.others.outline,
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
                tint = DsTheme.colors.others.onSurface,
            )

            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.padding_large)))

            val title =
                when (state) {
                    is TicketState2.NotValidTicket -> state.title
                    is TicketState2.PendingTicket -> state.startTimeValue
                    is TicketState2.ValidTicket -> state.title
                }

            val subTitle =
                when (state) {
                    is TicketState2.NotValidTicket -> state.startTimeValue
                    is TicketState2.PendingTicket -> state.titleValue
                    is TicketState2.ValidTicket -> state.expiredTimeValue
                }

            val description =
                when (state) {
                    is TicketState2.NotValidTicket -> {
                        state.zones.formatDetails(state.extraInfoValue, state.excludedTransportModesValue)
                    }

                    is TicketState2.PendingTicket -> {
                        // Only the pending state passes extraInfoValue through formatted() before
                        // it becomes the leading text.
                        state.zones.formatDetails(state.extraInfoValue.formatted(), state.excludedTransportModesValue)
                    }

                    is TicketState2.ValidTicket -> {
                        state.zones.formatDetails(state.extraInfoValue, state.excludedTransportModesValue)
                    }
                }

            Column(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_tiny)),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f),
            ) {
                // For a pending ticket the start time is the headline and the title moves to the
                // second line.
                DsText(
                    text = title,
                    style = DsTheme.typography.body1Bold,
                )

                DsText(
                    text = subTitle,
                    style = DsTheme.typography.smallNormal,
                )

                DsText(
                    text = description,
                    style = DsTheme.typography.body1Bold,
                )
            }

            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.padding_small)))

            DsIconButton(
                iconButtonSize = IconSize.SIZE_24,
            )
        },
    )
}

/**
 * Builds "lead, excluded modes, joined info" and skips absent parts. For example, lead "Zone 1",
 * excluded "Bus" and joined "Adult" give "Zone 1, bus, Adult". With both of the last two null, the
 * result is just "Zone 1".
 */
private fun List<TicketExtraInfoField>.formatDetails(
    zone: String,
    excludedTransportModesValue: String?,
): String {
    val detailsExtraInfoValue = joinTicketInfo()
    // lowercase() applies to this segment only, so the lead and the joined info keep their case.
    val excludedTransports = excludedTransportModesValue?.let { ", $it".lowercase() } ?: ""

    return "$zone$excludedTransports${if (detailsExtraInfoValue != null) ", $detailsExtraInfoValue" else ""}"
}
