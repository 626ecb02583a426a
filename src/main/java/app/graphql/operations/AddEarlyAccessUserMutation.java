/*
 * Describes, as an Apollo compiled selection tree, what a mutation selects: one non-null Boolean
 * field, addEarlyAccessUser, whose single argument is bound to an operation variable. The static
 * block builds the list once when the class loads, and callers read it through
 * getAddEarlyAccessUser on the shared INSTANCE.
 */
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

public final class AddEarlyAccessUserMutation {
  @NotNull
  private static final List<CompiledSelection> addEarlyAccessUser;

  @NotNull
  public static final AddEarlyAccessUserMutation INSTANCE = new AddEarlyAccessUserMutation();

  static {
    // The argument gets its value from the variable featureId when the operation runs, so the
    // operation must declare a variable with exactly that name.
    addEarlyAccessUser = CollectionsKt.listOf(new CompiledField.Builder("addEarlyAccessUser", new CompiledNotNullType(BooleanType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField5()).value(new CompiledVariable("featureId")).build())).build());
  }

  private AddEarlyAccessUserMutation() {
  }

  @NotNull
  public final List<CompiledSelection> getAddEarlyAccessUser() {
    return addEarlyAccessUser;
  }
}
