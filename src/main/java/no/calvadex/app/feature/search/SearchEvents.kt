/*
 * Turns search-screen interactions into analytics events: each AnalyticsClient extension calls
 * logEvent with a fixed event name and fills its properties in the block. Enum values become fixed
 * strings through exhaustive when expressions, and focusedFieldName and sourceName are shared so a
 * field or source logs the same string in every event.
 */
package no.calvadex.app.feature.search

import app.compose.search.SearchField
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

/**
 * Because the when is exhaustive, adding a SearchField value stops compilation here until it gets
 * an analytics string.
 */
fun focusedFieldName(field: SearchField): String = when (field) {
    SearchField.From -> "startingPoint"
    SearchField.To -> "endingPoint"
}

fun AnalyticsClient.logTravelClicked(type: SearchField) {
    logEvent("Travel: clicked your position") {
        put("type", focusedFieldName(type))
    }
}

fun AnalyticsClient.logNearbyClicked() {
    logEvent("Nearby: clicked nearby") {
        put("source", "departures")
    }
}

fun AnalyticsClient.logSearchResultClicked(
    itemType: SearchResultType,
    focusedField: SearchField,
    isNearby: SearchYesNoAnswer,
) {
    val resultType = when (itemType) {
        SearchResultType.Address -> "address"
        SearchResultType.Favourite -> "favorite"
        SearchResultType.LastUsedSearch -> "lastUsedSearch"
        SearchResultType.Poi -> "poi"
        SearchResultType.StopPlace -> "stopPlace"
        SearchResultType.Zone -> "zone"
        SearchResultType.ZoneList -> "zoneList"
    }
    // Using three values instead of a Boolean lets results where nearby does not apply be logged
    // as notApplicable rather than no.
    val nearby = when (isNearby) {
        SearchYesNoAnswer.NotApplicable -> "notApplicable"
        SearchYesNoAnswer.No -> "no"
        SearchYesNoAnswer.Yes -> "yes"
    }
    logEvent("Search: clicked result") {
        put("resultType", resultType)
        put("type", focusedFieldName(focusedField))
        put("nearby", nearby)
    }
}

fun AnalyticsClient.logSearchOpened(source: SearchSuggestionType, focusedField: SearchField? = null) {
    logEvent("Search: opened search") {
        // The type property is added only when a field is passed; with the default null the event
        // carries just the source.
        focusedField?.let { field -> put("type", focusedFieldName(field)) }
        return@logEvent put("source", sourceName(source))
    }
}

fun AnalyticsClient.logSearchEdited(source: SearchSuggestionType? = null) {
    logEvent("Search: edited search") {
        // With no source given, the event only records that places were swapped.
        source?.let { searchSource -> put("source", sourceName(searchSource)) }
        return@logEvent put("type", "swappedPlaces")
    }
}

private fun sourceName(source: SearchSuggestionType): String = when (source) {
    SearchSuggestionType.Departure -> "departure"
    SearchSuggestionType.HomeActivity -> "main"
    SearchSuggestionType.DestinationRequiredBecauseOfDisabledLocation -> "destination"
    SearchSuggestionType.Favourite -> "favorite"
    SearchSuggestionType.TravelSuggestions -> "journey"
}
