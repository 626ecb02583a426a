/*
 * Turns the repository's ticket resource stream into TicketState3 values for the ticket screen,
 * then keeps re-emitting them on a timer so tickets drop out as they become inactive.
 * observeRefreshItems sends each Resource through convertToTicketScreenRefreshItem, which builds
 * the list from the repository's cachedTickets. transformLatest then emits that state and loops,
 * sleeping until the nearest expiry event found by calculateRefreshIntervalMillis; a new upstream
 * value cancels the running loop. Success and Partial states go through updateStates, which
 * refreshes the widget and updates preferences and analytics. A firstTimeLoading flag shared by
 * the map and transform steps makes local-data loading show as Loading only until the first state
 * is emitted.
 */
package no.calvadex.app.feature.tickettab.common

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import no.calvadex.app.common.extensions.consolidateTickets
import no.calvadex.app.common.extensions.removeInactiveTickets
import no.calvadex.app.common.extensions.toEpochSecondUtc
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.widget.WidgetRefresher
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.data.common.DataResult
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.getTicketsFlowDefault
import no.calvadex.lib.data.ticketv3.PickupTicket
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.Ticket2
import no.calvadex.lib.data.user.prefs.UserPrefs

class TicketScreenRefreshUseCase(
    private val ticketDataSource: TicketRepository2,
    private val clock: Clock2,
    private val userProperties: AnalyticsConfig,
    private val preferences: UserPrefs,
    private val appWidgetBroadcast: WidgetRefresher,
) {
    fun observeRefreshItems(): Flow<TicketState3> {
        return ticketDataSource
            .getTicketsFlowDefault()
            .toRefreshItemFlow()
    }

    private fun Flow<Resource<List<Ticket2>>>.toRefreshItemFlow(): Flow<TicketState3> {
        // Created once per call of this function and shared by the map and transformLatest
        // lambdas; after the first non-null state is emitted, a later LoadingWithLocalData maps to
        // Success instead of Loading.
        var firstTimeLoading = true

        return this
            .map { convertToTicketScreenRefreshItem(it, firstTimeLoading) }
            .transformLatest { ticketItem ->
                if (ticketItem == null) return@transformLatest

                firstTimeLoading = false
                emit(ticketItem)

                // Periodically refresh to update expired tickets if needed.
                while (true) {
                    // The wait is always computed from the state that started this loop, not from
                    // the filtered state emitted on the previous pass.
                    val delay = calculateRefreshIntervalMillis(ticketItem, clock)
                    delay(delay)

                    // Each pass filters the original state's tickets again against the current
                    // time; Error also consolidates them first, and Loading stays Loading.
                    val ticketScreenRefreshItem =
                        when (ticketItem) {
                            is TicketState3.Loading ->
                                TicketState3.Loading(tickets = ticketItem.tickets.removeInactiveTickets())
                            is TicketState3.Error ->
                                TicketState3.Error(
                                    errorMessage = ticketItem.errorMessage,
                                    tickets =
                                        ticketItem.tickets
                                            .consolidateTickets()
                                            .removeInactiveTickets(),
                                )
                            is TicketState3.Partial -> {
                                // Success and Partial also refresh the widget and user properties
                                // on every timed pass.
                                updateStates(ticketItem.tickets.removeInactiveTickets())
                                TicketState3.Partial(tickets = ticketItem.tickets.removeInactiveTickets())
                            }
                            is TicketState3.Success -> {
                                updateStates(ticketItem.tickets.removeInactiveTickets())
                                TicketState3.Success(tickets = ticketItem.tickets.removeInactiveTickets())
                            }
                        }

                    // Keep refreshing while there are tickets left to show.
                    val shouldContinuePeriodicUpdates = ticketScreenRefreshItem.tickets.isNotEmpty()

                    // With tickets left, the state is emitted and the loop sleeps again; once the
                    // list is empty, that empty state is emitted once and the loop ends until
                    // upstream emits.
                    if (shouldContinuePeriodicUpdates) {
                        emit(
                            ticketScreenRefreshItem,
                        )
                    } else {
                        // should not optimize anymore
                        emit(ticketScreenRefreshItem)
                        return@transformLatest
                    }
                }
            }
    }

    private suspend fun convertToTicketScreenRefreshItem(
        resource: Resource<List<Ticket2>>,
        firstTimeLoading: Boolean,
    ): TicketState3? {
        // Nothing is shown while there is no ticket data at all.
        val tickets = resource.extractTickets() ?: return null
        // The resource's own data only decides whether anything is shown; the displayed list
        // always comes from cachedTickets, consolidated and then stripped of inactive tickets.
        val ticketsDeliverable = ticketDataSource.cachedTickets.consolidateTickets().removeInactiveTickets()

        return when (resource) {
            is Resource.LoadingWithLocalData<*> -> {
                // Example: LoadingWithLocalData before any emission gives Loading(cached); the
                // same resource after the first emission gives Success(cached).
                if (firstTimeLoading) {
                    TicketState3.Loading(ticketsDeliverable)
                } else {
                    TicketState3.Success(ticketsDeliverable)
                }
            }

            is Resource.Loading -> {
                null
            }

            is Resource.Success -> {
                // Success and Partial trigger side effects, while Idle and Error only build a
                // state.
                updateStates(ticketsDeliverable)
                TicketState3.Success(ticketsDeliverable)
            }

            is Resource.Idle -> {
                TicketState3.Success(ticketsDeliverable)
            }

            is Resource.Error<*> -> {
                TicketState3.Error(
                    resource.errorMessage,
                    ticketDataSource.cachedTickets.consolidateTickets().removeInactiveTickets(),
                )
            }

            is Resource.Partial -> {
                updateStates(ticketsDeliverable)
                TicketState3.Partial(ticketsDeliverable)
            }
        }
    }

    /**
     * Returns null only for Loading, or for LoadingWithLocalData whose data is null; every other
     * case falls back to an empty list, so conversion continues.
     */
    private fun Resource<List<Ticket2>>.extractTickets(): List<Ticket2>? =
        when (this) {
            is Resource.LoadingWithLocalData<*> -> this.data as List<Ticket2>?

            is Resource.Loading -> null

            is Resource.Success -> this.data ?: listOf()

            is Resource.Idle -> listOf()

            is Resource.Error<*> -> listOf() // handled separately

            is Resource.Partial -> this.data ?: listOf()
        }

    /**
     * Error retries every 15 s. Otherwise the result is the time until the earliest ticket event,
     * clamped to 500 ms to 60 s: a ticket due in 20 s gives 20000, one 5 s overdue gives 500, and
     * an empty list gives 60000.
     */
    private fun calculateRefreshIntervalMillis(state: TicketState3, clock: Clock2): Long {
        if (state is TicketState3.Error) {
            return 15_000L
        }

        val fallbackToNow = clock.toUtcDateTime().plusMinutes(1)

        fun Ticket2.getTicketExpirationEpochSeconds(): Long {
            return when (this) {
                is Ticket ->
                    when {
                        // When findActiveTicket is true, the activation time is the target;
                        // tickets without a usable time fall back to one minute from now.
                        this.findActiveTicket -> this.activationDateTime
                        // Expired tickets target one hour after their effective expiration, so
                        // they stay listed until removeInactiveTickets drops them.
                        this.isExpired -> this.getEffectiveExpiration()?.plusHours(1) ?: fallbackToNow
                        else -> this.getEffectiveExpiration() ?: fallbackToNow
                    }
                is PickupTicket -> this.expirationDateTime ?: fallbackToNow
            }.toEpochSecondUtc()
        }

        // states contain a list of tickets, we want to make sure we refresh at the next expiry event
        var minInterval: Long? = null

        for (ticket in state.tickets) {
            val expirationEpochSeconds = ticket.getTicketExpirationEpochSeconds()

            // This can be negative when the target time has already passed; the clamp below turns
            // that into 500 ms.
            val diff = TimeUnit.SECONDS.toMillis(expirationEpochSeconds - clock.epochSeconds)

            if (minInterval == null || diff < minInterval) {
                minInterval = diff
            }
        }

        val interval = minInterval ?: 60_000L

        return when {
            interval < 500 -> 500 // fallback to 500ms
            interval < 60_000L -> interval
            else -> 60_000L
        }
    }

    /**
     * Fetches once and maps DataResult to a state; Error shows the cached tickets, while Partial
     * and Success use the fetched data and run updateStates.
     */
    private suspend fun getTicket(): TicketState3 {
        return when (val result = ticketDataSource.getTickets()) {
            is DataResult.Error -> {
                TicketState3.Error(
                    result.errorMessage,
                    ticketDataSource.cachedTickets.consolidateTickets().removeInactiveTickets(),
                )
            }
            is DataResult.Partial -> {
                val tickets = result.data.consolidateTickets().removeInactiveTickets()
                updateStates(tickets)
                TicketState3.Partial(tickets = tickets)
            }
            is DataResult.Success -> {
                val tickets = result.data.consolidateTickets().removeInactiveTickets()
                updateStates(tickets)
                TicketState3.Success(tickets = tickets)
            }
        }
    }

    /**
     * cyrazoConnected is only ever set to true here, never reset, and the secure flag is true when
     * at least one ticket is valid.
     */
    private fun updateUserProperties(tickets: List<Ticket>) {
        if (tickets.isNotEmpty()) {
            preferences.cyrazoConnected = true
        }

        userProperties.setSecure(tickets.any { it.isValid })
    }

    /**
     * The widget is refreshed for any list, but only Ticket instances (not PickupTicket) feed the
     * user properties.
     */
    private suspend fun updateStates(tickets: List<Ticket2>) {
        val ticketDeliverables =
            tickets.filterIsInstance<Ticket>()

        appWidgetBroadcast.refresh()

        updateUserProperties(ticketDeliverables)
    }
}
