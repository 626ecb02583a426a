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
import no.calvadex.app.common.extensions.getZoneNamesText
import no.calvadex.app.feature.search.results.list.SearchResultItem
import no.calvadex.app.feature.ticket.purchase.zonev2.SingleZoneSelectionV2
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseStepViewModel
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.purchase.ZoneOfferResult
import no.calvadex.app.feature.tickettab.purchase.logPurchase
import no.calvadex.app.feature.tickettab.purchase.logZoneSelected
import no.calvadex.app.feature.tickettab.purchase.mappers.ZoneMapper
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.zone.ZoneRepository
import no.calvadex.lib.data.zone.ZoneV2
import no.calvadex.lib.data.zone.ZonesBetween
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.zone.ZoneChipIcon
import purchasemodel.TicketPurchaseOffer.TicketPurchaseZoneOffer
import zonemodel.ZoneId
import zonemodel.ZonesBetweenAlternative
import kotlin.time.Duration.Companion.seconds

@Stable
class TicketPurchaseZoneViewModel(
    val ticketPurchaseUseCase: TicketPurchaseUseCase,
    val zoneMapper: ZoneMapper,
    val zoneDataSource: ZoneRepository,
    val resourceProvider: ResourceProvider,
    val analyticsClient: AnalyticsClient,
) : TicketPurchaseStepViewModel() {
    private val zoneSelection = ticketPurchaseUseCase.priceState

    private val uiState = MutableStateFlow(buildInitialState())

    private var zoneGroups = listOf<ZonesBetween>()
    private var fromZone: ZoneV2? = null
    private var toZone: ZoneV2? = null
    private var selectedZoneGroup: ZonesBetween? = null
    private var currentPurchaseZone: SingleZoneSelectionV2? = null

    private val viewEffects = MutableSharedFlow<TicketPurchaseZoneEvent>()
    val event: SharedFlow<TicketPurchaseZoneEvent>
        get() = viewEffects.asSharedFlow()

    fun getUiState(): StateFlow<TicketPurchaseZoneViewState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            currentPurchaseZone = zoneMapper.getCurrentConfig()
            // The state is rebuilt from the current config only while no from zone is set, so it
            // does not overwrite a result from the alternatives lookup, which sets fromZone.
            if (currentPurchaseZone != null && fromZone == null) {
                uiState.value = zoneMapper.updateState(null, null, currentPurchaseZone, zoneSelection.zones)
            }
        }
        setVisibilityOfZonesTextBasedOnPurchaseConfiguration()
    }

    fun navigateToSearch(isFromYou: Boolean) {
        val searchParams =
            if (isFromYou) {
                zoneMapper.searchFrom(currentPurchaseZone)
            } else {
                zoneMapper.searchTo(currentPurchaseZone)
            }
        emitViewEffect(TicketPurchaseZoneEvent.ShowSearch(searchParams))
    }

    fun onZoneSelected(zone: ZoneV2) {
        analyticsClient.logZoneSelected()
        // The tapped zone counts as the "from you" position when it has the same id as the current
        // origin.
        val isFromYouPosition = uiState.value.zoneFrom?.id == zone.id
        // The "to" tag applies the tapped zone as the destination.
        onSearchResult(SearchResultItem.ZoneResult(zone, isFromYouPosition), "to")
    }

    fun onSearchResult(
        searchResult: SearchResultItem,
        searchTag: String,
    ) {
        val newState =
            zoneMapper.applySearchResult(
                currentState = uiState.value,
                searchResult = searchResult,
                searchKey = searchTag,
                currentZone = currentPurchaseZone,
            )
        uiState.value = newState
        // The lookup runs from the last selected origin, not the first. With no preselected zones,
        // the first group stays selected and the others are offered as alternatives.
        getZoneAlternatives(
            from = newState.selectedZones?.lastOrNull(),
            to = newState.selectedToZone,
            preselectedZones = null,
        )
    }

    fun showMessage(message: String) {
        emitViewEffect(TicketPurchaseZoneEvent.ZoneInformation(message))
    }

    fun purchaseTicket() {
        // Local copies let the mutable properties be smart-cast after the null check.
        val currentZonePair = selectedZoneGroup
        val fromZone = fromZone
        if (currentZonePair != null && fromZone != null) {
            val from = ZoneId(fromZone.id)
            // The destination may be null; the offer then carries no destination.
            val to =
                this@TicketPurchaseZoneViewModel.toZone?.id?.let { ZoneId(it) }

            val selectedZones =
                ZonesBetweenAlternative(
                    distance = currentZonePair.distance,
                    zones = currentZonePair.zones.map { ZoneId(it.id) },
                )
            val offer =
                TicketPurchaseZoneOffer(
                    from = from,
                    to = to,
                    zonesInBetween = selectedZones,
                )
            val result = ticketPurchaseUseCase.purchase(offer)
            when (result) {
                ZoneOfferResult.ZoneOfferError -> {
                    showErrorMessage()
                }

                ZoneOfferResult.ZoneOfferSuccess -> {
                    analyticsClient.logPurchase()
                    proceedToNextStep()
                }
            }
        } else {
            // Nothing is purchased until a lookup has set both a zone group and an origin.
            uiState.update {
                it.copy(placeFromText = resourceProvider.getString(R.string.zone_selection_missing))
            }
        }
    }

    fun resetZoneSelection() {
        // zoneGroups is sorted by distance, so this resets to the shortest alternative.
        selectedZoneGroup = zoneGroups.firstOrNull()
        updateSelectionMessage(zoneGroups.firstOrNull()?.zones)

        uiState.update {
            it.copy(
                selectedAlternativeText = null,
                selectedAlternativeDescription = null,
                showZoneBetweenAlternatives = true,
            )
        }
        updateZoneSummary(zoneGroups.firstOrNull())
    }

    private fun clearSearchError() {
        uiState.update { it.copy(errorMessage = "") }
    }

    private fun retryLoadingZones() {
        clearSearchError()
        viewModelScope.launch {
            // Waits half a second before starting the lookup again.
            delay(0.5.seconds)
            // Rebuilding the initial state starts the zone alternatives lookup again.
            buildInitialState()
        }
    }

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

    private fun updateZoneSummary(selectedZones: ZonesBetween?) {
        val ticketZoneIds = zoneSelection.zones
        if (selectedZones != null) {
            // Zones of the current ticket, resolved from their ids.
            var ticketZones: List<ZoneV2>? = null
            // If the ticket has no zones, ticketZones stays null and only the selected zones are
            // summarised.
            if (!ticketZoneIds.isNullOrEmpty()) {
                ticketZones =
                    ticketZoneIds.mapNotNull { zoneId ->
                        zoneDataSource.allZones.firstOrNull { it.zone.id == zoneId.id }?.zone
                    }
            }
            var zoneNames = selectedZones.zones.getZoneNamesText(resourceProvider)
            if (ticketZones != null) {
                val addedZones = selectedZones.zones.toMutableList()
                // Keeps only the zones the ticket lacks. With ticket zones [A] and selected [A,
                // B], the names read as A's names, then " + ", then B's names.
                addedZones.removeAll(ticketZones)
                zoneNames =
                    ticketZones.getZoneNamesText(resourceProvider) + " + " +
                    addedZones.getZoneNamesText(resourceProvider)
            }
            val zoneCount =
                if (ticketZones != null) {
                    // The set counts zones found in both lists once. Selected [1, 2, 3] with
                    // ticket [1] gives a count of 3.
                    val allZones = listOf(selectedZones.zones, ticketZones).flatten().toSet()
                    resourceProvider.getFormattedString(R.string.zone_count_with_ticket_zones, allZones.size)
                } else {
                    resourceProvider.getFormattedString(R.string.zone_count, selectedZones.zones.size)
                }
            uiState.update {
                it.copy(
                    zoneCountText = zoneCount,
                    zoneNamesText = zoneNames,
                )
            }
        } else {
            uiState.update {
                it.copy(
                    zoneCountText = null,
                    zoneNamesText = null,
                )
            }
        }
    }

    private fun updateRouteSummary(
        from: ZoneV2?,
        to: ZoneV2?,
    ) {
        uiState.update {
            it.copy(
                zonesBetween = zoneMapper.zonesBetween(from = from, to = to),
            )
        }
    }

    // Confirms the selection when the chosen zones are the ones of the current ticket.
    private fun updateSelectionMessage(selectedZonesFormatted: List<ZoneV2>?) {
        val selectedIds = selectedZonesFormatted?.map { it.id }
        val ticketIds = zoneSelection.zones?.map { it.id }
        // This is list equality, so the order of ids matters. When both lists are null they also
        // compare equal and the success message is shown.
        if (selectedIds == ticketIds) {
            uiState.update {
                it.copy(
                    messageType = MessageType.SUCCESS,
                    messageText =
                        resourceProvider.getQuantityString(
                            R.plurals.zones_match_ticket,
                            selectedZonesFormatted?.size ?: 1,
                        ),
                    showZonesMismatch = false,
                )
            }
        } else {
            uiState.update {
                it.copy(
                    messageText = null,
                    showZonesMismatch = true,
                )
            }
        }
    }

    // Picks the alternative matching the preselected zones, or else lists all but the first alternative.
    private fun updateZoneOptions(
        currentZones: List<ZoneV2>,
        availableZones: List<ZonesBetween>,
        preselectedZones: List<ZoneId>?,
    ) {
        // With no groups at all, zoneAlternatives keeps its previous value.
        if (availableZones.size > 1) {
            val prefix = resourceProvider.getString(R.string.zone_alternative_prefix)
            val preselectedGroup =
                availableZones.firstOrNull { group ->
                    group.zones.map { ZoneId(it.id) } == preselectedZones
                }
            if (preselectedGroup != null) {
                val addedZones = preselectedGroup.zones.toMutableList()
                // currentZones holds the zones of the shortest group. This leaves only the zones
                // the preselected group adds.
                addedZones.removeAll(currentZones)
                addZonesToViewZone(preselectedGroup, addedZones)
                return
            }
            val items =
                availableZones.drop(1).map { group ->
                    val addedZones = group.zones.toMutableList()
                    addedZones.removeAll(currentZones)
                    val zoneNames = addedZones.getZoneNamesText(resourceProvider)
                    ListItem.Default(
                        title = "$prefix $zoneNames",
                        leading = Cell.Leading.Icon(R.drawable.ic_zone_alternative),
                        trailing =
                            Cell.Trailing.Button(
                                resourceProvider.getString(R.string.zone_alternative_select),
                                true,
                            ),
                        onClick = { addZonesToViewZone(group, addedZones) },
                    )
                }
            uiState.update {
                it.copy(zoneAlternatives = items)
            }
        }
        if (availableZones.size == 1) {
            uiState.update {
                it.copy(zoneAlternatives = emptyList())
            }
        }
    }

    private fun addZonesToViewZone(
        selectedZones: ZonesBetween,
        formattedZones: List<ZoneV2>,
    ) {
        // The selection and message change at once; the chip text and zone summary only change
        // after the 300 ms pause below.
        selectedZoneGroup = selectedZones
        updateSelectionMessage(selectedZones.zones)

        viewModelScope.launch {
            uiState.update { it.copy(showZoneBetweenAlternatives = false) }
            delay(300L)
            uiState.update {
                it.copy(
                    selectedAlternativeText = formattedZones.getZoneNamesText(resourceProvider),
                    selectedAlternativeDescription = resourceProvider.getString(R.string.zone_alternative_clear),
                    selectedAlternativeIcon = ZoneChipIcon.CROSS,
                )
            }
            updateZoneSummary(selectedZones)
        }
    }

    private fun emitViewEffect(event: TicketPurchaseZoneEvent) {
        viewModelScope.launch {
            // The flow has no replay or buffer. An event emitted while nothing collects is
            // dropped, and emit waits for active collectors, so it runs in its own coroutine.
            viewEffects.emit(event)
        }
    }

    private fun getZoneAlternatives(
        from: SingleZoneSelectionV2?,
        to: SingleZoneSelectionV2?,
        preselectedZones: List<ZoneId>?,
    ) {
        viewModelScope.launch {
            // Without both ends no request is made and the state is left as it is.
            if (from == null || to == null) return@launch
            when (
                val outcome =
                    zoneDataSource.submitZoneRequest(
                        from = from.zone.id,
                        to = to.zone.id,
                        alternatives = zoneSelection.zones?.map { it.id },
                    )
            ) {
                is Outcome.Error -> {
                    showErrorMessage(R.string.zone_alternatives_error)
                }

                is Outcome.Success -> {
                    val data = outcome.data
                    val fromValue = data.fromZone
                    val toValue = data.toZone
                    // Sorting by distance makes the first group the shortest; later steps take it
                    // as the default.
                    val sortedGroups = data.zones.sortedBy { it.distance }
                    // The zones from the response replace the ones set from the initial state.
                    this@TicketPurchaseZoneViewModel.fromZone = fromValue
                    this@TicketPurchaseZoneViewModel.toZone = toValue
                    zoneGroups = sortedGroups
                    selectedZoneGroup = sortedGroups.firstOrNull()

                    updateSelectionMessage(selectedZoneGroup?.zones)
                    updateZoneOptions(
                        currentZones = sortedGroups.firstOrNull()?.zones ?: emptyList(),
                        availableZones = sortedGroups,
                        preselectedZones = preselectedZones,
                    )
                    updateZoneSummary(sortedGroups.firstOrNull())
                    updateRouteSummary(from = fromValue, to = toValue)
                    // isFromYouPosition only holds until the next successful lookup.
                    resetUiFlags()
                }
            }
        }
    }

    private fun setVisibilityOfZonesTextBasedOnPurchaseConfiguration() {
        viewModelScope.launch {
            // Collects for the whole life of viewModelScope.
            ticketPurchaseUseCase.state.collect { state ->
                uiState.update {
                    it.copy(
                        showZonesText = state.shouldShowZoneList,
                    )
                }
            }
        }
    }

    private fun buildInitialState(): TicketPurchaseZoneViewState {
        val state =
            zoneMapper.buildState(
                zoneSelection.from,
                zoneSelection.to,
                zones = zoneSelection.zones,
            )
        val destination = state.selectedToZone?.zone
        val origins = state.selectedZones
        // A lookup needs a destination and at least one origin. Unlike onSearchResult, it uses the
        // first origin.
        if (destination != null && !origins.isNullOrEmpty()) {
            val origin = origins.first()
            fromZone = origin.zone
            toZone = destination
            // Preselected zones are passed only here, so a matching group is picked again on the
            // initial load.
            getZoneAlternatives(origin, state.selectedToZone, zoneSelection.preselectedZones)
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
