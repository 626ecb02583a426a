/*
 * Declares the ticket data contract, covering orders, offers, activation, validation and lookups
 * of tickets by id, plus cached and Flow-based views of tickets. Most members are Kotlin suspend
 * functions that take a Continuation and return Object. Their results come back in wrapper types
 * such as Outcome, DataResult, ConsistencyResult or RetryResult, or in app.ticket.result types.
 * The nested TicketRepositoryDefaults class gives Java static entry points that hand their
 * arguments, an int mask and a marker on to TicketRepositoryDefaultImpls, so parameters that have
 * defaults can be omitted. The getTicket, getCachedTickets and Flow-returning members return
 * without suspending.
 */
package no.calvadex.lib.data.ticketV2;

import app.ticket.result.TicketOfferResult;
import app.ticket.result.TicketResult;
import app.ticket.result.TicketValidationOutcome;
import app.ticket.result.TicketValidationResult;

import travel.model.Trip;
import travel.model.TripSearchResult;

import productfilter.model.FareZoneId;
import productfilter.model.ProductId;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.common.ConsistencyResult;
import no.calvadex.lib.data.common.DataResult;
import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.common.Resource;
import no.calvadex.lib.data.ticketV2.model.CreatedDelivery;
import no.calvadex.lib.data.ticketV2.model.PassengerType;
import no.calvadex.lib.data.ticketV2.model.ProductWithCount;
import no.calvadex.lib.data.ticketV2.model.AlroTix;
import no.calvadex.lib.data.ticketV2.model.TicketControl;
import no.calvadex.lib.data.ticketV2.model.TicketOffer;
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput;
import no.calvadex.lib.data.ticketV2.model.TicketOrder;
import no.calvadex.lib.data.ticketV2.model.TicketProduct;
import no.calvadex.lib.data.ticketV2.model.TicketProposal;
import no.calvadex.lib.data.ticketv3.Ticket;
import no.calvadex.lib.data.ticketv3.Ticket2;
import no.calvadex.lib.data.travel.model.TicketsForTrip;
import no.calvadex.lib.util.retry.RetryDecision;
import no.calvadex.lib.util.retry.RetryResult;

import app.api.models.ApiResponse;
import app.graphql.GetTicketV4Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TicketRepository2 {

        // Static entry points that fill in default arguments.
        public final class TicketRepositoryDefaults {
            /**
             * Forwards each argument in the same order; mask and marker reach
             * TicketRepositoryDefaultImpls untouched, and that class decides how they apply.
             */
            public static Object activateTicketDefault(TicketRepository2 repository, String ticketId, OffsetDateTime activationTime, Continuation continuation, int mask, Object marker) {
                return TicketRepositoryDefaultImpls.activateTicketDefault(repository, ticketId, activationTime, continuation, mask, marker);
            }

            public static Object awaitTicketDefault(TicketRepository2 repository, String ticketId, Function1 retryDecider, Continuation continuation, int mask, Object marker) {
                return TicketRepositoryDefaultImpls.awaitTicketDefault(repository, ticketId, retryDecider, continuation, mask, marker);
            }

            /**
             * Returns the Flow directly with no Continuation, matching getLocalTicketsFlow, which
             * is not suspending.
             */
            public static Flow getLocalTicketsFlowDefault(TicketRepository2 repository, LocalDateTime dateTime, int mask, Object marker) {
                return TicketRepositoryDefaultImpls.getLocalTicketsFlowDefault(repository, dateTime, mask, marker);
            }

            /**
             * Carries all seven getOfferV3 parameters in declaration order; swapping two
             * same-typed ones, such as key and optionalKey, would still compile but would feed the
             * wrong slots.
             */
            public static Object getOfferV3Default(TicketRepository2 repository, List products, String key, String optionalKey, List zoneIds, LocalDateTime startTime, String optionalCode, boolean flag, Continuation continuation, int mask, Object marker) {
                return TicketRepositoryDefaultImpls.getOfferV3Default(repository, products, key, optionalKey, zoneIds, startTime, optionalCode, flag, continuation, mask, marker);
            }

            public static Object getSuggestedTicketOffersDefault(TicketRepository2 repository, PassengerType passengerType, Continuation continuation, int mask, Object marker) {
                return TicketRepositoryDefaultImpls.getSuggestedTicketOffersDefault(repository, passengerType, continuation, mask, marker);
            }

            /**
             * Like getLocalTicketsFlowDefault, this returns a Flow without suspending.
             */
            public static Flow getTicketsFlowDefault(TicketRepository2 repository, boolean flag, int mask, Object marker) {
                return TicketRepositoryDefaultImpls.getTicketsFlowDefault(repository, flag, mask, marker);
            }

            public static Object getTicketsForTripDefault(TicketRepository2 repository, Trip trip, PassengerType passengerType, Continuation continuation, int mask, Object marker) {
                return TicketRepositoryDefaultImpls.getTicketsForTripDefault(repository, trip, passengerType, continuation, mask, marker);
            }
        }
    
        /**
         * Needs both an id and a reference string; the Object return may be the
         * coroutine-suspended marker before the Continuation receives the Outcome holding AlroTix.
         */
        @NotNull
        public Object getAlroTix(@NotNull String id, @NotNull String reference,
                @NotNull Continuation<? super Outcome<AlroTix>> continuation);

        /**
         * Takes no arguments and resumes with an Outcome holding a list of AlroTix, the same model
         * that getTicketOrder yields for one id.
         */
        @NotNull
        public Object getRecurringSales(@NotNull Continuation<? super Outcome<? extends List<AlroTix>>> continuation);

        /**
         * retryDecider is only ever given successful GetTicketV4Query responses, as its parameter type
         * shows; its RetryDecision steers the wait, whose end comes back as a RetryResult.
         */
        @NotNull
        public Object awaitTicket(@NotNull String ticketId,
                @NotNull Function1<? super ApiResponse.RetryContext<GetTicketV4Query.Data>, ? extends RetryDecision> retryDecider,
                @NotNull Continuation<? super RetryResult<? extends Ticket2>> continuation);

        /**
         * With Unit as the Outcome value, a success carries no data.
         */
        @NotNull
        public Object cancelTicket(@NotNull String ticketId, @NotNull Continuation<? super Outcome<Unit>> continuation);

        /**
         * Takes a whole TicketOrder and yields a CreatedDelivery, while getTicketOrder looks an
         * order up by id and yields AlroTix instead.
         */
        @NotNull
        public Object createTicketOrder(@NotNull TicketOrder order, @NotNull Continuation<? super Outcome<CreatedDelivery>> continuation);

        /**
         * Non-suspending and returns a plain List, unlike getTickets, which suspends and wraps its
         * list in DataResult.
         */
        @NotNull
        public List<Ticket2> getCachedTickets();

        /**
         * Uses java.time.LocalDateTime; through TicketRepositoryDefaults the dateTime argument can
         * be left to its default.
         */
        @NotNull
        public Flow<List<Ticket2>> getLocalTicketsFlow(@NotNull LocalDateTime dateTime);

        /**
         * products pairs each ProductId with an Integer. optionalKey, startTime and optionalCode
         * may be null. The result is a bare TicketOfferResult, not wrapped in Outcome.
         */
        @NotNull
        public Object getOfferV3(@NotNull List<Pair<ProductId, Integer>> products, @NotNull String key, @Nullable String optionalKey,
                @NotNull List<FareZoneId> zoneIds, @Nullable LocalDateTime startTime, @Nullable String optionalCode, boolean flag,
                @NotNull Continuation<? super TicketOfferResult> continuation);

        /**
         * passengerType may be null, and TicketRepositoryDefaults also lets it be omitted.
         */
        @NotNull
        public Object getSuggestedTicketOffers(@Nullable PassengerType passengerType,
                @NotNull Continuation<? super Outcome<? extends List<TicketOffer>>> continuation);

        /**
         * Synchronous and marked nullable, so callers must check the returned Ticket2 before use.
         */
        @Nullable
        public Ticket2 getTicket(@NotNull String ticketId);

        /**
         * Suspending counterpart of getTicket that resumes with a DataResult instead of a nullable
         * value.
         */
        @NotNull
        public Object getTicketById(@NotNull String ticketId, @NotNull Continuation<? super DataResult<? extends Ticket2>> continuation);

        @NotNull
        public Object getTicketCategories(@NotNull Continuation<? super Outcome<? extends List<TicketProposal>>> continuation);

        @NotNull
        public Object getTicketCode(@NotNull String ticketId, @NotNull Continuation<? super Outcome<String>> continuation);

        @Nullable
        public Object getTicketConditions(@NotNull String ticketId, @NotNull Continuation<? super Outcome<TicketControl>> continuation);

        @NotNull
        public Object getTicketOffers(@NotNull TicketOffersInput input,
                @NotNull Continuation<? super Outcome<? extends List<TicketOffer>>> continuation);

        @NotNull
        public Object getTicketOrder(@NotNull String orderId, @NotNull Continuation<? super Outcome<AlroTix>> continuation);

        /**
         * Resumes with TicketValidationResult taken directly from app.ticket.result, with no
         * Outcome around it; getTicketPrice likewise yields a bare TicketValidationOutcome.
         */
        @NotNull
        public Object getTicketPaymentInfo(@NotNull String ticketId, @NotNull Continuation<? super TicketValidationResult> continuation);

        @NotNull
        public Object getTicketPrice(@NotNull String ticketId, @NotNull Continuation<? super TicketValidationOutcome> continuation);

        /**
         * passengerType may be null or defaulted; compare getTripTicketOptions, which takes only
         * the Trip and yields a TripSearchResult.
         */
        @NotNull
        public Object getTicketsForTrip(@NotNull Trip trip, @Nullable PassengerType passengerType,
                @NotNull Continuation<? super Outcome<TicketsForTrip>> continuation);

        /**
         * Resumes with ConsistencyResult holding the ticketv3 Ticket, not the Ticket2 returned by
         * most lookups; activateTicket uses the same result type.
         */
        @NotNull
        public Object getTicketStatus(@NotNull String ticketId, @NotNull Continuation<? super ConsistencyResult<Ticket>> continuation);

        @NotNull
        public Object getTicketSummary(@NotNull String ticketId, @NotNull Continuation<? super TicketResult> continuation);

        @NotNull
        public Object getTicketTypes(@NotNull Continuation<? super Outcome<? extends List<TicketProduct>>> continuation);

        /**
         * activationTime is a nullable OffsetDateTime, so it carries a zone offset, unlike the
         * LocalDateTime parameters elsewhere; it can also be defaulted via
         * TicketRepositoryDefaults.
         */
        @NotNull
        public Object activateTicket(@NotNull String ticketId, @Nullable OffsetDateTime activationTime,
                @NotNull Continuation<? super ConsistencyResult<Ticket>> continuation);

        @NotNull
        public Object getTicketZones(@NotNull String ticketId,
                @NotNull Continuation<? super Outcome<? extends List<ProductWithCount>>> continuation);

        /**
         * Wraps the list in DataResult, the same wrapper getTicketById uses for a single ticket.
         */
        @NotNull
        public Object getTickets(@NotNull Continuation<? super DataResult<? extends List<? extends Ticket2>>> continuation);

        @NotNull
        public Object getTripTicketOptions(@NotNull Trip trip, @NotNull Continuation<? super Outcome<? extends TripSearchResult>> continuation);

        /**
         * Returns a Flow of Resource-wrapped lists without suspending; flag is passed through as
         * given and can be defaulted via TicketRepositoryDefaults.
         */
        @NotNull
        public Flow<Resource<List<Ticket2>>> getTicketsFlow(boolean flag);

        /**
         * Returns a Flow of single Ticket2 values for one id without suspending.
         */
        @NotNull
        public Flow<Ticket2> observeTicket(@NotNull String ticketId);

        /**
         * Needs the ticket id plus a code string; a success carries only Unit.
         */
        @NotNull
        public Object validateTicket(@NotNull String ticketId, @NotNull String code, @NotNull Continuation<? super Outcome<Unit>> continuation);
    }
