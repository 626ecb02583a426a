/*
 * Holds a one-element selection list, built once at class load, that describes a single non-null
 * Boolean field with no sub-selections; getSelections returns that shared list.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for canRevokeDemandResponsiveTransportAgreement, without arguments.
 */
public final class CanRevokeAgreementQuery {
  public static final CanRevokeAgreementQuery INSTANCE = new CanRevokeAgreementQuery();

  private static final List<CompiledSelection> selections;
  static {
    // The field is a scalar leaf, so it takes neither arguments nor nested selections, and nothing
    // else has to be built before it.
    selections = CollectionsKt.listOf(new CompiledField.Builder("canRevokeDemandResponsiveTransportAgreement",
                         new CompiledNotNullType(BooleanType.Companion.getType())).build());
  }

  private CanRevokeAgreementQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    return selections;
  }
}
