/*
 * Static helpers that fill in left-out arguments and then call the repository or
 * TicketServiceDefaultsKt. A set mask bit replaces its argument with a default, and a clear bit
 * passes the caller's value through unchanged.
 */
package no.calvadex.lib.data.ticketV2;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.ticketV2.model.PassengerType;

import travel.model.Trip;

/**
 * The calls of TicketRepository2.TicketRepositoryDefaults: each set bit of mask marks an argument
 * the caller left out (bit 0 the first after the repository), which then takes the default that
 * TicketServiceDefaults declares.
 */
final class TicketRepositoryDefaultImpls {
    private TicketRepositoryDefaultImpls() {
    }

    static Object activateTicketDefault(TicketRepository2 repository, String ticketId, OffsetDateTime activationTime, Continuation continuation, int mask, Object marker) {
        return TicketServiceDefaultsKt.activateTicketDefault(repository, ticketId, (mask & 2) != 0 ? null : activationTime, continuation);
    }

    static Object awaitTicketDefault(TicketRepository2 repository, String ticketId, Function1 retryDecider, Continuation continuation, int mask, Object marker) {
        // A left-out retry decider becomes the shared pickup status mapper.
        return TicketServiceDefaultsKt.awaitTicketDefault(repository, ticketId, (mask & 2) != 0 ? TicketStatusMapperKt.getPickupStatusMapper() : retryDecider, continuation);
    }

    static Flow getLocalTicketsFlowDefault(TicketRepository2 repository, LocalDateTime dateTime, int mask, Object marker) {
        // now() is read at each call, so the default is the moment the flow is requested.
        return TicketServiceDefaultsKt.getLocalTicketsFlowDefault(repository, (mask & 1) != 0 ? LocalDateTime.now() : dateTime);
    }

    static Object getOfferV3Default(TicketRepository2 repository, List products, String key, String optionalKey, List zoneIds, LocalDateTime startTime, String optionalCode, boolean flag, Continuation continuation, int mask, Object marker) {
        if ((mask & 4) != 0) {
            optionalKey = null;
        }
        // The optionalKey reset runs first, so when both are left out the zones are derived from
        // null: mask 12 calls defaultOfferZones(key, null).
        if ((mask & 8) != 0) {
            zoneIds = TicketServiceDefaultsKt.defaultOfferZones(key, optionalKey);
        }
        // A left-out flag becomes false: with mask 64, (mask & 64) == 0 is false, so the && never
        // reads flag.
        return repository.getOfferV3(products, key, optionalKey, zoneIds, (mask & 16) != 0 ? null : startTime,
                (mask & 32) != 0 ? null : optionalCode, (mask & 64) == 0 && flag, continuation);
    }

    static Object getSuggestedTicketOffersDefault(TicketRepository2 repository, PassengerType passengerType, Continuation continuation, int mask, Object marker) {
        return repository.getSuggestedTicketOffers((mask & 1) != 0 ? null : passengerType, continuation);
    }

    static Flow getTicketsFlowDefault(TicketRepository2 repository, boolean flag, int mask, Object marker) {
        // Here a left-out flag becomes true instead: with mask 1, the || yields true whatever flag
        // holds.
        return repository.getTicketsFlow((mask & 1) != 0 || flag);
    }

    static Object getTicketsForTripDefault(TicketRepository2 repository, Trip trip, PassengerType passengerType, Continuation continuation, int mask, Object marker) {
        return repository.getTicketsForTrip(trip, (mask & 2) != 0 ? null : passengerType, continuation);
    }
}
