/*
 * Builds the Apollo compiled selections for the ticketsForTrip field, which takes
 * allowMultipleSupplementaryTickets, legs and preferredPassengerType and returns a status plus a
 * list of results that may be null. Each result is told apart by __typename as
 * ValidTicketsForTripResult_v2 with validTickets, AdditionalZonesNeededForTripResult_v2 with
 * ticketsWithOffers, or TicketNeededForTripResult_v2 with ticketOffers. The static block builds
 * the ticket, zone and offer lists first and the root field last, each assignment reading only
 * lists assigned before it. Ticket fields come from TicketDetailsSelections, zone fields from
 * IdNameFields and offer fields from TicketOfferFields.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.AdditionalZoneOfferType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketOfferV2Type;
import no.calvadex.lib.api.operations.type.TicketV2Type;
import no.calvadex.lib.api.operations.type.TicketsForTripResultV3Type;
import no.calvadex.lib.api.operations.type.TicketsForTripV2Type;
import no.calvadex.lib.api.operations.type.TripTicketStatusEnum_v2;
import no.calvadex.lib.api.operations.type.ZoneType;
import app.graphql.selections.IdNameFields;
import app.graphql.selections.TicketDetailsSelections;
import app.graphql.selections.TicketOfferFields;

public final class TripTicketsQuery {
  @NotNull
  public static final TripTicketsQuery INSTANCE = new TripTicketsQuery();

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketSelectionFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> validTicketsSelections;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> zonesNeededFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketOfferFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketsWithOffersFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketsWithOffersSelections;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketOfferSelectionFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketOffersSelections;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> tripResultFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> resultsFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketsForTripSelections;

  static {
    // The __typename field and the fragment builder are held in locals only to build
    // ticketSelectionFields, and build is called on the builder once.
    com.apollographql.apollo.api.CompiledField typeNameField = new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build();
    com.apollographql.apollo.api.CompiledFragment.Builder ticketFragment = new com.apollographql.apollo.api.CompiledFragment.Builder("Ticket_v2", CollectionsKt.listOf("Ticket_v2"));
    // Local alias for the TicketDetailsSelections singleton, reused when ticketFields is built.
    // Both Ticket_v2 fragments therefore take their fields from the same source.
    TicketDetailsSelections ticketDetailsSelections = TicketDetailsSelections.INSTANCE;
    // Has the same shape as ticketFields below, but is kept as a separate list: this one is nested
    // under validTickets, the other under each ticketsWithOffers entry's ticket.
    ticketSelectionFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{typeNameField, ticketFragment.selections(ticketDetailsSelections.getSelections()).build()});
    // validTickets is a non-null list of non-null Ticket_v2 objects, so an empty list is allowed
    // but a null list or element is not.
    validTicketsSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("validTickets", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(TicketV2Type.Companion.getType())))).selections(ticketSelectionFields).build());
    ticketFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Ticket_v2", CollectionsKt.listOf("Ticket_v2")).selections(ticketDetailsSelections.getSelections()).build()});
    // Zones are read through __typename and a Zone fragment whose fields come from IdNameFields.
    zonesNeededFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Zone", CollectionsKt.listOf("Zone")).selections(IdNameFields.instance.getIdNameSelections()).build()});
    com.apollographql.apollo.api.CompiledField offerTypeNameField = new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build();
    com.apollographql.apollo.api.CompiledFragment.Builder offerFragment = new com.apollographql.apollo.api.CompiledFragment.Builder("TicketOffer_v2", CollectionsKt.listOf("TicketOffer_v2"));
    // Named with a 2 suffix because ticketOfferFields is already the static field assigned on the
    // next line. The alias is used again for ticketOfferSelectionFields.
    TicketOfferFields ticketOfferFields2 = TicketOfferFields.instance;
    ticketOfferFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{offerTypeNameField, offerFragment.selections(ticketOfferFields2.getTicketOfferFields()).build()});
    // Each ticketsWithOffers entry carries three non-null parts: a ticket, a zonesNeeded list and
    // a ticketOffer. Each part is read through its own __typename-plus-fragment list built above.
    ticketsWithOffersFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("ticket", new com.apollographql.apollo.api.CompiledNotNullType(TicketV2Type.Companion.getType())).selections(ticketFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("zonesNeeded", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ZoneType.Companion.getType())))).selections(zonesNeededFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("ticketOffer", new com.apollographql.apollo.api.CompiledNotNullType(TicketOfferV2Type.Companion.getType())).selections(ticketOfferFields).build()});
    // The entries are typed AdditionalZoneOffer; both the list and each element are non-null.
    ticketsWithOffersSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("ticketsWithOffers", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(AdditionalZoneOfferType.Companion.getType())))).selections(ticketsWithOffersFields).build());
    // Same content as ticketOfferFields, rebuilt as its own list for the ticketOffers field below.
    ticketOfferSelectionFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TicketOffer_v2", CollectionsKt.listOf("TicketOffer_v2")).selections(ticketOfferFields2.getTicketOfferFields()).build()});
    ticketOffersSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("ticketOffers", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(TicketOfferV2Type.Companion.getType())))).selections(ticketOfferSelectionFields).build());
    // The three fragments map result types to their lists. For example, a result whose __typename
    // is TicketNeededForTripResult_v2 is read as its ticketOffers list, with each offer again read
    // through __typename and the TicketOffer_v2 fragment.
    tripResultFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ValidTicketsForTripResult_v2", CollectionsKt.listOf("ValidTicketsForTripResult_v2")).selections(validTicketsSelections).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("AdditionalZonesNeededForTripResult_v2", CollectionsKt.listOf("AdditionalZonesNeededForTripResult_v2")).selections(ticketsWithOffersSelections).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TicketNeededForTripResult_v2", CollectionsKt.listOf("TicketNeededForTripResult_v2")).selections(ticketOffersSelections).build()});
    // status is a non-null enum, but results lacks the outer non-null wrapper. The whole list may
    // therefore be null while any element present is non-null, so readers must handle null
    // separately from an empty list.
    resultsFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("status", new com.apollographql.apollo.api.CompiledNotNullType(TripTicketStatusEnum_v2.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("results", new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(TicketsForTripResultV3Type.Companion.getType()))).selections(tripResultFields).build()});
    // The three arguments bind to the variables allowMultipleSupplementaryTickets, legs and
    // preferredPassengerType, and their argument names come from OperationVariables getters. The
    // root result is non-null.
    ticketsForTripSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("ticketsForTrip", new com.apollographql.apollo.api.CompiledNotNullType(TicketsForTripV2Type.Companion.getType())).arguments(CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getAllowMultipleSupplementaryTickets()).value(new com.apollographql.apollo.api.CompiledVariable("allowMultipleSupplementaryTickets")).build(), new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getLegs2()).value(new com.apollographql.apollo.api.CompiledVariable("legs")).build(), new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getPreferredPassengerType2()).value(new com.apollographql.apollo.api.CompiledVariable("preferredPassengerType")).build())).selections(resultsFields).build());
  }

  private TripTicketsQuery() {
  }

  @NotNull
  public final List<com.apollographql.apollo.api.CompiledSelection> getTicketsForTripSelections() {
    // Returns the shared root list; every call yields the same instance.
    return ticketsForTripSelections;
  }
}
