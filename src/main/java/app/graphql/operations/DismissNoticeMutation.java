/*
 * Describes the dismissNotice mutation as an Apollo selection tree with one root field that
 * returns a non-null String and takes one argument. The tree is built once in the static
 * initializer, and the INSTANCE singleton returns it from getRootFields.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class DismissNoticeMutation {
  @org.jetbrains.annotations.NotNull
  public static final DismissNoticeMutation INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private DismissNoticeMutation() {
  }

  static {
    INSTANCE = new DismissNoticeMutation();
    // CompiledVariable("id") holds no value of its own. It names the operation variable, so the
    // argument gets whatever id is supplied when the mutation runs, and that name must match the
    // variable the operation declares. The String result is a scalar, so the field has no
    // sub-selections.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("dismissNotice", new CompiledNotNullType(StringScalarType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField12()).value(new CompiledVariable("id")).build())).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
