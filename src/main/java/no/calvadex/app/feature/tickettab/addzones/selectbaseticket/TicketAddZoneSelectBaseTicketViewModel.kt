/*
 * Holds the selection state for the base-ticket picker. On construction it turns each offer's
 * ticket into display data and preselects the first offer's ticket. After that, onTicketClicked
 * replaces the selected id, and the screen collects the resulting state flow.
 */
package no.calvadex.app.feature.tickettab.addzones.selectbaseticket

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.cumulativeRemainingPercent
import no.calvadex.app.common.extensions.describeWithResources
import no.calvadex.app.feature.tickettab.common.TicketItemStateExtension
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer

class TicketAddZoneSelectBaseTicketViewModel(
    private val additionalZoneOffers: List<AdditionalZoneOffer>,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * The initial state is built during property initialization, so additionalZoneOffers must be
     * non-empty or first() throws at construction.
     */
    private val _uiState = MutableStateFlow(createInitialState())

    val uiState: StateFlow<TicketAddZoneSelectBaseTicketViewState>
        get() = _uiState.asStateFlow()

    private fun createInitialState(): TicketAddZoneSelectBaseTicketViewState {
        val selectedTicketId =
            additionalZoneOffers
                .first()
                .ticket.id
        // One item per offer, in offer order, so the list mirrors the offers the screen searches
        // on confirm.
        val tickets =
            additionalZoneOffers.map {
                toTicketItem(it)
            }

        return TicketAddZoneSelectBaseTicketViewState(
            selectedTicketId,
            tickets,
        )
    }

    private fun toTicketItem(additionalZoneOffer: AdditionalZoneOffer): TicketAddZoneSelectedTicketData {
        val ticket = additionalZoneOffer.ticket
        return TicketAddZoneSelectedTicketData(
            title =
                TicketItemStateExtension.getCumulativeExpirationText(
                    ticket = ticket,
                    resourceProvider = resourceProvider,
                ),
            progressBarValue = ticket.cumulativeRemainingPercent().div(100f),
            passenger = ticket.passengers.describeWithResources(resourceProvider),
            zone =
                TicketItemStateExtension.getZonesMessage(
                    ticket = ticket,
                    resourceProvider = resourceProvider,
                ),
            ticketId = ticket.id,
        )
    }

    /**
     * Stores the id as given; the screen's confirm lookup expects it to be one of the offers'
     * ticket ids.
     */
    fun onTicketClicked(ticketId: String) {
        _uiState.update { it.copy(selectedTicket = ticketId) }
    }
}
