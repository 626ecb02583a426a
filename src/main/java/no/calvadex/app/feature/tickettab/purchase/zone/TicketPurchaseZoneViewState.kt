/*
 * Bundles into one immutable value everything the zone step displays: origin zones (as a list) and
 * a single destination, with their texts and accessibility descriptions, info and error messages
 * with a retry callback, via-zone and between-zone options, zone counts and a quick destination
 * list.
 */
package no.calvadex.app.feature.tickettab.purchase.zone

import no.calvadex.app.feature.ticket.purchase.zonev2.SingleZoneSelectionV2
import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.zone.PlaceTypeParser

/**
 * Only seven properties lack defaults: both zone selections, their texts and content descriptions,
 * and showNextButtonAndNotCloseButton. Each must be passed on construction. As a data class, an
 * updated state comes from copy(). Equality includes onRetry, and lambdas compare by reference, so
 * two states that differ only in a new lambda are unequal.
 */
data class TicketPurchaseZoneViewState(
    val isFromYouPosition: Boolean = false,
    val zoneFrom: List<SingleZoneSelectionV2>?,
    val zoneFromText: String,
    val placeFromText: String? = null,
    val zoneFromContentDescription: String,
    val zoneTo: SingleZoneSelectionV2?,
    val fromZoneIcon: Int? = null,
    val zoneToText: String,
    val isToYouPosition: Boolean = false,
    val placeToText: String? = null,
    val zoneToContentDescription: String,
    val zoneMessages: List<String> = emptyList(),
    val infoMessageType: MessageType = MessageType.INFO,
    val infoMessage: String? = null,
    val errorMessage: String = "",
    val errorActionLabel: String = "",
    val errorMessageType: MessageType = MessageType.DANGER,
    val onRetry: () -> Unit = {},
    val footerText: String? = null,
    val viaZoneText: String? = null,
    val viaZoneActionText: String? = null,
    val viaZoneActionIcon: PlaceTypeParser = PlaceTypeParser.NONE,
    val zonesBetween: List<ListItem> = emptyList(),
    val showZoneBetweenAlternatives: Boolean = true,
    val numberOfZones: String? = null,
    val selectedZones: String? = null,
    val showZonesMismatch: Boolean = false,
    val showNextButtonAndNotCloseButton: Boolean,
    val showZonesText: Boolean = true,
    val showQuickZoneToSelectionList: Boolean = false,
    val quickZoneToSelectionList: List<ZoneV2> = emptyList(),
    val userPositionZone: ZoneV2? = null,
)
