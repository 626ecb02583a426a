/*
 * Describes, as Apollo compiled selections, a mutation with one field, deleteCustomer_v2, that
 * takes no arguments and has no nested fields. Its result is a non-null String scalar, so the
 * response carries only that one value.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class DeleteCustomerMutation {
  @NotNull
  public static final DeleteCustomerMutation INSTANCE = new DeleteCustomerMutation();

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> deleteCustomerSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("deleteCustomer_v2", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());

  private DeleteCustomerMutation() {
  }

  @NotNull
  public final List<com.apollographql.apollo.api.CompiledSelection> getDeleteCustomerSelections() {
    // Returns the shared static list itself, not a copy.
    return deleteCustomerSelections;
  }
}
