package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import org.jetbrains.annotations.NotNull;

/**
 * Selection set for the removeEarlyAccessUser mutation, written from its callers as the
 * addEarlyAccessUser one stands: a non-null Boolean, no subfields, its id argument taken from the
 * variable "featureId".
 */
public final class RemoveEarlyAccessUserMutation {
  @NotNull
  private static final List<CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("removeEarlyAccessUser", new CompiledNotNullType(BooleanType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField5()).value(new CompiledVariable("featureId")).build())).build());

  private RemoveEarlyAccessUserMutation() {
  }

  @NotNull
  public static List<CompiledSelection> getRootSelections() {
    return rootSelections;
  }
}
