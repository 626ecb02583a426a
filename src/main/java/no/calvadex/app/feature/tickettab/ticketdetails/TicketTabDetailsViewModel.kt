package no.calvadex.app.feature.tickettab.ticketdetails

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import no.calvadex.app.feature.tickettab.common.TicketListState
import no.calvadex.app.feature.tickettab.common.toTicketItemStateWithDefaults
import no.calvadex.lib.data.ticketv3.TicketV3
import no.renbeto.ds.view.buttons.ButtonStyle
import timber.log.Timber

class TicketTabDetailsViewModel() {
    // Orders buttons by style, with call-to-action buttons last
    class CtaLastComparator : Comparator<TicketDetailsCallToActionButton> {
        /**
         * CTA maps to Int.MAX_VALUE, so it sorts after every other style. Other styles keep enum
         * ordinal order. Two CTA buttons compare equal.
         */
        override fun compare(
            first: TicketDetailsCallToActionButton,
            second: TicketDetailsCallToActionButton,
        ): Int = compareValues(
            if (first.type == ButtonStyle.CTA) Integer.MAX_VALUE else first.type.ordinal,
            if (second.type == ButtonStyle.CTA) Integer.MAX_VALUE else second.type.ordinal,
        )
    }

    private suspend fun loadTickets(tickets: TicketListState) {
        val ticketItem =
            tickets.tickets.find {
                it.id == this.mainTicketId
            }
        // A missing ticket waits 500 ms, then may emit TicketMissing. It returns without touching
        // uiState.
        if (ticketItem == null) {
            delay(500L)
            if (notifyWhenTicketMissing) {
                events.emit(TicketTabDetailsEvent.TicketMissing)
            }
            return
        }
        // Only the first non-expired supplementary ticket is used. A failed cast or lookup gives
        // null, so the details still render without it.
        val drabeNex =
            try {
                (ticketItem as TicketV3).getSupplementaryTickets().firstOrNull { !it.isExpired() }
            } catch (e: Exception) {
                Timber.a("Did not manage to convert supplementary ticket to ticket")
                null
            }

        val itemState =
            ticketItem.toTicketItemStateWithDefaults(
                this@TicketTabDetailsViewModel.resources,
                clock,
            )
        // update may rerun this lambda if the state changed at the same time, so the builders
        // below can run more than once.
        uiState.update { state ->
            val messageState = getTicketMessage(itemState, tickets)
            val ticketInfo = loadTicketInfo(itemState, ticketItem, drabeNex)
            val supplementaryItems = getSupplementaryItems(itemState, drabeNex)
            val actions = loadTicketActions(itemState, ticketItem)
            val buttons = getButtons(itemState, ticketItem, drabeNex)
            // Arguments are positional and must follow the order of the state's constructor
            // parameters.
            state.copy(itemState, ticketInfo, supplementaryItems, messageState, buttons, actions)
        }
    }
}
