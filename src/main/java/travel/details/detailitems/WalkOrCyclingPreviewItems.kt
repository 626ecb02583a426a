package travel.details.detailitems

import no.calvadex.app.feature.travel.details.TravelDetailsItem
import travel.model.ThemeColor
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * The walking and cycling items the previews show (written from the previews that read them): a walk to a stop, from a
 * stop and between two stops, a cycle leg, and a walk with both ends shown.
 */
internal val walkItemPreview = TravelDetailsItem.WalkingOrCycling(
    departureTime = "12:04",
    arrivalTime = "12:10",
    departureName = "My position",
    arrivalName = "Kvadraturen",
    durationText = "Walk for 6 min",
    durationTextForTalkback = "Walk for 6 minutes",
    points = emptyList(),
    isStartPositionVisible = false,
    isEndPositionVisible = true,
    isDurationVisible = true,
    departureContentDescription = "From My position 12:04",
    arrivalContentDescription = "To Kvadraturen 12:10",
    contentTalkbackText = "Walk for 6 minutes to Kvadraturen",
    mapOnClickLabel = "Show on map",
    transportModeDetails = TransportModeDetails(TransportMode.Foot, ThemeColor.createGrey(), ThemeColor.createWhite()),
)

internal val walkExpandedPreview = walkItemPreview.copy(isStartPositionVisible = true, isEndPositionVisible = false)

internal val walkCollapsedPreview = walkItemPreview.copy(isEndPositionVisible = false)

internal val bicycleWalkItemPreview = walkItemPreview.copy(isStartPositionVisible = true)

internal val cyclingItemPreview = bicycleWalkItemPreview.copy(
    durationText = "Cycle for 6 min",
    durationTextForTalkback = "Cycle for 6 minutes",
    transportModeDetails = TransportModeDetails(TransportMode.Bicycle, ThemeColor.createGrey(), ThemeColor.createWhite()),
)
