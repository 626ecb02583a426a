/*
 * Loads one ticket by id when the ViewModel is created and turns it into display strings,
 * published on uiState as a TicketProductDetailsState. Failures and receipt requests go out as
 * one-off TicketDetailsEffect values on events. The init coroutine calls getTicketById, then hands
 * Success or Partial data to updateTicketState, or emits an error message. The screen sends user
 * actions through onEvent. uiState stays Empty until a Ticket has been mapped.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDateTimeWithSeconds
import no.calvadex.app.common.extensions.describeV3WithResources
import no.calvadex.app.common.extensions.zoneDescription
import no.calvadex.lib.data.common.DataResult
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.PickupTicket
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.Ticket2
import timber.log.Timber

/**
 * ViewModel responsible of loading a ticket details.
 *
 * @property ticketDataSource  Source of ticket data.
 * @property ticketId          Id of the ticket
 */
internal class TicketProductDetailsViewModel(
    private val ticketId: String,
    private val ticketDataSource: TicketRepository2,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    private var currentTicket: Ticket? = null

    private var mutableUiState = MutableStateFlow<TicketProductDetailsState>(TicketProductDetailsState.Empty)
    val uiState: StateFlow<TicketProductDetailsState> get() = mutableUiState
    /**
     * Has no replay, so an effect emitted while nothing collects events is dropped rather than
     * delivered later.
     */
    private val mutableEvents = MutableSharedFlow<TicketDetailsEffect>()
    val events: SharedFlow<TicketDetailsEffect> = mutableEvents

    init {
        viewModelScope.launch {
            val ticketResult = ticketDataSource.getTicketById(ticketId)

            // Partial data is shown exactly like Success; only Error leaves the state Empty and
            // emits an error effect instead.
            when (ticketResult) {
                is DataResult.Success -> updateTicketState(ticketResult.data)
                is DataResult.Error -> {
                    Timber.d("Ticket_V4 returned an error.")
                    mutableEvents.emit(TicketDetailsEffect.Error(resourceProvider.getString(R.string.ticket_details_error)))
                }
                is DataResult.Partial -> updateTicketState(ticketResult.data)
            }.also { }
        }
    }

    private fun showReceipt(receiptNumber: String) {
        viewModelScope.launch {
            mutableEvents.emit(TicketDetailsEffect.LaunchReceipt(receiptNumber))
        }
    }

    private fun updateTicketState(ticketData: Ticket2) {
        when (ticketData) {
            is Ticket -> {
                currentTicket = ticketData

                val passengers = ticketData.passengers.describeV3WithResources(resourceProvider)
                val ticketZones = ticketData.zoneDescription(resources = resourceProvider)

                // Lowercased so the product name reads as the second word of the title, after the
                // ticket string, for example "<ticket> <product name>".
                val ticketType = ticketData.readableTicketType.productName.lowercase()

                val ticketTitle: String
                // Tickets with the special tag show the lowercased accessibility label in place of
                // the product type.
                if (ticketData.hasSpecialTag) {
                    val specialTag = resourceProvider.getString(R.string.ticket)
                    val accessibilityTag = resourceProvider.getString(R.string.tag_accessibility).lowercase()
                    ticketTitle = "$specialTag $accessibilityTag"
                } else {
                    val ticketSoma = resourceProvider.getString(R.string.ticket)
                    ticketTitle = "$ticketSoma $ticketType"
                }

                // Expiration is nullable, so endDate can be null, while the activation time is
                // always formatted into startDate.
                val expiresAt = ticketData.expirationDateTime?.formatDateTimeWithSeconds()
                val validFrom = ticketData.activationDateTime.formatDateTimeWithSeconds()
                // The order id is exposed as orderId only once the receipt is ready; otherwise the
                // UI gets null.
                val receiptNumber = if (ticketData.isReceiptReady) ticketData.orderId else null

                mutableUiState.value =
                    TicketProductDetailsState.TicketProductDetails(
                        ticketTitle = ticketTitle,
                        zoneDescription = ticketZones,
                        passengers = passengers,
                        startDate = validFrom,
                        endDate = expiresAt,
                        ticketId = ticketData.readableId,
                        orderId = receiptNumber
                    )
            }
            is PickupTicket -> {
                // A pickup ticket only logs, so the previous state, normally Empty, stays in
                // place.
                Timber.d("This is a pick up ticket.")
            }
        }.also { }
    }

    internal fun onEvent(event: TicketDetailsAction) {
        when (event) {
            is TicketDetailsAction.ShowReceipt -> {
                // Emitting needs a coroutine, so showReceipt launches one in viewModelScope.
                showReceipt(event.orderId)
            }
        }
    }
}
