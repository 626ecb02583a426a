package travel.details.detailitems

import no.calvadex.app.feature.travel.details.TravelDetailsItem
import travel.model.ThemeColor
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * The header items the transit header previews show (written from the previews that read them): a bus leg from a
 * stop without a platform, and the same leg from platform A.
 */
internal object TransitHeaderPreviews {
    val headerPreviewPlain = TravelDetailsItem.TransitHeader(
        quayId = null,
        quayDescription = null,
        aimedDepartureTimeString = "12:30",
        departureStopName = "Jernbanetorget",
        quayType = "Platform",
        quayName = "",
        linePublicCode = "30",
        transportModeDetails = TransportModeDetails(
            TransportMode.Bus,
            ThemeColor.createGrey(),
            ThemeColor.createWhite(),
        ),
        color = ThemeColor.createGrey(),
        lineName = "30 Bygdøy",
        expectedDepartureTimeString = "12:31",
        quayCapacity = null,
        serviceJourneyId = null,
        operatingDate = null,
        departureLocalTime = null,
        isCancelled = false,
        contentDescription = "Bus 30 Bygdøy from Jernbanetorget 12:31",
        showAccessibilityInfo = false,
        transportSubMode = null,
    )

    val headerPreviewWithPlatform = headerPreviewPlain.copy(quayId = "NSR:Quay:1", quayName = "A", showAccessibilityInfo = true)
}
