/*
 * Models the problems a ticket offer mutation can report as a closed set of subtypes, each pairing
 * a fixed code string with a message for display. The companion's create takes one problem from
 * the GraphQL result, converts its message fragment once, and picks the subtype by matching the
 * problem type's raw string. Being sealed, TicketProblem lets a when expression over it be
 * exhaustive, so a new subtype has to be handled wherever such a when exists. Every code passed to
 * the base constructor equals the raw string create maps to that subtype, except UnknownProblem,
 * whose code create never matches.
 */
package no.calvadex.lib.data.ticketV2.model

import app.graphql.TicketOfferV3Mutation
import message.Message
import message.MessageStyle

/**
 * The code is supplied by each subtype and is not a parameter of any subtype constructor, so every
 * instance of a given subtype carries the same code. The message is open so that each data subtype
 * can declare it as its own constructor property, and the same value is passed up to the base.
 */
sealed class TicketProblem(val code: String, open val message: Message) {
    /**
     * Every subtype is a data class whose only constructor property is the message, so two
     * instances are equal exactly when they share a subtype and an equal message. The code plays
     * no part in that comparison, but it is fixed per subtype anyway.
     */
    data class AgreementNotAccepted(
        override val message: Message,
    ) : TicketProblem("AGREEMENT_NOT_ACCEPTED", message = message)

    data class DeviceIdNotSupplied(override val message: Message) : TicketProblem("DEVICE_ID_NOT_SUPPLIED", message = message)

    data class ActivationDateInThePast(override val message: Message) : TicketProblem("ACTIVATION_DATE_IN_THE_PAST", message = message)

    data class DifferentDurationsForRequestedProducts(override val message: Message) : TicketProblem(
        "DIFFERENT_DURATIONS_FOR_REQUESTED_PRODUCTS",
        message = message,
    )

    data class InvalidRouteForZoneTicket(override val message: Message) : TicketProblem("INVALID_ROUTE_FOR_ZONE_TICKET", message = message)

    data class InvalidZonesForAreaTicket(override val message: Message) : TicketProblem(
        "INVALID_ZONES_FOR_AREA_TICKET",
        message = message,
    )

    data class NoValidProductsRequested(override val message: Message) : TicketProblem("NO_VALID_PRODUCTS_REQUESTED", message = message)

    data class MultipleTravellersNotAllowed(override val message: Message) : TicketProblem(
        "MULTIPLE_TRAVELLERS_NOT_ALLOWED",
        message = message,
    )

    data class NoValidRouteAlternativeForZoneTicketFound(override val message: Message) : TicketProblem(
        "NO_VALID_ROUTE_ALTERNATIVE_FOR_ZONE_TICKET_FOUND",
        message = message,
    )

    data class NotAllowedToExtendRequestedTicketToExtend(override val message: Message) : TicketProblem(
        "NOT_ALLOWED_TO_EXTEND_REQUESTED_TICKET_TO_EXTEND",
        message = message,
    )

    data class ProductCantHaveAmountZero(override val message: Message) : TicketProblem("PRODUCT_CANT_HAVE_AMOUNT_ZERO", message = message)

    data class RequestedTravellersDoNotMatchTravellersOfTicketToExtend(override val message: Message) : TicketProblem(
        "REQUESTED_TRAVELLERS_DO_NOT_MATCH_TRAVELLERS_OF_TICKET_TO_EXTEND",
        message = message,
    )

    data class TicketToExtendIsMissingData(override val message: Message) : TicketProblem("TICKET_TO_EXTEND_IS_MISSING_DATA", message = message)

    data class ProductMustExtendTicket(override val message: Message) : TicketProblem(
        "PRODUCT_MUST_EXTEND_TICKET",
        message = message,
    )

    data class TooManyTravellers(override val message: Message) : TicketProblem(
        "TOO_MANY_TRAVELLERS",
        message = message,
    )

    data class ProductNotSupported(override val message: Message) : TicketProblem(
        "PRODUCT_NOT_SUPPORTED",
        message = message,
    )

    data class ProductNotFound(override val message: Message) : TicketProblem(
        "PRODUCT_NOT_FOUND",
        message = message,
    )

    data class ZonesNotFound(override val message: Message) : TicketProblem(
        "ZONES_NOT_FOUND",
        message = message,
    )

    data class TicketToExtendNotFound(override val message: Message) : TicketProblem(
        "TICKET_TO_EXTEND_NOT_FOUND",
        message = message,
    )

    /**
     * Only the else branch of create builds this subtype, and it does so with an empty message
     * rather than one taken from the API.
     */
    data class UnknownProblem(override val message: Message) : TicketProblem(
        "UNKNOWN_PROBLEM",
        message = message,
    )

    companion object {
        // Unrecognised problem types fall back to UnknownProblem with a bare danger message
        fun create(problem: TicketOfferV3Mutation.OnTicketOfferProblem): TicketProblem {
            // Converting the message before the when lets every known branch share one converted
            // value. It still runs for unrecognised types, whose branch then ignores it.
            val message = Message.fromApiModel(problem.message.messageFragment)
            // Matching is exact and case-sensitive on the raw string. For example, a raw value of
            // "TOO_MANY_TRAVELLERS" yields TooManyTravellers, with code "TOO_MANY_TRAVELLERS" and
            // the API's converted message. A value differing only in case, or one this mapping
            // does not list, falls through to else. When a subtype is added above, it needs a
            // matching branch here, or create will never produce it.
            return when (problem.type.rawValue) {
                "PRODUCT_MUST_EXTEND_TICKET" -> {
                    ProductMustExtendTicket(message = message)
                }

                "TICKET_TO_EXTEND_IS_MISSING_DATA" -> {
                    TicketToExtendIsMissingData(message = message)
                }

                "NO_VALID_ROUTE_ALTERNATIVE_FOR_ZONE_TICKET_FOUND" -> {
                    NoValidRouteAlternativeForZoneTicketFound(
                        message = message,
                    )
                }

                "REQUESTED_TRAVELLERS_DO_NOT_MATCH_TRAVELLERS_OF_TICKET_TO_EXTEND" -> {
                    RequestedTravellersDoNotMatchTravellersOfTicketToExtend(message = message)
                }

                "DEVICE_ID_NOT_SUPPLIED" -> {
                    DeviceIdNotSupplied(
                        message = message,
                    )
                }

                "NOT_ALLOWED_TO_EXTEND_REQUESTED_TICKET_TO_EXTEND" -> {
                    NotAllowedToExtendRequestedTicketToExtend(message = message)
                }

                "DIFFERENT_DURATIONS_FOR_REQUESTED_PRODUCTS" -> {
                    DifferentDurationsForRequestedProducts(
                        message = message,
                    )
                }

                "TOO_MANY_TRAVELLERS" -> {
                    TooManyTravellers(
                        message = message,
                    )
                }

                "INVALID_ROUTE_FOR_ZONE_TICKET" -> {
                    InvalidRouteForZoneTicket(
                        message = message,
                    )
                }

                "PRODUCT_CANT_HAVE_AMOUNT_ZERO" -> {
                    ProductCantHaveAmountZero(
                        message = message,
                    )
                }

                "MULTIPLE_TRAVELLERS_NOT_ALLOWED" -> {
                    MultipleTravellersNotAllowed(
                        message = message,
                    )
                }

                "PRODUCT_NOT_SUPPORTED" -> {
                    ProductNotSupported(
                        message = message,
                    )
                }

                "PRODUCT_NOT_FOUND" -> {
                    ProductNotFound(
                        message = message,
                    )
                }

                "INVALID_ZONES_FOR_AREA_TICKET" -> {
                    InvalidZonesForAreaTicket(
                        message = message,
                    )
                }

                "ACTIVATION_DATE_IN_THE_PAST" -> {
                    ActivationDateInThePast(
                        message = message,
                    )
                }

                "ZONES_NOT_FOUND" -> {
                    ZonesNotFound(message = message)
                }

                "TICKET_TO_EXTEND_NOT_FOUND" -> {
                    TicketToExtendNotFound(message = message)
                }

                "NO_VALID_PRODUCTS_REQUESTED" -> {
                    NoValidProductsRequested(
                        message = message,
                    )
                }

                "AGREEMENT_NOT_ACCEPTED" -> {
                    AgreementNotAccepted(
                        message = message,
                    )
                }
                else -> {
                    // Both the server's message and its raw type string are dropped here. Callers
                    // see code "UNKNOWN_PROBLEM" whatever type was reported, and they get no API
                    // text to show.
                    UnknownProblem(message = Message(MessageStyle.DANGER, null, null))
                }
            }
        }
    }
}
