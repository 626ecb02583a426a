/*
 * Turns trip search results, trips and legs into the texts, colours, icons and map items the trip
 * screens show. A TripSearchResult is reduced to a TripTicketState by toTravelStatus, and the
 * ticket-state functions then pick string resources from that state. The valid-ticket case is
 * usually split on whether the ticket reports findActiveTicket. Leg helpers build written or
 * spoken summaries through a ResourceProvider, and the Context variants wrap the Context in
 * AndroidResources first. Trip helpers derive status messages, map tooltips and service-journey
 * polylines, while the @Composable builders produce PuckContent and can only be called during
 * composition.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import location2.GeoPoint
import java.time.LocalDateTime
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.travel.model.TicketsForTrip
import no.calvadex.lib.data.travel.model.TripTicketState
import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.trip.PuckContent
import app.feature.situation.SituationUtils
import travel.model.AlertMapper
import travel.model.DepartureStatus
import travelplanner.EstimatedCallsData
import travel.model.Leg
import travel.model.MainMode
import travel.model.TransportMode
import travel.model.Trip
import travel.model.TripSearchResult
import rentebex.RenteBexViewState

/**
 * The when matches subtypes with is-checks and has no else, so it compiles only while every
 * TripSearchResult subtype is listed; a new subtype must be given a state here.
 */
fun TripSearchResult.toTravelStatus(): TripTicketState =
    when (this) {
        is TripSearchResult.AdditionalZonesNeeded -> TripTicketState.ADDITIONALZONESNEEDED
        is TripSearchResult.NoTicketNeeded -> TripTicketState.NOTICKETNEEDED
        is TripSearchResult.PartiallySupported -> TripTicketState.PARTIALLYSUPPORTED
        is TripSearchResult.TicketNeeded -> TripTicketState.TICKETNEEDED
        is TripSearchResult.Unsupported -> TripTicketState.UNSUPPORTED
        is TripSearchResult.ValidTicket -> TripTicketState.VALIDTICKET
    }

/**
 * Only VALIDTICKET depends on the ticket: a null ticket or a false findActiveTicket gives the
 * sent-to-app text. PARTIALLYSUPPORTED and UNSUPPORTED share one text, and any other state gives
 * null.
 */
fun TripTicketState.getTravelStatusText(
    resourceProvider: ResourceProvider,
    ticket: Ticket?,
): String? {
    return when (this) {
        TripTicketState.VALIDTICKET -> {
            if (ticket?.findActiveTicket == true) {
                resourceProvider.getString(R.string.status_ticket_found)
            } else {
                resourceProvider.getString(R.string.ticket_has_been_sent_to_app)
            }
        }
        TripTicketState.ADDITIONALZONESNEEDED -> {
            resourceProvider.getString(R.string.status_ticket_zone_need_additional)
        }
        TripTicketState.TICKETNEEDED -> {
            resourceProvider.getString(R.string.ticket_need_to_buy_new)
        }
        TripTicketState.PARTIALLYSUPPORTED,
        TripTicketState.UNSUPPORTED,
        -> {
            resourceProvider.getString(R.string.legs_unsupported_company)
        }
        else -> null
    }
}

/**
 * Uses the same state-to-text mapping as getTravelStatusText, but reads the state from
 * ticketStateForTrip and the ticket bundled in this TicketsForTrip; keep the two in step.
 */
fun TicketsForTrip.getLegStatusText(
    resourceProvider: ResourceProvider,
): String? {
    return when (ticketStateForTrip) {
        TripTicketState.VALIDTICKET -> {
            if (ticket?.findActiveTicket == true) {
                resourceProvider.getString(R.string.status_ticket_found)
            } else {
                resourceProvider.getString(R.string.ticket_has_been_sent_to_app)
            }
        }
        TripTicketState.ADDITIONALZONESNEEDED -> resourceProvider.getString(R.string.status_ticket_zone_need_additional)
        TripTicketState.TICKETNEEDED -> resourceProvider.getString(R.string.ticket_need_to_buy_new)
        TripTicketState.PARTIALLYSUPPORTED,
        TripTicketState.UNSUPPORTED,
        -> resourceProvider.getString(R.string.legs_unsupported_company)
        else -> null
    }
}

/**
 * Returns the longer explanation that goes with getLegStatusText for the same state. The branches
 * choose between strings in the same way, but they use the description resources.
 */
fun TicketsForTrip.getLegStatusDescription(
    resourceProvider: ResourceProvider,
): String? {
    return when (ticketStateForTrip) {
        TripTicketState.VALIDTICKET -> {
            if (ticket?.findActiveTicket == true) {
                resourceProvider.getString(R.string.status_ticket_description_found)
            } else {
                resourceProvider.getString(R.string.ticket_need_to_buy_description)
            }
        }
        TripTicketState.ADDITIONALZONESNEEDED -> resourceProvider.getString(R.string.status_zone_desc)
        TripTicketState.TICKETNEEDED -> resourceProvider.getString(R.string.rejseplanleggeren_trip_summary_ticket_sheet_desc)
        TripTicketState.PARTIALLYSUPPORTED,
        TripTicketState.UNSUPPORTED,
        -> resourceProvider.getString(R.string.legs_unsupported_company_desc)
        else -> null
    }
}

/**
 * Passes ", " as both the normal and the last delimiter, so no word such as "and" is placed before
 * the final line name.
 */
fun List<Leg>.joinLegNames(): String = map { it.lineNameAndNumber }.joinWithLastDelimiter(", ", ", ")

fun List<Leg>.joinLegNamesInContext(
    context: Context,
): String {
    return describeLegs(AndroidResources(context))
}

/**
 * Appends a comma after the joined text, so an empty list gives just "," and two legs give "A,
 * B,".
 */
fun List<Leg>.describeLegs(provider: ResourceProvider): String =
    joinToString(", ") { leg -> leg.getLegDescription(provider) } + ","

/**
 * Converts the leg duration to whole minutes through its text form; toInt throws
 * NumberFormatException if that text is not a plain integer.
 */
fun Leg.getLegDescription(
    provider: ResourceProvider,
): String {
    val minutes: Int = duration.secondsToMinutesText().toInt()
    // The minutes value is passed twice: first to choose the plural form and then as the format
    // argument.
    val duration =
        provider.getPluralFormatted(
            R.plurals.duration_minutes,
            minutes,
            minutes,
        )

    // Walking legs are described by their duration alone. Other legs are described by mode name
    // plus public code and by the name of the destination stop.
    return if (transportModeDetails.transportMode == TransportMode.Foot) {
        provider.formatString(
            R.string.voice_trip_summary_walk_section,
            duration,
        )
    } else {
        provider.formatString(
            R.string.legs_summary_with_destination,
            transportModeDetails.transportMode.getModeNameFromProvider(provider) + " " + publicCode,
            to.name,
        )
    }
}

/**
 * Returns the success colour only for VALIDTICKET and the warning colour for the four problem
 * states. Any other state gives null, so callers must handle a missing colour.
 */
@Composable
fun TripTicketState.getIconColor(): Color? {
    return when (this) {
        TripTicketState.VALIDTICKET -> TetTheme.colors.status.success
        TripTicketState.ADDITIONALZONESNEEDED,
        TripTicketState.TICKETNEEDED,
        TripTicketState.PARTIALLYSUPPORTED,
        TripTicketState.UNSUPPORTED,
        -> TetTheme.colors.status.warning
        else -> null
    }
}

/**
 * Both zoneList and activateText are built before the when, even for branches that do not use
 * them. A null zones list gives an empty zone text, and a ticket with no activationDateTime falls
 * back to the unknown-time string.
 */
fun TripTicketState.getTicketStatusDetail(
    resourceProvider: ResourceProvider,
    zones: List<ZoneV2>? = null,
    ticket: Ticket?,
): String? {
    val zoneList =
        zones?.let {
            // The zone names are joined with ", " and the list_last_delimiter resource as the last
            // separator; the inner ?: "" covers a null result from the join.
            it.map { zone -> zone.name }.joinWithLastDelimiter(", ", resourceProvider.getString(R.string.list_last_delimiter)) ?: ""
        } ?: ""

    val activateText = ticket?.activationDateTime?.let { it.formatTimeUntil(resourceProvider) }
        ?: resourceProvider.getString(R.string.status_leg_description_unknown_time)

    return when (this) {
        // With an active ticket, the text includes the time until activation; otherwise it uses
        // the fixed activated text.
        TripTicketState.VALIDTICKET -> {
            if (ticket?.findActiveTicket == true) {
                resourceProvider.formatString(R.string.status_ticket_description_activation_time, activateText)
            } else {
                resourceProvider.getString(R.string.status_ticket_description_activated)
            }
        }
        TripTicketState.ADDITIONALZONESNEEDED -> {
            resourceProvider.formatString(R.string.status_ticket_description_additional_zones, zoneList)
        }
        TripTicketState.TICKETNEEDED -> resourceProvider.formatString(R.string.status_ticket_description_ticket_needed, zoneList)
        TripTicketState.PARTIALLYSUPPORTED -> {
            resourceProvider.getString(R.string.legs_partially_supported_company)
        }
        TripTicketState.UNSUPPORTED -> {
            resourceProvider.getString(R.string.legs_incorrect_company)
        }
        else -> null
    }
}

/**
 * The when has no else, so adding a TransportMode value breaks compilation here. Both this
 * function and getModeNameFromProvider must then be extended in the same way.
 */
fun TransportMode.getModeNameFromContext(
    context: Context,
): String =
    when (this) {
        TransportMode.Metro -> context.getString(R.string.mode_metro)
        TransportMode.Tram -> context.getString(R.string.mode_tram)
        TransportMode.Bus -> context.getString(R.string.mode_bus)
        TransportMode.Boat -> context.getString(R.string.mode_boat)
        TransportMode.Train -> context.getString(R.string.mode_train)
        TransportMode.Airplane -> context.getString(R.string.mode_flight)
        TransportMode.Foot -> context.getString(R.string.mode_walking)
        TransportMode.Bicycle -> context.getString(R.string.mode_bicycle)
        TransportMode.Cableway -> context.getString(R.string.mode_cableway)
        TransportMode.Unknown -> context.getString(R.string.mode_unknown)
    }

/**
 * This is the ResourceProvider twin of getModeNameFromContext and uses the same string resource
 * for each mode. It is used by the leg summaries in this file.
 */
fun TransportMode.getModeNameFromProvider(
    provider: ResourceProvider,
): String =
    when (this) {
        TransportMode.Metro -> provider.getString(R.string.mode_metro)
        TransportMode.Tram -> provider.getString(R.string.mode_tram)
        TransportMode.Bus -> provider.getString(R.string.mode_bus)
        TransportMode.Boat -> provider.getString(R.string.mode_boat)
        TransportMode.Train -> provider.getString(R.string.mode_train)
        TransportMode.Airplane -> provider.getString(R.string.mode_flight)
        TransportMode.Foot -> provider.getString(R.string.mode_walking)
        TransportMode.Bicycle -> provider.getString(R.string.mode_bicycle)
        TransportMode.Cableway -> provider.getString(R.string.mode_cableway)
        TransportMode.Unknown -> provider.getString(R.string.mode_unknown)
    }

/**
 * Walking legs reuse getLegDescription, and other legs are wrapped in the take-line template
 * around mode and line. The parts are joined with the localized list delimiters, so three legs
 * read as "A, B" followed by the last delimiter and "C".
 */
fun List<Leg>.joinLegDescriptions(
    resourceProvider: ResourceProvider,
): String {
    val map =
        map { leg ->
            if (leg.transportModeDetails.transportMode == TransportMode.Foot) {
                leg.getLegDescription(resourceProvider)
            } else {
                val modeAndLine = leg.getLegModeAndLine(resourceProvider)
                resourceProvider.formatString(R.string.legs_summary_take_line, modeAndLine)
            }
        }
    return map.joinWithLastDelimiter(resourceProvider.getString(R.string.list_delimiter),
        lastDelimiter = resourceProvider.getString(R.string.list_last_delimiter),
    )
}

/**
 * The branch order decides precedence. A walking trip always shows its distance, a cancelled trip
 * shows cancelled even if it is over, and the rail-replacement note appears only when none of the
 * earlier cases apply.
 */
fun Trip.getJourneyStatusMessage(
    resourcesProvider: ResourceProvider,
): String? {
    return when {
        // totalDistance is used both to choose the plural form and as the number shown, for
        // example 850 gives the 850-metres form.
        tripType == MainMode.Walk ->
            resourcesProvider.getPluralFormatted(
                R.plurals.distance_meters,
                totalDistance,
                totalDistance,
            )

        tags.contains(AlertMapper.Cancelled) ->
            resourcesProvider.getString(R.string.trip_status_cancelled)

        isJourneyFinished() ->
            resourcesProvider.getString(R.string.trip_status_finished)

        else -> {
            val firstLeg = legs.firstOrNull()
            // Only the first leg is checked; a rail replacement bus later in the trip gives null.
            if (firstLeg?.transportSubMode == "railReplacementBus") {
                resourcesProvider.getString(R.string.trip_status_rail_replacement_bus)
            } else {
                null
            }
        }
    }
}

// True when both the start (the first leg's aimed departure) and the end (the last leg's expected
// arrival) lie in the past.
fun Trip.isJourneyFinished(): Boolean {
    // Trips with any other main mode, walking included, never count as finished.
    if (this.tripType == MainMode.PublicTransport) {
        val firstLeg = this.legs.firstOrNull()
        val departure = firstLeg?.from?.departureTime?.aimed

        // A null start or end makes the result false.
        return departure?.isBefore(LocalDateTime.now()) == true &&
            this.legs.lastOrNull()?.to?.arrivalTime?.expected?.isBefore(
                LocalDateTime.now(),
            ) == true
    } else {
        return false
    }
}

/**
 * The when over TripSearchResult has no else and returns null only for NoTicketNeeded. The
 * departureText slot carries the headline status and platformText carries the explanation.
 * activateText is computed up front, although only ValidTicket uses it.
 */
fun TripSearchResult.getTicketCardTexts(
    resourceProvider: ResourceProvider,
    ticket: Ticket?,
): EstimatedCallsData? {
    val activateText =
        ticket?.activationDateTime?.let {
            it.formatTimeUntil(resourceProvider)
        } ?: resourceProvider.getString(R.string.status_leg_description_unknown_time)
    return when (this) {
        is TripSearchResult.NoTicketNeeded -> null
        is TripSearchResult.PartiallySupported ->
            EstimatedCallsData(
                departureText = resourceProvider.getString(R.string.legs_partially_supported_company),
                platformText = resourceProvider.getString(R.string.legs_unsupported_company_desc),
            )
        is TripSearchResult.Unsupported ->
            EstimatedCallsData(
                departureText = resourceProvider.getString(R.string.legs_incorrect_company),
                platformText = resourceProvider.getString(R.string.legs_unsupported_company_desc),
            )
        is TripSearchResult.TicketNeeded -> {
            val zoneList = zones.map { it.name }.joinWithLastDelimiter(", ", resourceProvider.getString(R.string.list_last_delimiter))
            EstimatedCallsData(
                departureText = resourceProvider.formatString(R.string.status_ticket_description_ticket_needed, zoneList),
                platformText = resourceProvider.getString(R.string.rejseplanleggeren_trip_summary_ticket_sheet_desc),
            )
        }
        is TripSearchResult.AdditionalZonesNeeded -> {
            // Only the first extended ticket offer is described. With no offers, a generic
            // description is used instead of a zone list.
            val addZoneText =
                when (val zoneOffer = extendedTicketWithProducts.firstOrNull()) {
                    null -> resourceProvider.getString(R.string.status_ticket_description)
                    else -> {
                        val zoneList = zoneOffer.zones.map { it.name }.joinWithLastDelimiter(", ", resourceProvider.getString(R.string.list_last_delimiter))
                        resourceProvider.formatString(R.string.status_ticket_description_additional_zones, zoneList)
                    }
                }
            EstimatedCallsData(
                departureText = addZoneText,
                platformText = resourceProvider.getString(R.string.status_zone_desc),
            )
        }
        is TripSearchResult.ValidTicket -> {
            // Both texts switch on findActiveTicket, so a null ticket gives the activated text
            // together with the need-to-buy description.
            val departureText =
                if (ticket?.findActiveTicket == true) {
                    resourceProvider.formatString(R.string.status_ticket_description_activation_time, activateText)
                } else {
                    resourceProvider.getString(R.string.status_ticket_description_activated)
                }
            val platformText =
                if (ticket?.findActiveTicket == true) {
                    resourceProvider.getString(R.string.status_ticket_description_found)
                } else {
                    resourceProvider.getString(R.string.ticket_need_to_buy_description)
                }
            EstimatedCallsData(
                departureText = departureText,
                platformText = platformText,
            )
        }
    }
}

/**
 * first() and last() throw NoSuchElementException on an empty legs, so this needs at least one
 * leg. With a single leg, the origin and destination tooltips both come from that leg. The
 * idExtension suffix keeps origin, destination and transfer markers apart even when they share an
 * id.
 */
fun Trip.getMapStopItems(
    resourceProvider: ResourceProvider,
): List<MapItem.Tooltip> =
    buildList {
        add(
            MapItem.Tooltip(
                id = legs.first().from.id,
                location = legs.first().from.location,
                tooltipText = resourceProvider.getString(R.string.origin_location_description),
                bottomPadding = 8,
                suffix = "_start",
            ),
        )
        add(
            MapItem.Tooltip(
                id = legs.last().to.id,
                location = legs.last().to.location,
                tooltipText = resourceProvider.getString(R.string.destination_location_description),
                bottomPadding = 28,
                suffix = "_destination",
            ),
        )
        // Only trips with at least three legs can have middle legs, so shorter trips get just the
        // origin and destination tooltips.
        if (legs.size > 2) {
            legs.let { legs ->
                val lastIndex = legs.size - 1
                // Walking legs between the first and the last leg get a transfer marker at their midpoint.
                legs.forEachIndexed { index, leg ->
                    if (index == 0 || index == lastIndex) return@forEachIndexed
                    if (leg.transportModeDetails.transportMode == TransportMode.Foot) {
                        // Picks the middle point, e.g. index 2 for both 4 and 5 points. An empty
                        // polyline throws IndexOutOfBoundsException here.
                        val transferAt = leg.polyline[leg.polyline.size / 2]
                        // Unlike the origin and destination tooltips, a transfer tooltip takes its
                        // id from the name of the walking leg's start stop, not from its id.
                        add(
                            MapItem.Tooltip(
                                id = leg.from.name,
                                location = transferAt,
                                tooltipText = resourceProvider.getString(R.string.transfer_location_description),
                                bottomPadding = 8,
                                suffix = "_transfer",
                            ),
                        )
                    }
                }
            }
        }
    }

/**
 * Keeps only legs for which isVehicleTransport is true, in leg order. A missing lineId becomes an
 * empty string, and a missing line colour falls back to the colour of the transport mode.
 */
fun Trip.getLegStopItems(): List<MapItem.ServiceJourneyPolyline> {
    val list = mutableListOf<MapItem.ServiceJourneyPolyline>()
    legs.map { leg ->
        val serviceJourney =
            if (leg.isVehicleTransport) {
                MapItem.ServiceJourneyPolyline(
                    lineId = leg.lineId ?: "",
                    transportModeDetails = leg.transportModeDetails,
                    polyline = leg.serviceJourneyPolyLine,
                    color = leg.lineColor ?: leg.transportModeDetails.color,
                )
            } else {
                null
            }

        serviceJourney?.let { list.add(it) }
    }
    return list
}

/**
 * Wraps the Context in AndroidResources and delegates to describeTransitModes.
 */
fun List<Leg>.describeTransitModesInContext(
    context: Context,
): String =
    describeTransitModes(AndroidResources(context))

/**
 * Walking legs are dropped, and distinct keeps the first occurrence of each mode name. Bus, Foot,
 * Bus, Train therefore gives only the bus and train names. An all-walking list still passes an
 * empty joined text to the template.
 */
fun List<Leg>.describeTransitModes(provider: ResourceProvider): String {
    val modes =
        filter { leg ->
            leg.transportModeDetails.transportMode != TransportMode.Foot
        }.map {
            it.transportModeDetails.transportMode.getModeNameFromProvider(provider)
        }.distinct()
    return modes.joinWithLastDelimiter(", ", provider.getString(R.string.list_last_delimiter)).let { joined ->
        provider.formatString(R.string.legs_summary_transit_modes, joined)
    }
}

fun Leg.getLegModeAndLine(resourceProvider: ResourceProvider): String =
    transportModeDetails.transportMode.getModeNameFromProvider(resourceProvider) + " " + publicCode

/**
 * Lists one puck for each leg that does not support ticket purchase, labelled with public code and
 * authority name, in trip order.
 */
@Composable
fun Trip.getUnsupportedLegsViewState(): List<PuckContent> {
    return legs.filter { leg ->
        !leg.ticketPurchaseIsSupported
    }.map { leg ->
        PuckContent.IconAndLabel(
            backgroundColor = leg.lineColor.toComposeColor(),
            iconRes = leg.transportModeDetails.transportMode.getModeIconRes(),
            text = leg.publicCode + " " + leg.authorityName,
        )
    }
}

/**
 * Concatenates the polylines of all legs in order into one point list.
 */
fun Trip.getLegIntermediateStops(): List<GeoPoint> =
    legs.flatMap { it.polyline }

/**
 * Walking entries get the walk colour and icon and are flagged with isWalkLeg. Every other mode is
 * shown with the on-demand colour and icon.
 */
@Composable
fun List<RenteBexViewState>.getDrtRenteBexData(): List<PuckContent> =
    map { leg ->
        if (leg.transportMode == TransportMode.Foot) {
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.status.walk,
                iconRes = R.drawable.ic_walk,
                text = leg.label,
                isWalkLeg = true,
            )
        } else {
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.status.onDemand,
                iconRes = R.drawable.ic_drt,
                text = leg.label,
            )
        }
    }

/**
 * For walking legs the label is the minute count, and a value of 0 is shown as 1 so that short
 * walks do not read as zero minutes. For other legs the label is the public code, or empty if
 * there is none.
 */
@Composable
fun Leg.toLegData(): PuckContent {
    val text =
        if (transportModeDetails.transportMode == TransportMode.Foot) {
            val duration = this.duration.secondsToMinutesText()
            if (duration.toInt() == 0) "1" else duration
        } else {
            this.publicCode.orEmpty()
        }

    // A warning icon is used when the leg is cancelled, is a rail replacement bus, or has
    // situations whose highest priority is NORMAL. A cancelled leg gets the warning even without
    // situations. Otherwise, no situations means no icon and any other situations give the info
    // icon.
    val noticeIcon =
        when {
            state == DepartureStatus.Cancelled ||
                transportSubMode == "railReplacementBus" ||
                (situations.isNotEmpty() && SituationUtils.getHighestPriority(situations) == Situation.Priority.NORMAL) ->
                R.drawable.ic_situation_warning
            situations.isEmpty() -> null
            else -> R.drawable.ic_situation_info
        }
    return PuckContent.IconAndLabel(
        backgroundColor = lineColor?.toComposeColor() ?: transportModeDetails.color.toComposeColor(),
        iconRes = transportModeDetails.transportMode.getModeIconRes(),
        text = text,
        contentColor = transportModeDetails.textColor.toComposeColor(),
        isWalkLeg = transportModeDetails.transportMode == TransportMode.Foot,
        noticeIcon = noticeIcon,
    )
}

/**
 * This builds the compact summary state with the same label rules as toLegData. The colour is
 * resolved through getVehicleColor, with the line colour preferred over the mode colour.
 */
fun Leg.toLegSummary(resourcesProvider: ResourceProvider): RenteBexViewState {
    val labelText =
        if (transportModeDetails.transportMode == TransportMode.Foot) {
            val duration = this.duration.secondsToMinutesText()
            if (duration.toInt() == 0) "1" else duration
        } else {
            this.publicCode.orEmpty()
        }

    val backgroundColor = resourcesProvider.getVehicleColor(lineColor ?: transportModeDetails.color)
    // Here the empty-situations check comes first, so a cancelled leg with no situations gets no
    // icon. Rail replacement buses are not considered, unlike in toLegData.
    val noticeIcon =
        when {
            situations.isEmpty() -> null
            state == DepartureStatus.Cancelled ||
                SituationUtils.getHighestPriority(situations) == Situation.Priority.NORMAL ->
                R.drawable.ic_situation_warning_small
            else -> R.drawable.ic_situation_info_small
        }

    return RenteBexViewState(
        transportMode = transportModeDetails.transportMode,
        label = labelText,
        color = backgroundColor,
        icon = noticeIcon,
    )
}
