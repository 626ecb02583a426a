/*
 * Declares the compiled selections for a ticket lookup whose root field ticket_v4 takes one
 * argument, bound to the ticketId variable, and returns a non-null value. That value is read
 * through __typename and a TicketDelivery_v2 fragment. The fragment's fields are taken whole from
 * TicketStatusSelections, so changes there change this query's result.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketDeliveryType;
import app.graphql.selections.TicketStatusSelections;

public final class TicketDeliveryQuery {
  @NotNull
  public static final TicketDeliveryQuery INSTANCE = new TicketDeliveryQuery();

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketDeliveryFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TicketDelivery_v2", CollectionsKt.listOf("TicketDelivery_v2")).selections(TicketStatusSelections.INSTANCE.getSelections()).build()});

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> ticketSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("ticket_v4", new com.apollographql.apollo.api.CompiledNotNullType(TicketDeliveryType.Companion.getTicketDeliveryOperation())).arguments(CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getTicketId()).value(new com.apollographql.apollo.api.CompiledVariable("ticketId")).build())).selections(ticketDeliveryFields).build());

  private TicketDeliveryQuery() {
  }

  @NotNull
  public final List<com.apollographql.apollo.api.CompiledSelection> getTicketSelections() {
    return ticketSelections;
  }
}
