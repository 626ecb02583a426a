package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection tree for initAuthCyrazo. It takes no arguments, so the operation needs no variables.
 */
public final class InitAuthCyrazoMutation {
  @k9.l_2
  public static final InitAuthCyrazoMutation INSTANCE;

  @k9.l_2
  private static final List<CompiledSelection> rootFields;

  private InitAuthCyrazoMutation() {
  }

  static {
    INSTANCE = new InitAuthCyrazoMutation();
    // Only a non-null String is selected, with no sub-selections.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("initAuthCyrazo", CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build());
  }

  @k9.l_2
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
