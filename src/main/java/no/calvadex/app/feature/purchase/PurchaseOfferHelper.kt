/*
 * Keeps the current ticket offer as a StateFlow, together with the chosen activation timing, an
 * optional base ticket id and the zone source, and reloads offers from the ticket repository.
 * resetTicketOffer seeds this state from a ready offer, from an offers input, or from the first
 * suggested offer. updateOffer then merges changed parameters into the input taken from the
 * current offer (or from the base ticket) and publishes the first offer returned. Every published
 * offer and every created order carries an activation date resolved from the current selection and
 * the clock. createTicketOrder turns the latest offer into an order, marked supplementary when a
 * base ticket is set.
 */
package no.calvadex.app.feature.purchase

import app.result.LoadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.extensions.latestData
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.ticket.activation.ActivationTiming
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.lib.data.ticketV2.model.TicketOrder
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.ticketV2.model.ZoneSource
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.user.prefs.UserPrefs
import timber.log.Timber

/**
 * Helper that keeps ticket offer loading/publishing logic and activation selection state.
 */
class PurchaseOfferHelper(
    private val ticketDataSource: TicketRepository2,
    private val userPreferences: UserPrefs,
    private val appLogger: AppLogger,
    private val clock: Clock2,
) {
    /**
     * Starts as Empty, and resetTicketOffer sets it back to Empty before each reload.
     */
    private val mutableLoadableTicketOffer = MutableStateFlow<LoadResult<TicketOffer>>(LoadResult.Empty.EMPTY)
    val loadableTicketOffer: StateFlow<LoadResult<TicketOffer>> = mutableLoadableTicketOffer

    /**
     * Id of an existing ticket. When set, orders become supplementary to it, and it is the
     * fallback source of offer input when no offer is loaded.
     */
    private var baseTicket: String? = null
    fun getBaseTicket(): String? = baseTicket

    private var activationSelection = MutableStateFlow(TicketActivationDateSelection.default())
    val activationSelectionFlow: StateFlow<TicketActivationDateSelection> = activationSelection.asStateFlow()

    /**
     * Set to TravelSearch when a reset supplies a ready-made offer and to ZoneSelection otherwise.
     * Zone edits in updateOffer switch it back. It is sent with every offer request.
     */
    private var zoneSource: ZoneSource = ZoneSource.ZoneSelection

    /**
     * Uses the loaded offer first and fetches the base ticket only when no offer is loaded. If
     * neither exists, the NullPointerException from baseTicket!! is caught, logged as a warning
     * and turned into null. A fetched ticket that is not a Ticket also yields null, without
     * logging.
     */
    private fun resolveTicketOffersInput(): TicketOffersInput? =
        try {
            val offersInput =
                loadableTicketOffer.value.data?.toTicketOffersInput()
                    ?: (ticketDataSource.getTicket(baseTicket!!) as? Ticket)?.toTicketOffersInput()
            Timber.d("loadableTicketOffer = $loadableTicketOffer baseTicket = $baseTicket")
            offersInput
        } catch (e: Exception) {
            appLogger.log("Did not manage to create add zone offer input", LogLevel.Warn, e)
            null
        }

    private suspend fun updateTicketOffer(offersInput: TicketOffersInput): Outcome<Any> {
        Timber.d("updateTicketOffer()")

        // The selection and zone source are read when the request runs, so the request reflects
        // the latest values.
        val outcome = withContext(Dispatchers.IO) {
            val selection = activationSelection.value
            val input = offersInput.copy(
                activationDate = resolveActivationTime(selection, clock),
                zoneSource = zoneSource,
            )
            ticketDataSource.getTicketOffersFor(input)
        }
        return when (outcome) {
            is Outcome.Success -> {
                // Only the first offer is used. An empty success becomes an Error and nothing is
                // published, so the previous offer stays in the flow.
                val offer = outcome.data.firstOrNull()
                if (offer != null) {
                    publishTicketOffer(offer)
                    outcome
                } else {
                    Timber.e("Got zero updated offers")
                    Outcome.Error()
                }
            }

            is Outcome.Error -> {
                Timber.e("Got error getting ticket offer")
                outcome
            }
        }
    }

    /**
     * zoneOnly is passed as includePickupAtTimeOfSale. Returns null while no offer is loaded. The
     * activation date is resolved again from the selection at order time instead of being taken
     * from the published offer.
     */
    fun createTicketOrder(zoneOnly: Boolean): TicketOrder? {
        val order = loadableTicketOffer.latestData()
            ?.toTicketOrder(includePickupAtTimeOfSale = zoneOnly)
            ?.copy(
                activationDate = resolveActivationTime(activationSelectionFlow.value, clock),
            ) ?: return null
        // Orders based on an existing ticket become supplementary to it
        return baseTicket?.let {
            order.copy(
                ticketType = TicketType.SUPPLEMENTARY,
                extendsTicketId = it,
            )
        } ?: order
    }

    suspend fun resetTicketOffer(
        ticketOffer: TicketOffer?,
        ticketOffersInput: TicketOffersInput?,
        useSuggestedOffer: Boolean,
    ): Outcome<Any> {
        // Cleared first, so it stays Empty when the request fails or when nothing is requested.
        mutableLoadableTicketOffer.value = LoadResult.Empty.EMPTY
        zoneSource = if (ticketOffer == null) {
            ZoneSource.ZoneSelection
        } else {
            ZoneSource.TravelSearch
        }

        return if (ticketOffer != null) {
            Timber.d("resetTicketOffer(ticketOffer = [$ticketOffer])")
            // An offer carrying a date switches the selection to Later with that date before
            // publishing, so publishTicketOffer resolves from it. An offer without a date keeps
            // the existing selection.
            ticketOffer.activationDate?.let { activationDate ->
                setActivationSelection(TicketActivationDateSelection(ActivationTiming.Later, activationDate))
            }
            publishTicketOffer(ticketOffer)
            Outcome.none()
        } else if (ticketOffersInput != null) {
            Timber.d("resetTicketOffer(ticketOffersInput = [$ticketOffersInput])")
            // Reset before the request so that updateTicketOffer sends the default timing.
            setActivationSelection(TicketActivationDateSelection.default())

            updateTicketOffer(ticketOffersInput)
        } else {
            // With no offer, no input and no suggestion requested, the state stays cleared and
            // nothing is fetched.
            if (!useSuggestedOffer) return Outcome.none()
            Timber.d("resetTicketOffer(useSuggestedOffer = [true])")

            val outcome = withContext(Dispatchers.IO) { ticketDataSource.getTicketOffers(null) }
            // The selection is reset only on success. A successful empty list publishes nothing,
            // yet the success outcome is still returned.
            outcome.getOrNull()?.let { offers ->
                setActivationSelection(TicketActivationDateSelection.default())

                offers.firstOrNull()?.let { offer -> publishTicketOffer(offer) }
            }
            outcome
        }
    }

    fun setActivationSelection(activationSelection: TicketActivationDateSelection) {
        Timber.d("setActivationDate(activationSelection = [${activationSelection.mode}])")
        this.activationSelection.value = activationSelection
    }

    /** Sets the base ticket without logging. */
    fun setBaseTicket2(baseTicket: String?) {
        this.baseTicket = baseTicket
    }

    fun setBaseTicket(baseTicket: String?) {
        Timber.d("setBaseTicket(baseTicket = [$baseTicket])")
        this.baseTicket = baseTicket
    }

    /**
     * Any activation date already in the offer is replaced by the one resolved from the current
     * selection.
     */
    fun publishTicketOffer(ticketOffer: TicketOffer) {
        mutableLoadableTicketOffer.value = LoadResult.Done(
            ticketOffer.copy(
                activationDate = resolveActivationTime(activationSelection.value, clock),
            ),
        )
    }

    /**
     * A null argument keeps the value from the current input. A non-null argument replaces it.
     */
    suspend fun updateOffer(
        type: TicketType? = null,
        passengerTypes: List<PassengerInput>? = null,
        zoneToId: String? = null,
        zoneFromId: String? = null,
        isPickupTicket: Boolean? = null,
        viaZoneIDs: List<String>? = null,
    ): Outcome<Any> {
        val paramsLogs = mutableListOf<String>()
        type?.let { paramsLogs.add("ticketType=[$type]") }
        passengerTypes?.let { paramsLogs.add("passengerTypes=[${passengerTypes.joinToString()}]") }
        isPickupTicket?.let { paramsLogs.add("pickupTicket=[$isPickupTicket]") }
        zoneToId?.let { paramsLogs.add("zoneToId=[$zoneToId]") }
        zoneFromId?.let { paramsLogs.add("zoneFromId=[$zoneFromId]") }
        viaZoneIDs?.let { paramsLogs.add("viaZoneIDs=[${viaZoneIDs.joinToString()}]") }

        Timber.d("updateOffer(${paramsLogs.joinToString(", ")}")

        // Fails with an Error when no input can be derived from either the loaded offer or the
        // base ticket.
        val offerInput = resolveTicketOffersInput() ?: run {
            Timber.w("OfferInput was null")
            return Outcome.Error()
        }

        val newOfferInput = offerInput
            .copy(
                ticketType = type ?: offerInput.ticketType,
                passengers =
                    passengerTypes
                        ?.filter { it.numberOfPassengers > 0 }
                        ?.ifEmpty {
                            appLogger.log("No passenger have numberOfPassengers bigger than 0", LogLevel.Info)
                            null
                        }
                        ?: offerInput.passengers,
                zoneToId = zoneToId ?: offerInput.zoneToId,
                zoneFromId = zoneFromId ?: offerInput.zoneFromId,
                viaZoneIDs = viaZoneIDs ?: offerInput.viaZoneIDs,
                pickup = isPickupTicket ?: offerInput.pickup,
            )

        // Any zone change marks the source as ZoneSelection, even after a TravelSearch reset.
        // Changes to type, passengers or pickup keep the current source.
        if (zoneToId != null || zoneFromId != null || viaZoneIDs != null) {
            zoneSource = ZoneSource.ZoneSelection
        }

        return updateTicketOffer(newOfferInput).also { Timber.d("Update offer result: $it") }
    }
}
