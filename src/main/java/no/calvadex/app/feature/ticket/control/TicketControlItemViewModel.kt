/*
 * Builds the ticket control data for one ticket id and publishes it as a state flow. refresh sets
 * the state to loading, then launches a coroutine that fetches the ticket and its control
 * conditions. These become a TicketControlInfo with QR image, animation bytes, time and spoken
 * text, or else an error state. Every error path also emits true on the shared TicketControlEvents
 * flow. resetState swaps in an error state whose button is at its default.
 */
package no.calvadex.app.feature.ticket.control

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.image.decodeBase64Image
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.epochSecondsToUtcTime
import no.calvadex.app.common.extensions.formatClockTime
import no.calvadex.app.common.extensions.formatTicketDestinations
import no.calvadex.app.common.extensions.formatTicketDestinationsTitle
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.ticket.control.TicketControlState.TicketControlError
import no.calvadex.app.feature.ticket.control.TicketControlState.TicketControlInfo
import no.calvadex.app.feature.ticket.control.TicketControlState.TicketControlLoading
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.model.TicketControl
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.view.buttons.LoadingState
import org.koin.android.annotation.KoinViewModel

/**
 * Nothing is loaded on construction, so uiState holds TicketControlLoading until refresh is first
 * called.
 */
@KoinViewModel
class TicketControlItemViewModel(
    private val ticketId: String,
    private val ticketDataSource: TicketRepository2,
    private val resourceProvider: ResourceProvider,
    private val deviceInfoProvider: DeviceInfo,
    private val clock: Clock2,
    private val ticketControlErrorFlow: TicketControlEvents,
) : ViewModel() {
    /**
     * Only this class writes the state; uiState exposes the same flow typed as read-only.
     */
    private val mutableState = MutableStateFlow(TicketControlItemViewState())
    val uiState: StateFlow<TicketControlItemViewState> = mutableState

    private fun loadTicketControlData() {
        viewModelScope.launch {
            // A result that is not a Ticket is treated like null and leads to showError.
            val ticket = ticketDataSource.getTicket(ticketId) as? Ticket
            // An exception thrown by the fetch becomes null, and a failed result becomes null
            // through getOrNull, so buildControlData sees a single null case for both.
            val ticketConditions = try {
                ticketDataSource.getTicketConditions(ticketId)
            } catch (e: Exception) {
                null
            }?.getOrNull()

            if (ticket == null) {
                showError()
            } else {
                val ticketControlState = buildControlData(ticket, ticketConditions)
                // The error event is emitted before the state changes, the same order showError
                // uses.
                if (ticketControlState is TicketControlError) {
                    ticketControlErrorFlow.emit(true)
                }
                mutableState.update {
                    it.copy(
                        ticketControlData = ticketControlState,
                    )
                }
            }
        }
    }

    private fun buildControlData(
        ticket: Ticket,
        ticketConditions: TicketControl?,
    ): TicketControlState {
        if (ticketConditions == null) {
            // If failed to fetch control data, show error state - nothing else to do here
            return TicketControlError()
        }

        val ticketTitle: String = ticket.formatTicketDestinationsTitle(
            resourceProvider,
            shortDestinations = true,
        )
        val centerFormattedUntil: String = ticket.formatTicketDestinations(
            resourceProvider,
        )

        val ticketControlTitle = resourceProvider.getString(R.string.ticketControlTitle)

        // The time comes from the clock's current epoch seconds, not from the ticket, so it shows
        // when the data was built, converted to UTC.
        val formattedTime = clock
            .epochSeconds
            .epochSecondsToUtcTime()
            .formatClockTime(
                deviceInfoProvider.isSupported(),
                false,
            )

        val qrCode = decodeBase64Image(ticketConditions.qrCode)
        // The animation arrives Base64-encoded and is kept as raw decoded bytes inside
        // ByteArrayWrapper.
        val animation = Base64.decode(ticketConditions.animation, Base64.DEFAULT).let { ByteArrayWrapper(it) }
        val controlCode = ticketConditions.controlCode
        // The plural form is chosen by the number of entries in zoneList.
        val controlSelectZone = resourceProvider.getPluralString(
            R.plurals.passengersPlural,
            ticket.zoneList.count(),
        )
        // Spoken text for the card: control title and destinations, then the ticket title, alone
        // when valid in all zones or else inserted into the zones format string, and finally the
        // hint after a period.
        val contentDescription = "$ticketControlTitle $centerFormattedUntil, ${
            if (ticket.validAllZones) {
                ticketTitle
            } else {
                resourceProvider.formatString(R.string.ticketControlZonesFormat, ticketTitle)
            }
        }. ${resourceProvider.getString(R.string.ticketControlHint)}"

        return TicketControlInfo(
            qrCode = qrCode,
            animation = animation,
            time = formattedTime,
            controlCode = controlCode,
            passengers = controlSelectZone,
            destinationsTitle = ticketTitle,
            destinations = centerFormattedUntil,
            contentDescription = contentDescription,
        )
    }

    /**
     * Reached only when the ticket itself is missing; it runs in its own coroutine and emits the
     * event before setting the error state.
     */
    private fun showError() {
        viewModelScope.launch {
            ticketControlErrorFlow.emit(true)
            mutableState.update { it.copy(ticketControlData = TicketControlError()) }
        }
    }

    /**
     * Fetches nothing; it only replaces the data with an error whose button state is
     * LoadingState.Default.
     */
    fun resetState() {
        mutableState.update {
            it.copy(
                ticketControlData = TicketControlError(
                    buttonState = LoadingState.Default,
                )
            )
        }
    }

    /**
     * Loading is set synchronously, before the coroutine starts; each call launches a new,
     * separate load.
     */
    fun refresh() {
        mutableState.update { it.copy(ticketControlData = TicketControlLoading) }
        loadTicketControlData()
    }
}
