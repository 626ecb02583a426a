/*
 * Runs the zone step of ticket purchase: it works out a start and end zone, asks the zone
 * repository for the route alternatives between them, lets the user pick one, and adds the chosen
 * alternative to the purchase as a zone filter. Search results and quick zone taps go through the
 * mapper into the view state, then trigger a lookup in getZoneAlternatives. A successful lookup
 * fills the fields fromZone, toZone, zoneGroups and selectedZoneGroup, then refreshes the match
 * message, the alternative list, the zone summary and the route names. purchaseTicket reads those
 * fields, so it can only add the filter after a successful lookup. The screen observes getUiState
 * for its view state and event for one-off navigation and message events.
 */
package no.calvadex.app.feature.tickettab.purchase.zone

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.Stable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.joinZoneNames
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.feature.ticket.purchase.zonev2.SingleZoneSelectionV2
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseStepViewModel
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.purchase.ZoneOfferResult
import no.calvadex.app.feature.tickettab.purchase.logQuickZoneToSelected
import no.calvadex.app.feature.tickettab.purchase.logZonesSelected
import no.calvadex.app.feature.tickettab.purchase.mappers.ZoneMapper
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.zone.ZoneRepository
import no.calvadex.lib.data.zone.ZoneV2
import no.calvadex.lib.data.zone.ZonesBetweenAlternative as ZoneGroup
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.zone.PlaceTypeParser
import productfilter.ProductFilterItem
import productfilter.model.FareZoneId
import productfilter.model.ZonesBetweenAlternative
import kotlin.time.Duration.Companion.seconds

@Stable
class TicketPurchaseZoneViewModel(
    val ticketPurchaseUseCase: TicketPurchaseUseCase,
    val zoneMapper: ZoneMapper,
    val zoneDataSource: ZoneRepository,
    val resourceProvider: ResourceProvider,
    val analyticsClient: AnalyticsClient,
) : TicketPurchaseStepViewModel() {
    /**
     * The shared purchase state this step reads for the ticket's own zones, the start and end
     * zones and an alternative chosen earlier.
     */
    private val zoneSelection = ticketPurchaseUseCase.priceState

    /**
     * Built from the purchase state while the object is constructed; when a start and destination
     * are already known, building it also starts the alternatives lookup.
     */
    private val uiState = MutableStateFlow(buildInitialState())

    /**
     * Alternatives from the last successful lookup, cheapest payable distance first.
     */
    private var zoneGroups = listOf<ZoneGroup>()
    private var fromZone: ZoneV2? = null
    private var toZone: ZoneV2? = null
    private var selectedZoneGroup: ZoneGroup? = null
    /**
     * Zone derived from the device position; it seeds searches and the mapper's view state.
     */
    private var currentPurchaseZone: SingleZoneSelectionV2? = null

    /**
     * Events emitted while nothing collects are dropped, because a MutableSharedFlow created with
     * no replay or buffer keeps nothing for later subscribers.
     */
    private val viewEffects = MutableSharedFlow<TicketPurchaseZoneEvent>()
    val event: SharedFlow<TicketPurchaseZoneEvent>
        get() = viewEffects.asSharedFlow()

    fun getUiState(): StateFlow<TicketPurchaseZoneViewState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Only replaces the view state while no start zone is stored, so a route that is
            // already resolved is not overwritten by the position-based state.
            currentPurchaseZone = zoneMapper.getCurrentZoneFromPosition()
            if (currentPurchaseZone != null && fromZone == null) {
                uiState.value = zoneMapper.buildState(null, null, currentPurchaseZone, zoneSelection.mainTicketZones)
            }
        }
        // Starts a collector that lives as long as viewModelScope.
        setVisibilityOfZonesTextBasedOnPurchaseConfiguration()
    }

    /**
     * The flag chooses whether the search edits the start or the destination; both variants are
     * built around the position zone.
     */
    fun navigateToSearch(isFromYou: Boolean) {
        val searchParams =
            if (isFromYou) {
                zoneMapper.fromSearchParameters(currentPurchaseZone)
            } else {
                zoneMapper.toSearchParameters(currentPurchaseZone)
            }
        emitViewEffect(TicketPurchaseZoneEvent.ShowSearch(searchParams))
    }

    fun onZoneSelected(zone: ZoneV2) {
        analyticsClient.logQuickZoneToSelected()
        // Marks the result as coming from the user's position when the tapped zone is the first
        // start zone, e.g. tapping the zone that already heads zoneFrom.
        val isFromYouPosition = uiState.value.zoneFrom?.firstOrNull()?.zone?.id == zone.id
        // A quick zone always goes through the same path as a search result tagged as the
        // destination.
        onSearchResult(SearchResult2.ZoneResult(zone, isFromYouPosition), "to")
    }

    fun onSearchResult(
        searchResult: SearchResult2,
        searchTag: String,
    ) {
        val newState =
            zoneMapper.applySearchResult(
                state = uiState.value,
                searchResult = searchResult,
                searchTag = searchTag,
                myPositionZone = currentPurchaseZone,
            )
        uiState.value = newState
        // Uses the last start entry when zoneFrom holds several; passing no preselection means a
        // new lookup defaults to the cheapest alternative.
        getZoneAlternatives(
            from = newState.zoneFrom?.lastOrNull(),
            to = newState.zoneTo,
            preselectedZones = null,
        )
    }

    fun showMessage(message: String) {
        emitViewEffect(TicketPurchaseZoneEvent.ZoneInformation(message))
    }

    fun purchaseTicket() {
        val currentZonePair = selectedZoneGroup
        // The local copy lets the null check smart-cast the mutable property.
        val fromZone = fromZone
        if (currentZonePair != null && fromZone != null) {
            val from = FareZoneId(fromZone.id)
            // The destination is optional in the offer; the start zone and a selected alternative
            // are required.
            val to =
                this@TicketPurchaseZoneViewModel.toZone?.id?.let { FareZoneId(it) }

            val selectedZones =
                ZonesBetweenAlternative(
                    payableDistance = currentZonePair.payableDistance,
                    route = currentZonePair.route.map { FareZoneId(it.id) },
                )
            val offer =
                ProductFilterItem.Zones(
                    fromZoneV2 = from,
                    toZoneV2 = to,
                    alternative = selectedZones,
                )
            // Only a Success result logs the selection and moves on to the next step.
            val result = ticketPurchaseUseCase.addZoneFilter(offer)
            when (result) {
                ZoneOfferResult.Error -> {
                    showErrorMessage()
                }

                ZoneOfferResult.Success -> {
                    analyticsClient.logZonesSelected()
                    onNext()
                }
            }
        } else {
            // Without a lookup result, the missing-selection text is shown in the start field
            // instead.
            uiState.update {
                it.copy(placeFromText = resourceProvider.getString(R.string.zone_selection_missing))
            }
        }
    }

    /**
     * Goes back to the cheapest alternative, clears the via-zone row and shows the alternative
     * list again.
     */
    fun resetZoneSelection() {
        selectedZoneGroup = zoneGroups.firstOrNull()
        updateSelectionMessage(zoneGroups.firstOrNull()?.route)

        uiState.update {
            it.copy(
                viaZoneText = null,
                viaZoneActionText = null,
                showZoneBetweenAlternatives = true,
            )
        }
        updateZoneSummary(zoneGroups.firstOrNull())
    }

    private fun clearSearchError() {
        uiState.update { it.copy(errorMessage = "") }
    }

    /**
     * Clears the error before the delayed retry.
     */
    private fun retryLoadingZones() {
        clearSearchError()
        viewModelScope.launch {
            delay(0.5.seconds)
            // Rebuilding the initial state starts the zone alternatives lookup again.
            buildInitialState()
        }
    }

    /**
     * Called with the default text when adding the filter fails, and with the alternatives error
     * text when the lookup fails; both offer the same retry.
     */
    private fun showErrorMessage(
        @StringRes messageRes: Int = R.string.zone_purchase_error,
    ) {
        uiState.update {
            it.copy(
                errorMessage = resourceProvider.getString(messageRes),
                errorActionLabel = resourceProvider.getString(R.string.retry),
                onRetry = { retryLoadingZones() },
            )
        }
    }

    /**
     * With ticket zones, e.g. route [A, B, C] and ticket [A, B], the summary names A and B, then "
     * + ", then C, and the count uses the size of the union, 3.
     */
    private fun updateZoneSummary(selectedZones: ZoneGroup?) {
        val ticketZoneIds = zoneSelection.mainTicketZones
        if (selectedZones != null) {
            // Zones of the current ticket, resolved from their ids.
            var ticketZones: List<ZoneV2>? = null
            // Ticket zone ids that match no zone from getAllZones are skipped; if none match, the
            // list is empty but not null, so the ticket-zone format is still used.
            if (!ticketZoneIds.isNullOrEmpty()) {
                ticketZones =
                    ticketZoneIds.mapNotNull { zoneId ->
                        zoneDataSource.getAllZones().firstOrNull { it.zone.id == zoneId.id }?.zone
                    }
            }
            var zoneNames = selectedZones.route.joinZoneNames(resourceProvider)
            if (ticketZones != null) {
                val addedZones = selectedZones.route.toMutableList()
                // Removes every route entry equal to a ticket zone, leaving only the zones the
                // alternative adds.
                addedZones.removeAll(ticketZones)
                zoneNames =
                    ticketZones.joinZoneNames(resourceProvider) + " + " +
                    addedZones.joinZoneNames(resourceProvider)
            }
            val zoneCount =
                if (ticketZones != null) {
                    // The set removes zones that are both on the route and on the ticket, so
                    // shared zones count once.
                    val allZones = listOf(selectedZones.route, ticketZones).flatten().toSet()
                    resourceProvider.formatString(R.string.zone_count_with_ticket_zones, allZones.size)
                } else {
                    resourceProvider.formatString(R.string.zone_count, selectedZones.route.size)
                }
            uiState.update {
                it.copy(
                    numberOfZones = zoneCount,
                    selectedZones = zoneNames,
                )
            }
        } else {
            uiState.update {
                it.copy(
                    numberOfZones = null,
                    selectedZones = null,
                )
            }
        }
    }

    private fun updateRouteSummary(
        from: ZoneV2?,
        to: ZoneV2?,
    ) {
        // Place names are shown only when both ends are known; otherwise the list is emptied.
        uiState.update {
            it.copy(
                zoneMessages = if (from != null && to != null) zoneMapper.getPlaceNames(from, to).filterNotNull() else emptyList(),
            )
        }
    }

    // Confirms the selection when the chosen zones are the ones of the current ticket.
    private fun updateSelectionMessage(selectedZonesFormatted: List<ZoneV2>?) {
        val selectedIds = selectedZonesFormatted?.map { it.id }
        val ticketIds = zoneSelection.mainTicketZones?.map { it.id }
        // The comparison is on ordered id lists, so [A, B] against [B, A] counts as a mismatch; if
        // both lists are null they match and the plural uses a count of 1.
        if (selectedIds == ticketIds) {
            uiState.update {
                it.copy(
                    infoMessageType = MessageType.SUCCESS,
                    infoMessage =
                        resourceProvider.getPluralString(
                            R.plurals.zones_match_ticket,
                            selectedZonesFormatted?.size ?: 1,
                        ),
                    showZonesMismatch = false,
                )
            }
        } else {
            uiState.update {
                it.copy(
                    infoMessage = null,
                    showZonesMismatch = true,
                )
            }
        }
    }

    // Picks the alternative matching the preselected zones, or else lists all but the first alternative.
    private fun updateZoneOptions(
        currentZones: List<ZoneV2>,
        availableZones: List<ZoneGroup>,
        preselectedZones: List<FareZoneId>?,
    ) {
        // With no alternatives, the list is left unchanged.
        if (availableZones.size > 1) {
            val prefix = resourceProvider.getString(R.string.zone_alternative_prefix)
            val preselectedGroup =
                availableZones.firstOrNull { group ->
                    group.route.map { FareZoneId(it.id) } == preselectedZones
                }
            // A route equal to the preselected ids, in the same order, is applied at once, and the
            // list of other options is not built.
            if (preselectedGroup != null) {
                val addedZones = preselectedGroup.route.toMutableList()
                addedZones.removeAll(currentZones)
                addZonesToViewZone(preselectedGroup, addedZones)
                return
            }
            val items =
                availableZones.drop(1).map { group ->
                    val addedZones = group.route.toMutableList()
                    addedZones.removeAll(currentZones)
                    val zoneNames = addedZones.joinZoneNames(resourceProvider)
                    ListItem.NormalItem(
                        text = "$prefix $zoneNames",
                        leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_zone_alternative),
                        trailing =
                            ItemStyle.Trailing.Text(
                                resourceProvider.getString(R.string.zone_alternative_select),
                                true,
                            ),
                        onClick = { addZonesToViewZone(group, addedZones) },
                    )
                }
            uiState.update {
                it.copy(zonesBetween = items)
            }
        }
        if (availableZones.size == 1) {
            uiState.update {
                it.copy(zonesBetween = emptyList())
            }
        }
    }

    private fun addZonesToViewZone(
        selectedZones: ZoneGroup,
        formattedZones: List<ZoneV2>,
    ) {
        // The group and message are updated straight away, so purchaseTicket uses the new group
        // even before the delayed view update runs.
        selectedZoneGroup = selectedZones
        updateSelectionMessage(selectedZones.route)

        viewModelScope.launch {
            // Hides the alternative list for 300 ms before the via-zone row and summary appear.
            uiState.update { it.copy(showZoneBetweenAlternatives = false) }
            delay(300L)
            uiState.update {
                it.copy(
                    viaZoneText = formattedZones.joinZoneNames(resourceProvider),
                    viaZoneActionText = resourceProvider.getString(R.string.zone_alternative_clear),
                    viaZoneActionIcon = PlaceTypeParser.CROSS,
                )
            }
            updateZoneSummary(selectedZones)
        }
    }

    private fun emitViewEffect(event: TicketPurchaseZoneEvent) {
        // emit suspends, so each event is sent from its own coroutine.
        viewModelScope.launch {
            viewEffects.emit(event)
        }
    }

    private fun getZoneAlternatives(
        from: SingleZoneSelectionV2?,
        to: SingleZoneSelectionV2?,
        preselectedZones: List<FareZoneId>?,
    ) {
        viewModelScope.launch {
            // The lookup is skipped silently until both ends are set.
            if (from == null || to == null) return@launch
            when (
                val outcome =
                    zoneDataSource.submitZoneRequest(
                        from.zone.id,
                        to.zone.id,
                        zoneSelection.mainTicketZones?.map { it.id },
                    )
            ) {
                is Outcome.Error -> {
                    showErrorMessage(R.string.zone_alternatives_error)
                }

                is Outcome.Success -> {
                    val data = outcome.data
                    val fromValue = data.fromZone
                    val toValue = data.toZone
                    // Sorting puts the cheapest payable distance first, which every default choice
                    // and the skipped first list item depend on.
                    val sortedGroups = data.alternatives.sortedBy { it.payableDistance }
                    // Stores the zones the repository returned rather than the requested
                    // selections; purchaseTicket builds its offer from these.
                    this@TicketPurchaseZoneViewModel.fromZone = fromValue
                    this@TicketPurchaseZoneViewModel.toZone = toValue
                    zoneGroups = sortedGroups
                    selectedZoneGroup = sortedGroups.firstOrNull()

                    updateSelectionMessage(selectedZoneGroup?.route)
                    updateZoneOptions(
                        currentZones = sortedGroups.firstOrNull()?.route ?: emptyList(),
                        availableZones = sortedGroups,
                        preselectedZones = preselectedZones,
                    )
                    updateZoneSummary(sortedGroups.firstOrNull())
                    updateRouteSummary(from = fromValue, to = toValue)
                    // Clears the position flag once a lookup has been applied.
                    resetUiFlags()
                }
            }
        }
    }

    private fun setVisibilityOfZonesTextBasedOnPurchaseConfiguration() {
        viewModelScope.launch {
            ticketPurchaseUseCase.state.collect { state ->
                uiState.update {
                    it.copy(
                        showZonesText = state.shouldShowZoneListOnZoneScreen,
                    )
                }
            }
        }
    }

    /**
     * Also called again from retryLoadingZones; the state it returns is discarded there, but the
     * lookup it starts still runs.
     */
    private fun buildInitialState(): TicketPurchaseZoneViewState {
        val state =
            zoneMapper.buildState(
                zoneSelection.fromZone?.id,
                zoneSelection.toZone?.id,
                allowedZones = zoneSelection.mainTicketZones,
            )
        val destination = state.zoneTo?.zone
        val origins = state.zoneFrom
        if (destination != null && !origins.isNullOrEmpty()) {
            // When several start zones exist, only the first is used for the initial lookup.
            val origin = origins.first()
            fromZone = origin.zone
            toZone = destination
            // Passes the earlier chosen route as the preselection, so a matching alternative is
            // restored instead of the cheapest.
            getZoneAlternatives(origin, state.zoneTo, zoneSelection.zones)
        }
        return state
    }

    private fun resetUiFlags() {
        uiState.update {
            it.copy(
                isFromYouPosition = false,
            )
        }
    }
}
