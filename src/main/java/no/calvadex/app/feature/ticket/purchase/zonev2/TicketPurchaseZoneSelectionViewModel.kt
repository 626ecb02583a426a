/*
 * Drives a ticket zone picker. It keeps the chosen from and to zones, an optional via zone and the
 * info texts in one StateFlow, and sends one-off events, such as opening the search screen or
 * returning the final selection, through a SharedFlow. At construction it starts a position
 * lookup, builds the info message and works out whether the from/to pair needs a via zone. A
 * search result tagged "from" or "to" replaces one end, and then the via zone and the messages are
 * recomputed in that order. When the screen is dismissed, it emits the current from and to zones,
 * plus the via zone only if that zone is ticked.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.epochSecondsToUtcDateTime
import no.calvadex.app.common.extensions.getZoneName
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.search.results.ResultFilter
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.PlaceRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.zone.ZoneIds
import no.calvadex.lib.data.zone.ZoneRepository
import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.zone.PlaceTypeParser
import search.history.HistorySource
import app.compose.search.SearchField
import app.compose.search.SearchTab

/**
 * The starting selection and the reopened flag are plain constructor arguments. They are read only
 * while the object is being initialized and are not kept as fields.
 */
@Suppress("TooManyFunctions")
internal class TicketPurchaseZoneSelectionViewModel(
    private val appLocationManager: AppLocationManager,
    private val placeDataSource: PlaceRepository,
    private val resourcesProvider: ResourceProvider,
    private val userPreferences: UserPrefs,
    private val clock: Clock2,
    private val zoneDataSource: ZoneRepository,
    initialSelection: FromToZonePairWithZoneList,
    isReopened: Boolean,
) : ViewModel() {
    /**
     * Zone found from the device position. It stays null if there is no last location, or if the
     * lookup fails or takes longer than five seconds. Both searches offer it as the position
     * option, and it is passed to fromSearchResult.
     */
    private var selectedZone: SingleZoneSelectionV2? = null

    /**
     * Created with no replay and no buffer, so emit waits for current collectors, and an event
     * emitted while nothing is collecting is lost.
     */
    private val mutableEffects =
        MutableSharedFlow<ZoneSelectionEvent>()

    /**
     * The initial state shows the names of the passed zones. The via zones are the list entries
     * that are neither from nor to, and the via option counts as ticked whenever that list is
     * non-empty. updateViaZone in init then replaces or clears this list.
     */
    private var mutableState =
        MutableStateFlow(
            TicketPurchaseZoneSelectionViewState(
                isLoading = false,
                zoneFromContentDescription = initialSelection.from.name,
                zoneToContentDescription = initialSelection.to.name,
                zoneFrom =
                    SingleZoneSelectionV2(
                        zone = initialSelection.from,
                    ),
                zoneFromText =
                    initialSelection.from.getZoneName(
                        resourceProvider = resourcesProvider,
                    ),
                zoneTo =
                    SingleZoneSelectionV2(
                        zone = initialSelection.to,
                    ),
                zoneToText =
                    initialSelection.to.getZoneName(
                        resourceProvider = resourcesProvider,
                    ),
                isViaZoneSelected = getAvailableZones(initialSelection).isNotEmpty(),
                viaZones = getAvailableZones(initialSelection),
            ),
        )

    val effects: SharedFlow<ZoneSelectionEvent>
        get() = mutableEffects

    val state: StateFlow<TicketPurchaseZoneSelectionViewState>
        get() = mutableState

    /**
     * The order matters. The info message is built while viaZones still holds the initial list,
     * and only afterwards does updateViaZone replace it. The position lookup runs in a coroutine,
     * so selectedZone can still be null when init ends.
     */
    init {
        fetchUserPositionZone()
        updateInfoMessage(isReopened = isReopened)
        updateViaZone()
    }

    /**
     * Each branch either emits an effect or changes state, and none of them returns a value to the
     * caller.
     */
    fun onViewEvent(event: ZoneSearchEvent) {
        when (event) {
            is ZoneSearchEvent.Opened -> emitFromSearchEffect()
            is ZoneSearchEvent.Closed -> emitToSearchEffect()

            is ZoneSearchEvent.ZoneSearchResult -> {
                // A null from fromSearchResult leaves the state unchanged. Otherwise the result's
                // search tag decides which end is replaced.
                SingleZoneSelectionV2
                    .fromSearchResult(
                        result = event.searchResult,
                        zoneSelection = selectedZone,
                    )?.let { updateSelectedZone(selectZone = it, from = event.searchTag) }
            }

            is ZoneSearchEvent.Dismissed -> {
                // Takes a snapshot of the state at dismissal. Via zones are sent only when ticked,
                // so an offered but unticked via zone comes back as an empty list.
                val from = state.value.zoneFrom.zone
                val to = state.value.zoneTo.zone
                val via =
                    if (state.value.isViaZoneSelected) {
                        state.value.viaZones
                    } else {
                        emptyList()
                    }

                viewModelScope.launch {
                    mutableEffects.emit(
                        ZoneSelectionEvent.ZoneSelectionChanged(
                            selection = FromToZonePairWithZoneList(from, to, via),
                        ),
                    )
                }
            }

            // Cancelled toggles the via zone tick through the same path as a tap on the via
            // option.
            ZoneSearchEvent.Cancelled -> onViaZoneClicked()
        }
    }

    /**
     * Without a last known location, no coroutine starts and isLoading stays false. Otherwise
     * isLoading is true for as long as the lookup runs, which is bounded by the five-second
     * timeout.
     */
    private fun fetchUserPositionZone() {
        appLocationManager.lastLocation?.let {
            viewModelScope.launch {
                mutableState.update {
                    it.copy(
                        isLoading = true,
                    )
                }
                selectedZone = getCurrentZoneFromPosition()
                mutableState.update {
                    it.copy(
                        isLoading = false,
                    )
                }
            }
        }
    }

    /**
     * The tag "from" comes back as the result's search tag, and updateSelectedZone uses it to
     * replace the start zone.
     */
    private fun emitFromSearchEffect() {
        viewModelScope.launch {
            mutableEffects.emit(
                ZoneSelectionEvent.ShowSearch(
                    SearchParameters(
                        searchSource = SearchTab.Zones,
                        focusedSearchField = SearchField.From,
                        searchFieldPlaceholder = resourcesProvider.getString(AppResources.StringIds.searchFromTitle),
                        tag = "from",
                        myPositionZoneV2 = selectedZone?.zone,
                        myPositionLabel = getSelectedZoneTitle(),
                        features = defaultSearchFilters(),
                        historySource = HistorySource.ZoneSearch,
                        selectedFrom = null,
                    ),
                ),
            )
        }
    }

    /**
     * Identical to the start search except for the placeholder and the tag "to", which makes the
     * result replace the destination.
     */
    private fun emitToSearchEffect() {
        viewModelScope.launch {
            mutableEffects.emit(
                ZoneSelectionEvent.ShowSearch(
                    SearchParameters(
                        searchSource = SearchTab.Zones,
                        focusedSearchField = SearchField.From,
                        searchFieldPlaceholder = resourcesProvider.getString(AppResources.StringIds.searchToTitle),
                        tag = "to",
                        myPositionZoneV2 = selectedZone?.zone,
                        myPositionLabel = getSelectedZoneTitle(),
                        features = defaultSearchFilters(),
                        historySource = HistorySource.ZoneSearch,
                        selectedFrom = null,
                    ),
                ),
            )
        }
    }

    /**
     * Runs the lookup on the IO dispatcher with a 5000 ms timeout. A timeout gives null, and any
     * Outcome other than Success is treated the same way, so callers only ever get a position
     * selection or null.
     */
    private suspend fun getCurrentZoneFromPosition(): SingleZoneSelectionV2? {
        val position = appLocationManager.lastLocation ?: return null
        val zone =
            withContext(Dispatchers.IO) {
                withTimeoutOrNull(5000) {
                    placeDataSource.getZone(position)
                }
            }
        return (zone as? Outcome.Success)?.data?.let {
            SingleZoneSelectionV2(
                zone = it,
                placeName = resourcesProvider.getString(AppResources.StringIds.myPosition),
                isMyPosition = true,
            )
        }
    }

    /**
     * Content description for the start zone: the from prefix, a space, then the zone name.
     */
    private fun ZoneV2.formatZoneLabel(): String =
        with(resourcesProvider) {
            "${getString(AppResources.StringIds.zoneFromPrefix)} ${this@formatZoneLabel.getZoneName(this)}"
        }

    /**
     * Picks the message in this order: a present via zone gives the via explanation; a stored time
     * of 0 records the current time and gives the general info; a stored time under two days old
     * also gives the general info; after that comes the reopened note as INFO, or no message. For
     * example, with a stored time at noon on day 10, a call on day 11 shows the general info,
     * while a call on day 13 falls through to the last step.
     */
    private fun buildInfoMessage(
        isReopened: Boolean = false,
        selectedZoneIsNotEmpty: Boolean,
    ): MessageData {
        val staticTitle = resourcesProvider.getString(AppResources.StringIds.zoneSelectionInfo)
        val emptyStateMessage = resourcesProvider.getString(AppResources.StringIds.viaZoneSelectionInfo)
        if (selectedZoneIsNotEmpty) return MessageData(emptyStateMessage)

        val tutorialUpdated: Long = userPreferences.ticketZoneInformationSeenTime
        if (tutorialUpdated == 0L) {
            // Storing the time here makes the general info keep appearing on later calls for the
            // next two days.
            userPreferences.ticketZoneInformationSeenTime = clock.epochSeconds
            return MessageData(staticTitle)
        }
        // The default info stays for two days after the stored time.
        if (tutorialUpdated.epochSecondsToUtcDateTime().isAfter(clock.toLocalDateTime(ZoneId.systemDefault()).minusDays(2L))) {
            return MessageData(staticTitle)
        }
        return if (isReopened) {
            MessageData(
                message = resourcesProvider.getString(AppResources.StringIds.zoneSelectionReopenedInfo),
                messageType = MessageType.INFO,
            )
        } else {
            MessageData(null)
        }
    }

    /**
     * Label shaped as "<position text> (<zone name>)". It is null while no position zone is known.
     */
    private fun getSelectedZoneTitle(): String? =
        selectedZone?.let { selection ->
            val zoneName = selection.zone.getZoneName(resourcesProvider)
            "${resourcesProvider.getString(AppResources.StringIds.myPosition)} ($zoneName)"
        }

    /**
     * Destination counterpart of formatZoneLabel, using the to prefix.
     */
    private fun ZoneV2.formatDestinationLabel(): String =
        with(resourcesProvider) {
            "${getString(AppResources.StringIds.zoneToPrefix)} ${this@formatDestinationLabel.getZoneName(this)}"
        }

    /**
     * Matches by equality, and every copy of from or to is removed while the rest keep their
     * order. Example: the list [A, B, C] with from A and to C gives [B].
     */
    private fun getAvailableZones(fromToZonePairWithZoneList: FromToZonePairWithZoneList): List<ZoneV2> =
        fromToZonePairWithZoneList
            .zoneList
            .filterNot { it in fromToZonePairWithZoneList.run { listOf(from, to) } }

    /**
     * The argument picks the confirmed wording or the plain wording, and both include the zone
     * name.
     */
    private fun ZoneV2.formatZoneName(isViaZoneSelected: Boolean): String {
        return if (isViaZoneSelected) {
            resourcesProvider.formatString(AppResources.StringIds.viaZoneNameConfirmed, name)
        } else {
            resourcesProvider.formatString(AppResources.StringIds.viaZoneName, name)
        }
    }

    /**
     * The zone is converted with ZoneV2.toZone before its id is compared, and zone 1 gets its own
     * status text.
     */
    private fun ZoneV2.getZoneStatusText(): String {
        val zone = ZoneV2.toZone(this)
        return if (zone.id == ZoneIds.getZone1Id()) {
            resourcesProvider.getString(AppResources.StringIds.viaZoneStatusZone1)
        } else {
            resourcesProvider.getString(AppResources.StringIds.viaZoneStatus)
        }
    }

    /**
     * Unlike formatZoneName, the plain wording here includes no zone name.
     */
    private fun ZoneV2.getViaZoneText(isViaZoneSelected: Boolean): String =
        if (isViaZoneSelected) {
            resourcesProvider.formatString(AppResources.StringIds.viaZoneTextConfirmed, name)
        } else {
            resourcesProvider.getString(AppResources.StringIds.viaZoneText)
        }

    /**
     * Zone 1 again gets separate wording, using the same id check as getZoneStatusText.
     */
    private fun ZoneV2.getCrossZoneText(): String {
        val zone = ZoneV2.toZone(this)
        return if (zone.id == ZoneIds.getZone1Id()) {
            resourcesProvider.getString(AppResources.StringIds.viaZoneCrossZone1)
        } else {
            resourcesProvider.getString(AppResources.StringIds.viaZoneCross)
        }
    }

    /**
     * Any tag other than "from" or "to", including null, changes neither end but still recomputes
     * the via zone and the messages. For the position choice, a fixed position label replaces the
     * place name.
     */
    private fun updateSelectedZone(
        selectZone: SingleZoneSelectionV2,
        from: String?,
    ) {
        if (from == "from") {
            mutableState.update {
                it.copy(
                    isFromYouPosition = selectZone.isMyPosition,
                    zoneFrom = selectZone,
                    zoneFromText = selectZone.zone.getZoneName(resourceProvider = resourcesProvider),
                    placeFromText =
                        if (selectZone.isMyPosition) {
                            resourcesProvider.getString(AppResources.StringIds.myPositionLabel)
                        } else {
                            selectZone.placeName
                        },
                    zoneFromContentDescription = selectZone.zone.formatZoneLabel(),
                )
            }
        } else if (from == "to") {
            mutableState.update {
                it.copy(
                    zoneTo = selectZone,
                    zoneToText = selectZone.zone.getZoneName(resourcesProvider),
                    isToYouPosition = selectZone.isMyPosition,
                    placeToText =
                        if (selectZone.isMyPosition) {
                            resourcesProvider.getString(AppResources.StringIds.myPositionLabel)
                        } else {
                            selectZone.placeName
                        },
                    zoneToContentDescription = selectZone.zone.formatDestinationLabel(),
                )
            }
        }
        // The via zone is recomputed before the messages because both the info message and the
        // notes depend on viaZones. viewModelScope starts on the main immediate dispatcher, so on
        // the main thread the via update is already applied when updateInfoMessage runs.
        updateViaZone()
        updateInfoMessage()
    }

    /**
     * Clears the offer and the tick together, so a Dismissed event afterwards sends no via zones.
     */
    private fun removeViaZone() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(
                    isViaZoneSelected = false,
                    viaZones = emptyList(),
                    viaZoneText = null,
                    viaZoneActionText = null,
                )
            }
        }
    }

    /**
     * Lists the ordered from/to pairs for which zone 4 is offered as the via zone. Every pair also
     * appears reversed, so the result does not depend on direction. Each pair involves the 2s or
     * 2oe id, so none of them overlaps isZone3ViaPair.
     */
    @Suppress("ReturnCount")
    private fun isZone4ViaPair(
        from: ZoneV2,
        to: ZoneV2,
    ): Boolean {
        val fromZone = ZoneV2.toZone(from)
        val toZone = ZoneV2.toZone(to)
        if (fromZone.id == ZoneIds.getZone2sId() && toZone.id == ZoneIds.getZone2sId()) return true
        if (fromZone.id == ZoneIds.getZone2sId() && toZone.id == ZoneIds.getZone2oeId()) return true
        if (fromZone.id == ZoneIds.getZone2oeId() && toZone.id == ZoneIds.getZone2sId()) return true
        if (fromZone.id == ZoneIds.getZone2oeId() && toZone.id == ZoneIds.getZone2oeId()) return true
        if (fromZone.id == ZoneIds.getZone3sId() && toZone.id == ZoneIds.getZone2sId()) return true
        if (fromZone.id == ZoneIds.getZone2sId() && toZone.id == ZoneIds.getZone3sId()) return true
        if (fromZone.id == ZoneIds.getZone4sId() && toZone.id == ZoneIds.getZone2sId()) return true
        if (fromZone.id == ZoneIds.getZone2sId() && toZone.id == ZoneIds.getZone4sId()) return true
        if (fromZone.id == ZoneIds.getZone4nId() && toZone.id == ZoneIds.getZone2sId()) return true
        if (fromZone.id == ZoneIds.getZone2sId() && toZone.id == ZoneIds.getZone4nId()) return true
        return false
    }

    /**
     * Three pairs, independent of direction: 3oe with itself, and 3oe with 4n either way round.
     */
    private fun isZone3ViaPair(
        from: ZoneV2,
        to: ZoneV2,
    ): Boolean {
        val fromZone = ZoneV2.toZone(from)
        val toZone = ZoneV2.toZone(to)
        if (fromZone.id == ZoneIds.getZone3oeId() && toZone.id == ZoneIds.getZone3oeId()) return true
        if (fromZone.id == ZoneIds.getZone3oeId() && toZone.id == ZoneIds.getZone4nId()) return true
        if (fromZone.id == ZoneIds.getZone4nId() && toZone.id == ZoneIds.getZone3oeId()) return true
        return false
    }

    /**
     * isReopened defaults to false, so only the call from init can produce the reopened note, and
     * any later update removes it.
     */
    private fun updateInfoMessage(isReopened: Boolean = false) {
        val infoMessage =
            buildInfoMessage(
                isReopened = isReopened,
                selectedZoneIsNotEmpty = mutableState.value.viaZones.isNotEmpty(),
            )

        mutableState.update {
            it.copy(
                zonePickerMessages = getSelectionNotes(),
                infoMessageType = infoMessage.messageType,
                infoMessage = infoMessage.message,
            )
        }
    }

    /**
     * Picks at most one via candidate from the current pair and clears the offer when there is
     * none. For example, from 2s to 4n yields the zone 4 candidate. The tick flag is left as it
     * is: a ticked state shows the cross texts with the CROSS icon, an unticked one shows the
     * status text with PLUS, matching the end states of onViaZoneClicked.
     */
    private fun updateViaZone() {
        val potentialViaZone =
            if (isZone4ViaPair(mutableState.value.zoneFrom.zone, mutableState.value.zoneTo.zone)) {
                ZoneV2("RUT:FareZone:4", "1")
            } else if (isZone3ViaPair(mutableState.value.zoneFrom.zone, mutableState.value.zoneTo.zone)) {
                ZoneV2("RUT:FareZone:3", "2OE")
            } else {
                null
            }
        if (potentialViaZone == null) {
            removeViaZone()
            return
        }

        if (!mutableState.value.isViaZoneSelected) {
            viewModelScope.launch {
                mutableState.update {
                    it.copy(
                        viaZones = listOf(potentialViaZone),
                        viaZoneText = potentialViaZone.getZoneStatusText(),
                        viaZoneActionText = potentialViaZone.formatZoneName(false),
                        viaZoneActionIcon = PlaceTypeParser.PLUS,
                    )
                }
            }
        } else {
            viewModelScope.launch {
                mutableState.update {
                    it.copy(
                        viaZones = listOf(potentialViaZone),
                        viaZoneText = potentialViaZone.getCrossZoneText(),
                        viaZoneActionText = potentialViaZone.getViaZoneText(false),
                        viaZoneActionIcon = PlaceTypeParser.CROSS,
                    )
                }
            }
        }
    }

    /**
     * Notes come from the repository's message for each zone, in from then to order. There are
     * none while a via zone is offered. If from and to are the same zone, its note is added twice.
     */
    private fun getSelectionNotes(): List<String> {
        if (mutableState.value.viaZones.isNotEmpty()) return emptyList()
        val messages = mutableListOf<String>()
        val fromZone = mutableState.value.zoneFrom.zone.id
        val ToZone = mutableState.value.zoneTo.zone.id
        val fromZoneCompanion = zoneDataSource.getZoneById(fromZone)
        val toZoneCompanion = zoneDataSource.getZoneById(ToZone)
        fromZoneCompanion.message
            ?.text
            ?.text
            ?.let { messages += it }
        toZoneCompanion.message
            ?.text
            ?.text
            ?.let { messages += it }

        return messages.toList()
    }

    /**
     * The branch follows the flag before it flips. Unticking shows the status text with a
     * confirmed label and CHECK, then after one second the plain label with PLUS. Ticking shows
     * the cross text with a confirmed label and CHECK, then the plain label with CROSS.
     */
    private fun onViaZoneClicked() {
        val via = mutableState.value.viaZones.firstOrNull() ?: return
        if (mutableState.value.isViaZoneSelected) {
            viewModelScope.launch {
                mutableState.update {
                    it.copy(
                        viaZoneText = via.getZoneStatusText(),
                        viaZoneActionText = via.formatZoneName(true),
                        viaZoneActionIcon = PlaceTypeParser.CHECK,
                    )
                }
                delay(1000)
                mutableState.update {
                    it.copy(
                        viaZoneActionText = via.formatZoneName(false),
                        viaZoneActionIcon = PlaceTypeParser.PLUS,
                    )
                }
            }
        } else {
            viewModelScope.launch {
                mutableState.update {
                    it.copy(
                        viaZoneText = via.getCrossZoneText(),
                        viaZoneActionText = via.getViaZoneText(true),
                        viaZoneActionIcon = PlaceTypeParser.CHECK,
                    )
                }
                delay(1000)
                mutableState.update {
                    it.copy(
                        viaZoneActionText = via.getViaZoneText(false),
                        viaZoneActionIcon = PlaceTypeParser.CROSS,
                    )
                }
            }
        }
        // The flag flips at once and does not wait for the one-second delay, so Dismissed in the
        // meantime already sees the new value.
        mutableState.update {
            it.copy(isViaZoneSelected = !it.isViaZoneSelected)
        }
    }

    /**
     * Both searches use the same three filters.
     */
    private fun defaultSearchFilters(): Set<ResultFilter> =
        setOf(
            ResultFilter.FilterZones,
            ResultFilter.ShowZonesInList,
            ResultFilter.ShowHorizontalZones,
        )
}
