/*
 * Builds the Apollo compiled selections for ticketsForTrip_v2, which takes legs and
 * includeStagingProducts variables and returns a non-null result of one of six fragment types. The
 * static block first assigns the small per-type field lists, then the wrapper lists for
 * TicketNeeded and AdditionalZonesNeeded, then the list that gathers all six fragments behind
 * __typename, and last the root field with its arguments. Each assignment reads lists assigned
 * above it, so the order inside the block must stay as it is.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketsForTripResultType;
import app.graphql.selections.ActivationFields;
import app.graphql.selections.ExtendedTicketSelections;

public final class TicketsForTripQuery {
  @NotNull
  public static final TicketsForTripQuery INSTANCE = new TicketsForTripQuery();

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> typeFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> typeOnlyFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketIdFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> partialTypeFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketNeededFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> additionalZonesNeededFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketsForTripResultFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketsForTripV2Selections;

  static {
    // typeFields, typeOnlyFields and partialTypeFields hold the same single non-null type field.
    // Each is a separate list used by one fragment: Unsupported, NoTicketNeeded and
    // PartiallySupported, in that order.
    typeFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());
    typeOnlyFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());
    // A ValidTicket result is read with only its non-null ticketId.
    ticketIdFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("ticketId", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());
    partialTypeFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());
    // This list is the body of the outer TicketNeeded fragment, so that branch selects __typename
    // again and then a nested TicketNeeded fragment whose fields come from ActivationFields.
    ticketNeededFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TicketNeeded", CollectionsKt.listOf("TicketNeeded")).selections(ActivationFields.instance.getActivationFields()).build()});
    // Same two-level shape for AdditionalZonesNeeded, with the nested fragment's fields taken from
    // ExtendedTicketSelections.
    additionalZonesNeededFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("AdditionalZonesNeeded", CollectionsKt.listOf("AdditionalZonesNeeded")).selections(ExtendedTicketSelections.INSTANCE.getFields()).build()});
    // The response's __typename picks which of the six fragments applies. For example, a result
    // typed NoTicketNeeded is read as just its type string, while one typed TicketNeeded goes on
    // into the nested activation fields.
    ticketsForTripResultFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Unsupported", CollectionsKt.listOf("Unsupported")).selections(typeFields).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("NoTicketNeeded", CollectionsKt.listOf("NoTicketNeeded")).selections(typeOnlyFields).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ValidTicket", CollectionsKt.listOf("ValidTicket")).selections(ticketIdFields).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("PartiallySupported", CollectionsKt.listOf("PartiallySupported")).selections(partialTypeFields).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TicketNeeded", CollectionsKt.listOf("TicketNeeded")).selections(ticketNeededFields).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("AdditionalZonesNeeded", CollectionsKt.listOf("AdditionalZonesNeeded")).selections(additionalZonesNeededFields).build()});
    // The two arguments bind to the variables includeStagingProducts and legs, and their argument
    // names come from OperationVariables. The root result type is wrapped in non-null.
    ticketsForTripV2Selections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("ticketsForTrip_v2", new com.apollographql.apollo.api.CompiledNotNullType(TicketsForTripResultType.Companion.getType())).arguments(CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getIncludeStagingProducts3()).value(new com.apollographql.apollo.api.CompiledVariable("includeStagingProducts")).build(), new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getLegs()).value(new com.apollographql.apollo.api.CompiledVariable("legs")).build())).selections(ticketsForTripResultFields).build());
  }

  private TicketsForTripQuery() {
  }

  @NotNull
  public final List<com.apollographql.apollo.api.CompiledSelection> getTicketsForTripV2Selections() {
    // Returns the shared root list itself, not a copy.
    return ticketsForTripV2Selections;
  }
}
