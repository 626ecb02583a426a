package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection set for the removeEarlyAccessUser mutation. It returns a non-null Boolean and selects no
 * subfields.
 */
public final class RemoveEarlyAccessUserMutation {
  @NotNull
  private static final List<CompiledSelection> removeEarlyAccessUser;

  @NotNull
  public static final RemoveEarlyAccessUserMutation INSTANCE = new RemoveEarlyAccessUserMutation();

  static {
    // The argument from getIdField6 takes its value from the variable "featureId", which the
    // operation must supply under that name.
    removeEarlyAccessUser = CollectionsKt.listOf(new CompiledField.Builder("removeEarlyAccessUser", new CompiledNotNullType(BooleanType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField6()).value(new CompiledVariable("featureId")).build())).build());
  }

  private RemoveEarlyAccessUserMutation() {
  }

  @NotNull
  public final List<CompiledSelection> getRemoveEarlyAccessUser() {
    return removeEarlyAccessUser;
  }
}
