package travel.details.detailitems

import no.calvadex.app.feature.travel.details.TravelDetailsItem
import travel.model.ThemeColor
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * The walking and cycling items the previews show, from `WalkOrCyclingItemSingletons`' preview data: a walk to a stop,
 * from a stop and between two stops, a cycle leg, and a walk on a bicycle leg with both ends shown.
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
    departureContentDescription = "",
    arrivalContentDescription = "",
    contentTalkbackText = "Walk for 6 minutes",
    mapOnClickLabel = "Show on map",
    transportModeDetails = TransportModeDetails(TransportMode.Foot, ThemeColor.createGrey(), ThemeColor.createWhite()),
)

internal val walkExpandedPreview = walkItemPreview.copy(isStartPositionVisible = true, isEndPositionVisible = false)

internal val walkCollapsedPreview = walkItemPreview.copy(isEndPositionVisible = false)

internal val bicycleWalkItemPreview = walkItemPreview.copy(
    isStartPositionVisible = true,
    transportModeDetails = TransportModeDetails(TransportMode.Bicycle, ThemeColor.createGrey(), ThemeColor.createWhite()),
)

internal val cyclingItemPreview = walkItemPreview.copy(
    isStartPositionVisible = true,
    durationText = "Cycle for 6 min",
    durationTextForTalkback = "Cycle for 6 minutes",
)
