package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection tree for the downloadReceipt mutation, created once in the static initializer.
 */
public final class DownloadReceiptMutation {
  @k9.l_2
  public static final DownloadReceiptMutation INSTANCE;

  @k9.l_2
  private static final List<CompiledSelection> rootFields;

  private DownloadReceiptMutation() {
  }

  static {
    INSTANCE = new DownloadReceiptMutation();
    // Selects a non-null String with no sub-selection. The orderId argument is bound to the
    // variable "orderId", and that name must match the declared variable.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("downloadReceipt", CompiledGraphQL.notNull(StringScalarType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.companion.getOrderId2()).value(new CompiledVariable("orderId")).build())).build());
  }

  @k9.l_2
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
