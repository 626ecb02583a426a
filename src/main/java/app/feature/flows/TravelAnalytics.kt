/*
 * Extension functions on AnalyticsClient turn travel, saved-journey, map-settings,
 * capacity-feedback and departures interactions into named analytics events. Functions that take
 * no input call trackScreen with a fixed name. The rest call transformEvent with a name and a
 * lambda. The lambda passes the supplied JSONObject to a private put helper, which adds properties
 * and returns that same object. Enums are turned into fixed strings, apiName or name before they
 * are put. Two event names are each shared by two functions that add different properties.
 */
package app.feature.flows

import app.feature.flows.TransportMode as TravelSuggestionType
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import no.calvadex.app.common.extensions.atSystemOffset
import no.calvadex.app.feature.filter.mapsettings.MapSettingOption
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.travel.TripTimeMode
import no.calvadex.lib.data.vehicle.CapacityStatus
import org.json.JSONObject
import travel.model.TransportMode
import travel.model.TransportModeWithType

fun AnalyticsClient.logMapSettingsOpened(source: MapSettingsSource) {
    transformEvent("Map: opened settings") {
        putSettingsSource(source = source, event = it)
    }
}

/**
 * JSONObject.put returns the receiver, so this returns the event object itself with "source"
 * added.
 */
private fun putSettingsSource(source: MapSettingsSource, event: JSONObject): JSONObject {
    return event.put(
        "source",
        source.toAnalyticsName(),
    )
}

/**
 * The when is exhaustive over the aliased TransportMode. Adding a mode forces a new branch and a
 * new reported string.
 */
fun AnalyticsClient.logJourneyDetailsViewed(suggestionType: TravelSuggestionType, index: Int, deviation: Boolean) {
    val parameterizedSuggestionType = when (suggestionType) {
        TravelSuggestionType.Biking -> "bicycle"
        TravelSuggestionType.PublicTransport -> "publicTransport"
        TravelSuggestionType.Foot -> "walking"
    }
    transformEvent("Travel: viewed journey details") {
        putJourneyDetails(index = index, suggestionType = parameterizedSuggestionType, deviation = deviation, event = it)
    }
}

private fun putJourneyDetails(index: Int, suggestionType: String, deviation: Boolean, event: JSONObject): JSONObject {
    // The reported number is index + 1, so an index of 0 is sent as suggestionNumber 1.
    event.put(
        "suggestionNumber",
        index + 1,
    )
    event.put(
        "suggestionType",
        suggestionType,
    )
    return event.put(
        "deviation",
        deviation,
    )
}

/**
 * This shares its event name with logSearchEditedSource but only adds deletedYourPosition, not a
 * type.
 */
fun AnalyticsClient.logSearchEdited() {
    transformEvent("Search: edited search") {
        putDeletedPosition(event = it)
    }
}

private fun putDeletedPosition(event: JSONObject): JSONObject {
    // The flag is the string "true", not a JSON boolean, and it is the same for every call.
    return event.put("deletedYourPosition", "true")
}

fun AnalyticsClient.logSavedJourneyClicked() {
    trackScreen("Save journey: clicked saved journey")
}

fun AnalyticsClient.logSaveJourneyErrorViewed() {
    trackScreen("Save journey: viewed saving journey error")
}

fun AnalyticsClient.logMaxJourneysErrorViewed(source: JourneyScreen) {
    transformEvent("Save journey: viewed error max journeys") {
        putMaxJourneysSource(source = source, event = it)
    }
}

/**
 * The source is reported through its apiName, the same key and form that putDeleteSource uses.
 */
private fun putMaxJourneysSource(source: JourneyScreen, event: JSONObject): JSONObject {
    return event.put("source", source.apiName)
}

fun AnalyticsClient.logMaxAmountClicked(type: EditAction) {
    transformEvent(
        "Save journey: clicked max amount",
    ) {
        putMaxAmountType(
            type = type,
            event = it,
        )
    }
}

private fun putMaxAmountType(type: EditAction, event: JSONObject): JSONObject {
    return event.put("type", type.apiName)
}

fun AnalyticsClient.logJourneyDeleted(source: JourneyScreen) {
    transformEvent(
        "Save journey: delete journey",
    ) {
        putDeleteSource(
            source = source,
            event = it,
        )
    }
}

private fun putDeleteSource(source: JourneyScreen, event: JSONObject): JSONObject =
    event.put("source", source.apiName)

/**
 * The SuggestionAction is reported under "type" through its apiName.
 */
fun AnalyticsClient.logDisappearedJourneyClicked(type: SuggestionAction) {
    transformEvent("Save journey: clicked disappeared journey") {
        putDisappearedType(type = type, event = it)
    }
}

private fun putDisappearedType(type: SuggestionAction, event: JSONObject): JSONObject =
    event.put("type", type.apiName)

fun AnalyticsClient.logJourneyFetchFailed() {
    trackScreen("Save journey: can't fetch journey")
}

fun AnalyticsClient.logSaveJourneyPrintScreenMessage() {
    trackScreen("Save journey: print screen message")
}

fun AnalyticsClient.logLiveTrackerButtonVisible() {
    trackScreen("Travel details: live vehicle tracker button visible")
}

/**
 * publicCode may be null. With org.json, putting a null value leaves the "publicCode" key out of
 * the event rather than storing a null.
 */
fun AnalyticsClient.logLiveTrackerButtonClicked(publicCode: String?) {
    transformEvent("Travel details: live vehicle tracker button clicked") {
        putPublicCode(
            publicCode = publicCode,
            event = it,
        )
    }
}

private fun putPublicCode(publicCode: String?, event: JSONObject): JSONObject {
    return event.put("publicCode", publicCode)
}

/**
 * transportModeList is put as a single preformatted string. It is not turned into a JSON array.
 */
fun AnalyticsClient.logTransportFilterChanged(transportModeList: String, includeCancelledTrips: Boolean) {
    transformEvent("Travel: changed filter") {
        putTransportFilter(
            transportModeList = transportModeList,
            includeCancelledTrips = includeCancelledTrips,
            event = it,
        )
    }
}

private fun putTransportFilter(
    transportModeList: String,
    includeCancelledTrips: Boolean,
    event: JSONObject,
): JSONObject {
    // updatedJson is the same object as event, because put returns its receiver. The two puts
    // simply chain on one object.
    val updatedJson = event.put(
        "transportModes",
        transportModeList,
    )
    return updatedJson.put(
        "includeCancelledTrips",
        includeCancelledTrips,
    )
}

/**
 * This uses the same event name as logTransportFilterChanged but sends the tab's apiName as source
 * instead of transportModes. Receivers have to tell the two apart by their properties.
 */
fun AnalyticsClient.logFilterSourceChanged(includeCancelledTrips: Boolean, filterSource: SearchTab) {
    transformEvent("Travel: changed filter") {
        putFilterSource(
            includeCancelledTrips = includeCancelledTrips,
            filterSource = filterSource,
            event = it,
        )
    }
}

private fun putFilterSource(
    includeCancelledTrips: Boolean,
    filterSource: SearchTab,
    event: JSONObject,
): JSONObject {
    val updatedJson = event.put(
        "includeCancelledTrips",
        includeCancelledTrips,
    )
    return updatedJson.put(
        "source",
        filterSource.apiName,
    )
}

fun AnalyticsClient.logCapacityFeedbackOpened(params: CapacityFeedbackParams, time: LocalDateTime) {
    transformEvent("Capacity: opened feedback") {
        putCapacityFeedbackOpened(
            params = params,
            time = time,
            event = it,
        )
    }
}

/**
 * Copies the trip identifiers from params and reports the capacity enums by name. The open time
 * goes under feedbackOpenDate.
 */
private fun putCapacityFeedbackOpened(
    params: CapacityFeedbackParams,
    time: LocalDateTime,
    event: JSONObject,
): JSONObject {
    event.put("source", params.source.apiName)
    event.put("predictedCapacity", params.predictedCapacity.name)
    event.put("predictionQuality", params.predictionQuality.name)
    event.put("aimedDepartureTime", params.aimedDepartureTime)
    event.put("line", params.line)
    event.put("stopPlace", params.stopPlace)
    event.put("serviceJourneyId", params.serviceJourneyId)
    event.put("operatingDate", params.operatingDate)
    return event.put(
        "feedbackOpenDate",
        time,
    )
}

fun AnalyticsClient.logCapacityFeedbackGiven(
    params: CapacityFeedbackParams,
    userImpression: CapacityStatus,
    feedbackTime: LocalDateTime,
) {
    // Standing room only and overcapacity are reported as one combined value
    val userImpressionResolved = when (userImpression) {
        // For example, OVERCAPACITY is sent as "STANDING_ROOM_ONLY,OVERCAPACITY", while any other
        // status is sent as its own enum name.
        CapacityStatus.STANDING_ROOM_ONLY, CapacityStatus.OVERCAPACITY -> "STANDING_ROOM_ONLY,OVERCAPACITY"
        else -> userImpression.name
    }
    transformEvent("Capacity: gave feedback") {
        putCapacityFeedbackGiven(
            params = params,
            userImpression = userImpressionResolved,
            feedbackTime = feedbackTime,
            event = it,
        )
    }
}

/**
 * Puts the same params fields as putCapacityFeedbackOpened, plus the resolved userImpression. The
 * time goes under feedbackSentDate instead of feedbackOpenDate.
 */
private fun putCapacityFeedbackGiven(
    params: CapacityFeedbackParams,
    userImpression: String,
    feedbackTime: LocalDateTime,
    event: JSONObject,
): JSONObject {
    event.put("source", params.source.apiName)
    event.put("userImpression", userImpression)
    event.put("predictedCapacity", params.predictedCapacity.name)
    event.put("predictionQuality", params.predictionQuality.name)
    event.put("aimedDepartureTime", params.aimedDepartureTime)
    event.put("line", params.line)
    event.put("stopPlace", params.stopPlace)
    event.put("serviceJourneyId", params.serviceJourneyId)
    event.put("operatingDate", params.operatingDate)
    return event.put("feedbackSentDate", feedbackTime)
}

fun AnalyticsClient.logJourneySuggestionsViewed(filtered: Boolean, noOfSuggestions: Int, cancelledTripsTileVisible: Boolean) {
    transformEvent(
        "Travel: viewed journey suggestions",
    ) {
        putSuggestionsViewed(
            filtered = filtered,
            noOfSuggestions = noOfSuggestions,
            cancelledTripsTileVisible = cancelledTripsTileVisible,
            event = it,
        )
    }
}

private fun putSuggestionsViewed(
    filtered: Boolean,
    noOfSuggestions: Int,
    cancelledTripsTileVisible: Boolean,
    event: JSONObject,
): JSONObject {
    event.put("filtered", filtered)
    event.put("noOfSuggestions", noOfSuggestions)
    event.put("cancelledTripsTileVisible", cancelledTripsTileVisible)
    // Returns event directly. All three puts mutated this one object.
    return event
}

/**
 * This exhaustive mapping is used by logDeparturesModeFiltered for Regular modes. A new
 * TransportMode value needs a string here.
 */
private fun transportModeName(transportMode: TransportMode): String =
    when (transportMode) {
        TransportMode.Metro -> "metro"
        TransportMode.Tram -> "tram"
        TransportMode.Bus -> "bus"
        TransportMode.Boat -> "boat"
        TransportMode.Train -> "train"
        TransportMode.Foot -> "foot"
        TransportMode.Airplane -> "airplane"
        TransportMode.Bicycle -> "bicycle"
        TransportMode.Cableway -> "cableway"
        TransportMode.Unknown -> "unknown"
    }

/**
 * timeSetting converts the seconds between the chosen time and now with
 * TimeUnit.SECONDS.toMinutes, which divides by 60 and truncates toward zero. A time 150 s ahead
 * gives 2, and one 90 s in the past gives -1.
 */
fun AnalyticsClient.logTimeChanged(plan: TripTimeMode, time: LocalDateTime) {
    // Minutes between now and the chosen time
    val timeSetting = TimeUnit.SECONDS.toMinutes(
        time.atSystemOffset().toEpochSecond() - OffsetDateTime.now().toEpochSecond(),
    )
    val departOrArrive = when (plan) {
        TripTimeMode.ARRIVE_BY -> "arriveBy"
        // LEAVE_NOW and LEAVE_AT are both reported as departBy, so the event does not distinguish
        // them.
        TripTimeMode.LEAVE_AT, TripTimeMode.LEAVE_NOW -> "departBy"
    }
    transformEvent("Travel: changed time") {
        putTimeSetting(
            departOrArrive = departOrArrive,
            timeSetting = timeSetting,
            event = it,
        )
    }
}

private fun putTimeSetting(departOrArrive: String, timeSetting: Long, event: JSONObject): JSONObject {
    event.put("departOrArrive", departOrArrive)
    return event.put("timeSetting", timeSetting)
}

fun AnalyticsClient.logDeparturesModeFiltered(transportModeWithType: TransportModeWithType) {
    // Every Favourite filter collapses to the single string "favorite". Regular filters use the
    // name of their underlying transport mode.
    val transportMode = when (transportModeWithType) {
        is TransportModeWithType.Regular -> transportModeName(transportMode = transportModeWithType.transportModeDetails.transportMode)
        is TransportModeWithType.Favourite -> "favorite"
    }
    transformEvent("Departures: filtered mode") {
        putTransportMode(transportMode, it)
    }
}

private fun putTransportMode(transportMode: String, event: JSONObject): JSONObject {
    return event.put("transportMode", transportMode)
}

/**
 * This shares the "Search: edited search" event with logSearchEdited. Here the type says which
 * part of the route was changed.
 */
fun AnalyticsClient.logSearchEditedSource(source: RouteAction) {
    val type = when (source) {
        RouteAction.Start -> "startingPoint"
        RouteAction.Stop -> "endingPoint"
        RouteAction.SwapStartAndEnd -> "swappedPlaces"
    }
    transformEvent("Search: edited search") {
        putSearchEditType(
            type = type,
            event = it,
        )
    }
}

private fun putSearchEditType(type: String, event: JSONObject): JSONObject {
    return event.put("type", type)
}

fun AnalyticsClient.logSavedJourney() {
    trackScreen("Save journey: saved journey")
}

fun AnalyticsClient.logMapSettingChanged(source: MapSettingsSource, type: MapSettingOption, selected: Boolean) {
    // The event name embeds type.label, so each map setting option produces its own event name
    // rather than a shared one with a property.
    transformEvent("Map settings: ${type.label}") {
        putMapSetting(
            source = source,
            event = it,
            selected = selected,
        )
    }
}

private fun putMapSetting(source: MapSettingsSource, event: JSONObject, selected: Boolean): JSONObject {
    event.put("source", source.toAnalyticsName())
    // The boolean is reported as "select" when true and "unselect" when false.
    val type = if (selected) {
        "select"
    } else {
        "unselect"
    }
    return event.put("type", type)
}
