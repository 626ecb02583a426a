/*
 * Maps zone data, the device position and search results into the zone-picker view state used when
 * buying a ticket, and builds the search parameters for its from and to fields. buildState makes a
 * full state from zone ids, the caller's position zone and an optional list of allowed zones, and
 * it reads the zone list from the zone repository on each call. applySearchResult and
 * applySelection then change that state field by field, keyed by the search tag "from" or "to".
 * That is the same tag that fromSearchParameters and toSearchParameters put into the search
 * request. getCurrentZoneFromPosition is the only suspending step, and its result can be passed
 * back in as currentZone or myPositionZone.
 */
package no.calvadex.app.feature.tickettab.purchase.mappers

import app.compose.search.SearchField
import app.compose.search.SearchTab
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.describeZones
import no.calvadex.app.common.extensions.getZoneName
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.feature.search.results.ResultFilter
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.feature.ticket.purchase.zonev2.SingleZoneSelectionV2
import no.calvadex.app.feature.tickettab.purchase.zone.TicketPurchaseZoneViewState
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.PlaceRepository
import no.calvadex.lib.data.zone.ZoneRepository
import no.calvadex.lib.data.zone.ZoneV2
import no.calvadex.lib.data.zone.ZoneWithMetadata
import no.renbeto.ds.view.zone.PlaceTypeParser
import productfilter.model.FareZoneId
import search.history.HistorySource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds no mutable state of its own, so every result depends only on the arguments and what the
 * injected sources return at call time.
 */
class ZoneMapper(
    private val appLocationManager: AppLocationManager,
    private val placeDataSource: PlaceRepository,
    private val resourceProvider: ResourceProvider,
    private val zoneDataSource: ZoneRepository,
) {
    fun buildState(
        fromZoneId: String?,
        toZoneId: String?,
        currentZone: SingleZoneSelectionV2? = null,
        allowedZones: List<FareZoneId>? = null,
    ): TicketPurchaseZoneViewState {
        val currentZoneValue = currentZone?.zone
        val zones = zoneDataSource.getAllZones()

        // Keeps the order of allowedZones and drops ids that the repository does not know; for
        // example, allowed ids A and X, with only A known, give a list holding just A.
        val filteredZones = allowedZones?.mapNotNull { fareZoneId ->
            zones.find { it.zone.id == fareZoneId.id }?.zone
        }
        var resolvedZones = filteredZones

        // An explicit from-zone wins; otherwise fall back to the current position, then to the first known zone
        val selectedFromZone = zones.find { it.zone.id == fromZoneId }?.zone
        if (selectedFromZone != null) {
            // This replaces any via list, but hasVia below is still taken from allowedZones, so
            // the via label and icon can appear next to a single explicit from-zone.
            resolvedZones = listOf(selectedFromZone)
        } else if (resolvedZones.isNullOrEmpty()) {
            // Stays null only when there is no position zone and the repository returned no zones,
            // and then the from text falls back to the placeholder.
            resolvedZones = currentZoneValue?.let { listOf(it) } ?: zones.firstOrNull()?.zone?.let { listOf(it) }
        }

        val selectedToZoneMetadata = zones.find { it.zone.id == toZoneId }
        val selectedToZone = selectedToZoneMetadata?.zone
        val toZoneText = selectedToZone?.let { it.getZoneName(resourceProvider) }
            ?: resourceProvider.getString(AppResources.StringIds.toZonePlaceholder)
        val fromZoneText = resolvedZones?.takeIf { it.isNotEmpty() }?.let { it.describeZones(resourceProvider) }
            ?: resourceProvider.getString(AppResources.StringIds.fromZonePlaceholder)
        // Via mode is keyed on the caller passing a non-empty allowed list, even when none of
        // those ids matched a known zone.
        val hasVia = !allowedZones.isNullOrEmpty()
        // Via mode takes priority over position mode, so a caller that passes both gets the
        // selected icon and the via label.
        val zoneIcon = when {
            hasVia -> AppResources.Dimens.zoneIconSelected
            currentZoneValue != null -> AppResources.Dimens.zoneIcon
            else -> null
        }
        val fromZoneLabel = when {
            hasVia -> resourceProvider.getString(AppResources.StringIds.viaZonesLabel)
            currentZoneValue != null -> resourceProvider.getString(AppResources.StringIds.myPositionLabel)
            else -> null
        }
        // isFromYou is true whenever an icon is chosen, which includes via mode and not just the
        // current position.
        return TicketPurchaseZoneViewState(
            isFromYouPosition = zoneIcon != null,
            zoneFrom = resolvedZones?.map { zone ->
                SingleZoneSelectionV2(
                    zone = zone,
                )
            },
            zoneFromText = fromZoneText,
            placeFromText = fromZoneLabel,
            zoneFromContentDescription = fromZoneText,
            zoneTo = selectedToZoneMetadata?.let { stopPlaceZoneMetadata ->
                SingleZoneSelectionV2(
                    zone = stopPlaceZoneMetadata.zone,
                )
            },
            fromZoneIcon = zoneIcon,
            zoneToText = toZoneText,
            zoneToContentDescription = toZoneText,
            showNextButtonAndNotCloseButton = true,
            quickZoneToSelectionList = zones.filter { it.discoverable }.map { it.zone },
            userPositionZone = currentZoneValue,
        )
    }

    /**
     * Leaves the state unchanged when the result cannot be turned into a zone selection.
     */
    fun applySearchResult(
        state: TicketPurchaseZoneViewState,
        searchResult: SearchResult2,
        searchTag: String,
        myPositionZone: SingleZoneSelectionV2?,
    ): TicketPurchaseZoneViewState {
        val selection = SingleZoneSelectionV2.fromSearchResult(searchResult, myPositionZone)
        return if (selection != null) {
            applySelection(state, selection, searchTag)
        } else {
            state
        }
    }

    /**
     * Returns null in three cases: there is no location, the lookup takes longer than 5000 ms, or
     * the outcome is not Success.
     */
    suspend fun getCurrentZoneFromPosition(): SingleZoneSelectionV2? {
        val location = appLocationManager.awaitLocation() ?: return null
        // The zone lookup runs on the IO dispatcher, and withTimeoutOrNull turns a slow lookup
        // into null instead of throwing.
        val currentZone = withContext(Dispatchers.IO) {
            withTimeoutOrNull(5000L) { placeDataSource.getZone(location) }
        }
        val zone = (currentZone as? Outcome.Success)?.data

        return if (zone != null) {
            SingleZoneSelectionV2(
                zone = zone,
                placeName = resourceProvider.getString(AppResources.StringIds.myPositionLabel),
                isMyPosition = true,
            )
        } else {
            null
        }
    }

    fun applySelection(
        state: TicketPurchaseZoneViewState,
        selection: SingleZoneSelectionV2,
        searchTag: String,
    ): TicketPurchaseZoneViewState {
        // The tags match the ones set by fromSearchParameters and toSearchParameters; any other
        // tag returns the state unchanged.
        return when (searchTag) {
            "from" -> {
                val isMyPosition = selection.isMyPosition

                // A from selection replaces the whole from list with one zone, so any earlier via
                // zones are dropped and the standard zone icon is shown.
                state.copy(
                    isFromYouPosition = isMyPosition,
                    zoneFrom = listOf(selection),
                    zoneFromText = selection.zone.getZoneName(resourceProvider),
                    placeFromText = if (!selection.isMyPosition) {
                        selection.placeName
                    } else {
                        resourceProvider.getString(AppResources.StringIds.myPositionPlaceText)
                    },
                    zoneFromContentDescription = fromZoneText(resourceProvider, selection.zone),
                    fromZoneIcon = AppResources.Dimens.zoneIcon,
                )
            }

            "to" -> {
                val isMyPosition = selection.isMyPosition

                // Only the to fields are touched here, and the via action icon is cleared.
                state.copy(
                    zoneTo = selection,
                    zoneToText = selection.zone.getZoneName(resourceProvider),
                    isToYouPosition = isMyPosition,
                    placeToText = if (!selection.isMyPosition) {
                        selection.placeName
                    } else {
                        resourceProvider.getString(AppResources.StringIds.myPositionPlaceText)
                    },
                    zoneToContentDescription = toZoneText(resourceProvider, selection.zone),
                    viaZoneActionIcon = PlaceTypeParser.NONE,
                )
            }

            else -> state
        }
    }

    /**
     * Both builders share one helper and differ only in tag and placeholder; the position zone
     * becomes the search's my-position entry.
     */
    fun fromSearchParameters(myPositionZone: SingleZoneSelectionV2?): SearchParameters = getSearchParameters(
        selection = myPositionZone,
        searchTag = "from",
        placeholder = resourceProvider.getString(AppResources.StringIds.fromSearchPlaceholder),
    )

    fun toSearchParameters(myPositionZone: SingleZoneSelectionV2?): SearchParameters = getSearchParameters(
        selection = myPositionZone,
        searchTag = "to",
        placeholder = resourceProvider.getString(AppResources.StringIds.toSearchPlaceholder),
    )

    /**
     * Always returns two entries, from first and then to, and each is null when its zone id is
     * missing or has no message text.
     */
    fun getPlaceNames(fromZone: ZoneV2, toZone: ZoneV2): List<String?> {
        val zones = zoneDataSource.getAllZones()

        return listOf(findPlaceName(zones, fromZone.id), findPlaceName(zones, toZone.id))
    }

    private fun getSearchParameters(
        selection: SingleZoneSelectionV2?,
        searchTag: String,
        placeholder: String,
    ): SearchParameters = SearchParameters(
        searchSource = SearchTab.Zones,
        focusedSearchField = SearchField.From,
        searchFieldPlaceholder = placeholder,
        myPositionZoneV2 = selection?.zone,
        myPositionLabel = selectionText(selection, resourceProvider),
        features = features,
        historySource = HistorySource.ZoneSearch,
        tag = searchTag,
        selectedFrom = null,
    )

    private fun findPlaceName(
        allZones: List<ZoneWithMetadata>,
        zoneId: String,
    ): String? {
        return allZones.find { it.zone.id == zoneId }?.message?.text?.text
    }

    /**
     * Builds a new set on every access; each search request gets all three zone filters.
     */
    private val features: Set<ResultFilter>
        get() = setOf(ResultFilter.FilterZones, ResultFilter.ShowZonesInList, ResultFilter.ShowHorizontalZones)

    /**
     * Returns null when there is no position zone; otherwise it gives the position label followed
     * by the zone name in brackets.
     */
    private fun selectionText(singleZonePosition: SingleZoneSelectionV2?, resourceProvider: ResourceProvider): String? {
        return singleZonePosition?.let { "${resourceProvider.getString(AppResources.StringIds.myPositionLabel)} (${it.zone.getZoneName(resourceProvider)})" }
    }

    /**
     * Used as the accessibility description: the prefix string, a space, then the zone name.
     */
    private fun fromZoneText(resourceProvider: ResourceProvider, zone: ZoneV2) = "${resourceProvider.getString(AppResources.StringIds.fromZonePrefix)} ${zone.getZoneName(resourceProvider)}"

    private fun toZoneText(resourceProvider: ResourceProvider, zone: ZoneV2) = "${resourceProvider.getString(AppResources.StringIds.toZonePrefix)} ${zone.getZoneName(resourceProvider)}"
}
