/*
 * Holds what the zone selection screen shows as one immutable value: the from and to zones with
 * display and accessibility text, optional via zones, and any blocking error, picker messages or
 * info message.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.zone.PlaceTypeParser

/**
 * Only the loading flag, both zone selections, their texts and content descriptions, and viaZones
 * must be given; other fields default to false, null, empty, NONE or INFO.
 */
internal data class TicketPurchaseZoneSelectionViewState(
    val isLoading: Boolean,
    val isFromYouPosition: Boolean = false,
    val zoneFrom: SingleZoneSelectionV2,
    val zoneFromText: String,
    val placeFromText: String? = null,
    val zoneFromContentDescription: String,
    val zoneTo: SingleZoneSelectionV2,
    val zoneToText: String,
    val isToYouPosition: Boolean = false,
    val placeToText: String? = null,
    val isViaZoneSelected: Boolean = false,
    val viaZones: List<ZoneV2>,
    val viaZoneText: String? = null,
    val viaZoneActionText: String? = null,
    val viaZoneActionIcon: PlaceTypeParser = PlaceTypeParser.NONE,
    val zoneToContentDescription: String,
    val blockingError: String? = null,
    val zonePickerMessages: List<String> = emptyList(),
    val infoMessageType: MessageType = MessageType.INFO,
    val infoMessage: String? = null,
)
