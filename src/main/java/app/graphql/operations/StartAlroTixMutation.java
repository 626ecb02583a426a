/*
 * Describes, as Apollo compiled selections, a mutation that calls startAlroTixFromTicket with
 * paymentId and ticketId variables and reads back a non-null AlroTix result. The result is read
 * through __typename and an AlroTix fragment, and the getter returns the root list that wraps
 * both.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.AlroTixType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.ContractFields;

/**
 * Compiled selections for startAlroTixFromTicket. Field initializers run in text order, so
 * alroTixFields must stay above the list that nests it.
 */
public final class StartAlroTixMutation {
  @NotNull
  public static final StartAlroTixMutation INSTANCE = new StartAlroTixMutation();

  /**
   * The AlroTix fragment takes all its fields from ContractFields, so a change there also
   * changes this mutation's result.
   */
  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> alroTixFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("AlroTix", CollectionsKt.listOf("AlroTix")).selections(ContractFields.instance.getFields()).build()});

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> startAlroTixSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("startAlroTixFromTicket", new com.apollographql.apollo.api.CompiledNotNullType(AlroTixType.Companion.getType())).arguments(CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getPaymentCardIdField1()).value(new com.apollographql.apollo.api.CompiledVariable("paymentId")).build(), new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getTicketIdField1()).value(new com.apollographql.apollo.api.CompiledVariable("ticketId")).build())).selections(alroTixFields).build());

  private StartAlroTixMutation() {
  }

  @NotNull
  public final List<com.apollographql.apollo.api.CompiledSelection> getStartAlroTixSelections() {
    return startAlroTixSelections;
  }
}
