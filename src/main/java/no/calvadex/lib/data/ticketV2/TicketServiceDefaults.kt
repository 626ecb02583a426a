/*
 * Each function forwards its arguments unchanged and in order to the TicketRepository2 method of
 * the same name. Callers therefore get optional parameters without the repository declaring any
 * defaults itself.
 */
package no.calvadex.lib.data.ticketV2

import app.graphql.GetTicketV4Query
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.util.retry.RetryDecision
import productfilter.model.ProductId
import productfilter.model.FareZoneId
import app.api.models.ApiResponse.RetryContext
import travel.model.Trip
import java.time.LocalDateTime
import java.time.OffsetDateTime

// Calls on TicketRepository2 with their default arguments.

suspend fun TicketRepository2.activateTicketDefault(
    id: String,
    activationTime: OffsetDateTime? = null,
) = activateTicket(id, activationTime)

/**
 * Defaults to pickupStatusMapper, so polling ends as done either when the ticket is received or
 * when a pickup code that carries an expiration date arrives.
 */
suspend fun TicketRepository2.awaitTicketDefault(
    identifier: String,
    mapStatusFn: (apiResult: RetryContext<GetTicketV4Query.Data>) -> RetryDecision = pickupStatusMapper,
) = awaitTicket(identifier, mapStatusFn)

/**
 * Kotlin evaluates the default expression on every call, so each call without a date reads the
 * current time afresh.
 */
fun TicketRepository2.getLocalTicketsFlowDefault(date: LocalDateTime = LocalDateTime.now()) = getLocalTicketsFlow(date)

/**
 * The productFilters default is built from the arguments actually passed: the origin, and the
 * destination when there is one.
 */
suspend fun TicketRepository2.getOfferV3Default(
    passengerTypeIdList: List<Pair<ProductId, Int>>,
    originRegionId: String,
    destinationRegionId: String? = null,
    productFilters: List<FareZoneId> = defaultOfferZones(originRegionId, destinationRegionId),
    validFrom: LocalDateTime? = null,
    discountIdentifier: String? = null,
    isV3: Boolean = false,
) =
    getOfferV3(passengerTypeIdList, originRegionId, destinationRegionId, productFilters, validFrom, discountIdentifier, isV3)

/**
 * For example, origin "A" with destination null gives [FareZoneId("A")]. With destination "B" it
 * gives [FareZoneId("A"), FareZoneId("B")], with the origin always first.
 */
fun defaultOfferZones(originRegionId: String, destinationRegionId: String?): List<FareZoneId> =
    listOfNotNull(originRegionId, destinationRegionId).map(::FareZoneId)

suspend fun TicketRepository2.getSuggestedTicketOffersDefault(
    inputPassengerType: PassengerType? = null,
) = getSuggestedTicketOffers(inputPassengerType)

fun TicketRepository2.getTicketsFlowDefault(all: Boolean = true) = getTicketsFlow(all)

suspend fun TicketRepository2.getTicketsForTripDefault(
    inputTrip: Trip,
    inputPassengerType: PassengerType? = null,
) = getTicketsForTrip(inputTrip, inputPassengerType)
