/*
 * Backs a screen for adding zones to an existing ticket, keeping one MutableStateFlow of view
 * state that the UI reads through state. The starting state comes from the ticket the purchase use
 * case points at. Init may set the destination to the zone around the device's last known location
 * and requests a first offer. After that, it refreshes derived fields each time the use case's
 * offer finishes loading. Search selections replace the origin or destination and recompute
 * zonesStatus. A new offer is fetched on the IO dispatcher only when that status is null;
 * otherwise refreshState rebuilds the button, message, price, special-zone messages and needed
 * zones from the current state and the latest offer.
 */
package no.calvadex.app.feature.ticket.addzones.pickzone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import location2.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.distanceInMeters
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.app.common.extensions.getZoneName
import no.calvadex.app.common.extensions.joinZoneNames
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.feature.purchase.PurchaseUseCase
import no.calvadex.app.feature.ticket.addzones.pickzone.TicketAddZonesPickerViewState.ZonesStatus
import no.calvadex.app.feature.ticket.purchase.zonev2.SingleZoneSelectionV2
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.PlaceDetails
import no.calvadex.lib.data.place.PlaceRepository
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.Ticket2
import no.calvadex.lib.data.zone.ZoneRepository
import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.view.messages.MessageType
import app.result.LoadResult
import timber.log.Timber

internal class TicketAddZonesPickerViewModel(
    private val purchaseUseCase: PurchaseUseCase,
    private val locationManager: AppLocationManager,
    private val placeDataSource: PlaceRepository,
    private val resourcesProvider: ResourceProvider,
    private val zoneDataSource: ZoneRepository,
    private val ticketDataSource: TicketRepository2,
    private val appLogger: AppLogger,
) : ViewModel() {
    /**
     * Reads the use case's offer flow on each call, so every method sees the same shared offer
     * rather than a local copy.
     */
    private fun offerState() = purchaseUseCase.offerState

    private fun ticketId() = purchaseUseCase.ticketId

    /**
     * Built from initialState() during construction; this property is declared before the init
     * block, so mutableState.value is already set when init reads it.
     */
    private val mutableState = MutableStateFlow(initialState())

    /**
     * Holds the latest offer request so a newer selection can cancel it before starting another.
     */
    private var offerJob: Job? = null

    val state: StateFlow<TicketAddZonesPickerViewState>
        get() = mutableState.asStateFlow()

    /**
     * The first coroutine resolves the location-based destination before building the texts, so
     * updateZoneSelectionText sees whether the destination is "my location".
     */
    init {
        viewModelScope.launch {
            // Null when the use case has no ticket id or the repository has no ticket for it; in
            // that case no location lookup happens.
            val initialTicket = mutableState.value.ticket
            if (initialTicket != null) {
                setupMyLocationAsToZones(initialTicket)
            }

            // Runs whatever setupMyLocationAsToZones decided, and also clears isLoading.
            updateZoneSelectionText()

            // Make sure that the initial offer loads if this is the initial state.
            if (mutableState.value.zonesStatus == null) {
                // Only a destination set by setupMyLocationAsToZones exists at this point, so the
                // offer is requested with that zone alone and no otherZoneId.
                mutableState.value.toZone?.let { zone ->
                    withContext(Dispatchers.IO) {
                        purchaseUseCase.updateZones(zoneId = zone.id)
                    }
                }
            }
        }

        // Captured once and collected for the life of viewModelScope; only LoadResult.Done
        // emissions trigger a refresh, and other load states are ignored.
        val offerState = offerState()
        viewModelScope.launch {
            offerState.collect {
                if (it is LoadResult.Done<*>) {
                    refreshState()
                }
            }
        }
    }

    fun onViewEvent(viewEvent: PickZoneEvent) {
        when (viewEvent) {
            is PickZoneEvent.ChangeZone -> {
                // Search results that fromSearchResult cannot turn into a selection are dropped
                // without any state change.
                SingleZoneSelectionV2.fromSearchResult(viewEvent.result)?.let { selection ->
                    handleZoneSelected(selection, viewEvent.searchTag)
                }
            }
        }
    }

    /**
     * Example: offer zones [1, 2, 3] and ticket zones [1] give [2, 3]. If either list is missing
     * the result is empty. The result is also written to zonesNeeded as a side effect.
     */
    private fun calculateZonesNeeded(): List<ZoneV2> {
        val ticket = mutableState.value.ticket
        val offer = offerState().value.dataOrNull
        val offerZones = offer?.zoneList
        val ticketZones = ticket?.zoneList

        val zonesNeeded =
            if (offerZones != null && ticketZones != null) {
                val ticketZoneIds = ticketZones.map { it.id }
                offerZones.filter {
                    !ticketZoneIds.contains(it.id)
                }
            } else {
                emptyList()
            }
        mutableState.update { it.copy(zonesNeeded = zonesNeeded) }
        return zonesNeeded
    }

    private fun handleZoneSelected(
        zone: SingleZoneSelectionV2,
        type: String,
    ) {
        // Only the "from" and "to" search tags are acted on; any other tag leaves state and offer
        // unchanged.
        when (type) {
            "from" -> {
                setFromZone(zone)
                updateOffer()
            }
            "to" -> {
                setToZone(zone)
                updateOffer()
            }
        }
    }

    private fun updateZoneSelectionText() {
        val zoneNames = mutableState.value.fromZones.joinZoneNames(resourcesProvider)

        // The plural form is chosen by the number of origin zones, e.g. two ticket zones pick the
        // form for 2, followed by their joined names.
        val pickerString =
            resourcesProvider.getPluralString(
                AppResources.ColorIds.selectedZonesPlural,
                mutableState.value.fromZones.size,
            )

        // When the destination came from the device location, the zone name already placed in
        // toZoneText is kept; otherwise it is replaced by the generic label.
        if (!mutableState.value.isToZoneMyLocation) {
            mutableState.update {
                it.copy(
                    isLoading = false,
                    fromZonesText = "$pickerString $zoneNames",
                    fromPlaceText = resourcesProvider.getString(AppResources.StringIds.fromPlaceLabel),
                    toZoneText = resourcesProvider.getString(AppResources.StringIds.toZoneLabel),
                )
            }
        } else {
            mutableState.update {
                it.copy(
                    isLoading = false,
                    fromZonesText = "$pickerString $zoneNames",
                    fromPlaceText = resourcesProvider.getString(AppResources.StringIds.fromPlaceLabel),
                )
            }
        }
    }

    private fun updateNextButtonState() {
        val isLoading = mutableState.value.isLoading
        val offerState = offerState()
        val isOfferState = offerState.value is LoadResult.Done<*>
        val isButtonEnabled: Boolean
        val buttonText: String
        // Initial shows the same-zone text and is enabled unless loading. Error and Done are
        // always disabled. Null needs both loading finished and a completed offer.
        when (mutableState.value.zonesStatus) {
            ZonesStatus.Initial -> {
                buttonText = resourcesProvider.getString(AppResources.StringIds.sameZoneButtonText)
                isButtonEnabled = !isLoading
            }

            is ZonesStatus.Error, ZonesStatus.Done -> {
                buttonText = resourcesProvider.getString(AppResources.StringIds.nextButtonText)
                isButtonEnabled = false
            }

            null -> {
                buttonText = resourcesProvider.getString(AppResources.StringIds.nextButtonText)
                isButtonEnabled = !isLoading && isOfferState
            }
        }
        mutableState.update { it.copy(isButtonEnabled = isButtonEnabled, buttonText = buttonText) }
    }

    private fun setFromZone(zone: SingleZoneSelectionV2) {
        // Picking an origin replaces the whole origin list with one zone, so the ticket's zones
        // stop being the origin; withZonesStatus then recomputes the status from the new fields.
        mutableState.update {
            withZonesStatus(
                it.copy(
                    isFromZoneMyTicket = false,
                    isFromZoneMyLocation = zone.isMyPosition,
                    fromZones = listOf(zone.zone),
                    fromZonesText = zone.zone.getZoneName(resourcesProvider),
                    fromPlaceText =
                        if (!zone.isMyPosition) {
                            zone.placeName
                        } else {
                            resourcesProvider.getString(AppResources.StringIds.myPositionText)
                        },
                ),
            )
        }
    }

    private fun setToZone(zone: SingleZoneSelectionV2) {
        mutableState.update {
            // Only the destination fields change here; origin zones and their flags stay as they
            // were, and the status is recomputed.
            withZonesStatus(
                it.copy(
                    isToZoneMyLocation = zone.isMyPosition,
                    toZone = zone.zone,
                    toZoneText = zone.zone.getZoneName(resourcesProvider),
                    toPlaceText =
                        if (!zone.isMyPosition) {
                            zone.placeName
                        } else {
                            resourcesProvider.getString(AppResources.StringIds.myPositionText)
                        },
                ),
            )
        }
    }

    private suspend fun setupMyLocationAsToZones(initialTicket: Ticket2) {
        // Stops early for all-zone tickets, with no last location, or when no nearby stop is
        // found; each case leaves the destination unset.
        if (initialTicket.validAllZones) return

        val currentLocation = locationManager.lastLocation ?: return
        val currentStopPlace = getClosestStop(currentLocation) ?: return
        val currentZoneV2 = getClosestZone(currentLocation)

        // The ticket's zone ids are compared with the resolved zone's.
        val availableZoneIds = initialTicket.zoneList.map { it.id }

        // If the location's zone is already on the ticket there is nothing to add, so the
        // destination stays unset.
        if (availableZoneIds.contains(currentZoneV2.id)) return

        mutableState.update {
            withZonesStatus(
                it.copy(
                    isLoading = false,
                    isToZoneMyLocation = true,
                    toZone = currentZoneV2,
                    toZoneText = currentZoneV2.getZoneName(resourcesProvider),
                    toPlaceText = currentStopPlace.place.name,
                    zonesStatus = null,
                ),
            )
        }
    }

    private fun updateMessage() {
        // Initial gives a success message for one zone. Done gives an info message plus a
        // recommendation that lists the zones. Any other status clears all three fields.
        when (mutableState.value.zonesStatus) {
            ZonesStatus.Initial -> {
                mutableState.update {
                    it.copy(
                        message = resourcesProvider.getPluralString(AppResources.ColorIds.oneZonePlural, 1),
                        messageType = MessageType.SUCCESS,
                        recommendTitle = null,
                        recommendDescription = null,
                    )
                }
            }

            ZonesStatus.Done -> {
                val fromZones = mutableState.value.fromZones
                val toZone = mutableState.value.toZone

                // toZone may be null here, which is why null zones are left out of the names. The
                // destination is added only when it is not already an origin.
                val zones = if (toZone !in fromZones) fromZones + toZone else fromZones

                val zonesText = zones.filterNotNull().joinZoneNames(resourcesProvider)
                mutableState.update {
                    it.copy(
                        message =
                            resourcesProvider.getPluralString(AppResources.ColorIds.twoZonesPlural, 2),
                        messageType = MessageType.INFO,
                        recommendTitle = resourcesProvider.getString(AppResources.StringIds.zonesInfoTitle),
                        recommendDescription =
                            resourcesProvider.formatString(
                                AppResources.StringIds.zonesMessageFormat,
                                zonesText,
                            ),
                    )
                }
            }

            else -> {
                mutableState.update {
                    it.copy(
                        message = null,
                        recommendTitle = null,
                        recommendDescription = null,
                    )
                }
            }
        }
    }

    private fun updateOffer() {
        // The last origin zone is sent as otherZoneId; with ticket zones as origin, that is the
        // last zone in the ticket's list.
        val fromZone = mutableState.value.fromZones.lastOrNull()
        val toZone = mutableState.value.toZone

        // Only a null status needs a new offer; Initial, Done and Error just re-derive the view
        // from the current offer.
        if (mutableState.value.zonesStatus == null) {
            // Cancelling first means a quick second selection cannot let an older offer request
            // finish after the newer one.
            offerJob?.cancel()
            offerJob = viewModelScope.launch(Dispatchers.IO) {
                // Extends ticket
                Timber.d("UpdateOffer - ZoneStatus == null")

                // Passes the use case's own ticket id back to it before offers are recalculated,
                // so the refresh works on that ticket.
                purchaseUseCase.setTicketId(ticketId())

                Timber.d("UpdateOffer - ZoneStatus == null, Extends ticket")

                // Calculate new offer
                purchaseUseCase.refreshOffers()

                Timber.d("UpdateOffer - ZoneStatus == null, Reset case")

                // Reset case
                purchaseUseCase.updateZones(
                    zoneId = toZone?.id,
                    otherZoneId = fromZone?.id,
                )

                Timber.d("UpdateOffer - ZoneStatus == null, Update state")

                // Runs on the IO dispatcher here; MutableStateFlow.update applies each change
                // atomically, so this is consistent with updates from the main thread.
                refreshState()
            }
        } else {
            refreshState()
        }
    }

    private fun refreshState() {
        // The button is updated twice because updatePriceInfo clears isLoading. The second call
        // sees the cleared flag and can enable the button for a null status.
        updateNextButtonState()
        updateMessage()
        updatePriceInfo()
        updateNextButtonState()
        checkZoneSpecialZones()
        // calculateZonesNeeded also runs inside updatePriceInfo when the status is null; calling
        // it again keeps zonesNeeded current for the other statuses.
        calculateZonesNeeded()
    }

    // Done when the ticket shares no zone with the selection, Initial when the destination is one of the origin zones.
    private fun withZonesStatus(state: TicketAddZonesPickerViewState): TicketAddZonesPickerViewState {
        val toZone = state.toZone
        val status =
            when {
                state.fromZones.isNotEmpty() && toZone != null -> {
                    // Example: origin [A] and destination B give ids [A, B]. Ticket zones [C]
                    // share none, so the status is Done. A ticket holding A with destination A
                    // gives Initial. The ticket is read from the current state, not the state
                    // passed in, and a missing ticket counts as sharing zones.
                    val fromZonesIds = state.fromZones.map { it.id } + toZone.id
                    val ticketZonesHasUniqueZones =
                        mutableState.value.ticket?.zoneList?.none { zone ->
                            fromZonesIds.any { id ->
                                zone.id == id
                            }
                        } ?: false

                    // Done is checked first, so a selection that shares no zone with the ticket is
                    // Done even when the destination repeats an origin.
                    when {
                        ticketZonesHasUniqueZones ->
                            ZonesStatus.Done

                        state.fromZones.any { it.id == toZone.id } ->
                            ZonesStatus.Initial

                        else ->
                            null
                    }
                }
                else -> null
            }
        return state.copy(zonesStatus = status)
    }

    private fun updatePriceInfo() {
        // Price and needed-zone text appear only for a null status; a missing offer gives an empty
        // price string rather than null.
        if (mutableState.value.zonesStatus == null) {
            val offer = offerState().value.dataOrNull
            mutableState.update {
                it.copy(
                    isLoading = false,
                    priceDescription = zonesNeededText(),
                    priceString = offer?.totalPrice?.getCurrencyString(resourcesProvider) ?: "",
                )
            }
        } else {
            mutableState.update {
                it.copy(
                    isLoading = false,
                    priceDescription = null,
                    priceString = null,
                )
            }
        }
    }

    private fun checkZoneSpecialZones() {
        // Without a loaded offer this returns before touching state, so messages from an earlier
        // offer stay visible.
        val offer = offerState().value.dataOrNull ?: return

        val messages =
            mutableListOf<String>().apply {
                // Looks up each offer zone in the zone repository, in offer order; zones without
                // message text add nothing.
                offer.zoneList.forEach { ticketZoneV2 ->
                    val zoneV2 = zoneDataSource.getZoneById(ticketZoneV2.id)
                    zoneV2.message?.text?.text?.let { add(it) }
                }
            }

        // The update is launched on viewModelScope instead of being applied inline, so it lands
        // after the current call returns.
        viewModelScope.launch {
            mutableState.update { it.copy(zonePickerMessages = messages) }
        }
    }

    private suspend fun getClosestStop(position: GeoPoint): PlaceDetails.StopPlace? {
        // Returns null on a lookup error or when no result is a stop place; otherwise picks the
        // stop place with the smallest distance in meters.
        val placeDetailsOutcome = withContext(Dispatchers.IO) { placeDataSource.getNearbyPlaces(position) }
        return when (placeDetailsOutcome) {
            is Outcome.Error -> {
                Timber.e("Couldn't resolve nearby place for position. Error [${placeDetailsOutcome.errorMessage}]")
                null
            }

            is Outcome.Success -> {
                placeDetailsOutcome.data.filterIsInstance<PlaceDetails.StopPlace>().minByOrNull {
                    it.place.location.distanceInMeters(position)
                }
            }
        }
    }

    private suspend fun getClosestZone(position: GeoPoint): ZoneV2 {
        val zoneIdOutcome = withContext(Dispatchers.IO) { placeDataSource.getZone(position) }
        val zoneId =
            when (zoneIdOutcome) {
                is Outcome.Error -> {
                    Timber.e("Couldn't resolve current zone for position. Error [${zoneIdOutcome.errorMessage}]")
                    null
                }

                is Outcome.Success -> zoneIdOutcome.data
            }

        // On a lookup error this falls back to the first zone from getAllZones; first() throws
        // NoSuchElementException if that list is empty.
        return zoneId ?: zoneDataSource.getAllZones().first().zone
    }

    private fun zonesNeededText(): String {
        // Example: needed zones [2, 3] give the prefix followed by their joined names; with no
        // needed zones the text is empty.
        val zones = calculateZonesNeeded()
        if (zones.isNotEmpty()) {
            val zonesStr = zones.joinZoneNames(resourcesProvider)
            val prefix = resourcesProvider.getString(AppResources.StringIds.zonesNeededPrefix)
            return "$prefix $zonesStr"
        }
        return ""
    }

    /**
     * Called while the property is being initialized. It logs a warning when a ticket id exists
     * but the repository has no ticket for it. With a ticket, the ticket's zones become the
     * origin; without one, the origin list keeps its default.
     */
    fun initialState(): TicketAddZonesPickerViewState {
        val ticketId = ticketId()
        val ticket = ticketId?.let { ticketDataSource.getTicket(it) }
        if (ticketId != null && ticket == null) {
            appLogger.log("Couldn't find ticket in TicketCache", LogLevel.Warn)
        }
        return if (ticketId != null && ticket != null) {
            return TicketAddZonesPickerViewState(
                isLoading = true,
                isFromZoneMyTicket = true,
                fromZones = ticket.zoneList,
                fromZonesText = "",
                toZoneText = "",
                ticket = ticket,
                buttonText = resourcesProvider.getString(AppResources.StringIds.nextButtonText),
            )
        } else {
            TicketAddZonesPickerViewState(
                isLoading = true,
                isFromZoneMyTicket = true,
                fromZonesText = "",
                toZoneText = "",
                buttonText = resourcesProvider.getString(AppResources.StringIds.nextButtonText),
            )
        }
    }
}
