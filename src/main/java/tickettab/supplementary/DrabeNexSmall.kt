/*
 * Renders one ticket state as a compact row. Invalid and pending tickets go to BrivoLixDefault
 * with a title colour for their state, while valid tickets go to BrivoLixValid with their progress
 * and a time-left toggle. Every branch builds its subtitle with joinWithComma, so travellers come
 * before zones. The preview functions wrap the composable in TetTheme and feed it samples from the
 * preview providers.
 */
package tickettab.supplementary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import no.calvadex.app.AppResources
import no.calvadex.app.feature.tickettab.common.DrabeNexPreviewProvider
import no.calvadex.app.feature.tickettab.common.DrabeNexSimplePreviewProvider
import no.calvadex.app.feature.tickettab.common.DrabeNexStartingSoonPreviewProvider
import no.calvadex.app.feature.tickettab.common.TicketState2
import no.renbeto.ds.themes.TetTheme
import brivolix.BrivoLixDefault
import brivolix.BrivoLixValid

@Preview
@Composable
private fun DrabeNexNotValidOnThisDevicePreview(
    @PreviewParameter(DrabeNexSimplePreviewProvider::class) ticket: TicketState2.NotValidTicket,
) {
    TetTheme {
        DrabeNexSmall(
            ticket,
        )
    }
}

@Preview
@Composable
private fun DrabeNexPendingTicketPreview(
    @PreviewParameter(DrabeNexStartingSoonPreviewProvider::class) ticket: TicketState2.PendingTicket,
) {
    TetTheme {
        DrabeNexSmall(
            ticket,
        )
    }
}

/**
 * This provider yields the base TicketState2 type, so its samples can reach any branch of
 * DrabeNexSmall.
 */
@Preview
@Composable
private fun DrabeNexValidTicketPreview(
    @PreviewParameter(DrabeNexPreviewProvider::class) ticket: TicketState2,
) {
    TetTheme {
        DrabeNexSmall(
            ticket,
        )
    }
}

@Composable
fun DrabeNexSmall(
    ticketItemState: TicketState2,
    modifier: Modifier = Modifier,
) {
    // For zones "1" and travellers "1 adult", each branch shows the subtitle "1 adult, 1", because
    // joinWithComma puts its right operand first.
    when (ticketItemState) {
        is TicketState2.NotValidTicket -> {
            // The localised not-valid text goes after the ticket title, so a title "Single"
            // becomes "Single, " followed by that string.
            BrivoLixDefault(
                modifier = modifier,
                title = "${ticketItemState.title}, ${stringResource(AppResources.StringIds.notValidTicket)}",
                subtitle = ticketItemState.zones joinWithComma ticketItemState.travellers,
                titleColor = AppResources.Dimens.notValidTicketItem,
            )
        }

        is TicketState2.PendingTicket -> {
            // Pending tickets lead with the start time, as in "10:00, Single", while the other two
            // branches put the title first.
            BrivoLixDefault(
                title = "${ticketItemState.startTime}, ${ticketItemState.title}",
                subtitle = ticketItemState.zones joinWithComma ticketItemState.travellers,
                titleColor = AppResources.Dimens.pendingTicketItem,
                modifier = modifier,
            )
        }

        is TicketState2.ValidTicket -> {
            // Only this branch passes progress, and its title ends with expiredTime.
            BrivoLixValid(
                title = "${ticketItemState.title}, ${ticketItemState.expiredTime}",
                subtitle = ticketItemState.zones joinWithComma ticketItemState.travellers,
                progress = ticketItemState.progress,
                modifier = modifier,
                showTimeLeftToggle = true,
            )
        }
    }
}

// Puts [other] first: "other, this".
private infix fun String.joinWithComma(other: String): String {
    return "$other, $this"
}
