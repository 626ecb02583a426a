/*
 * Holds the Apollo selection tree for the initAuthCyrazo mutation. The tree is built once in the
 * static initializer, and the INSTANCE singleton hands it out through getRootFields.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection tree for initAuthCyrazo. It takes no arguments, so the operation needs no variables.
 */
public final class InitAuthCyrazoMutation {
  @org.jetbrains.annotations.NotNull
  public static final InitAuthCyrazoMutation INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private InitAuthCyrazoMutation() {
  }

  static {
    INSTANCE = new InitAuthCyrazoMutation();
    // The String result is wrapped in CompiledNotNullType, so the field is declared never null. No
    // selections follow because a scalar has no sub-fields.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("initAuthCyrazo", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
