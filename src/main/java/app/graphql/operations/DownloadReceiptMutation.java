/*
 * Describes the downloadReceipt mutation as an Apollo selection tree with one root field that
 * returns a non-null String. The tree is built once when the class loads, and the INSTANCE
 * singleton returns it from getRootFields.
 */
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
import com.apollographql.apollo.api.CompiledNotNullType;

public final class DownloadReceiptMutation {
  @org.jetbrains.annotations.NotNull
  public static final DownloadReceiptMutation INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private DownloadReceiptMutation() {
  }

  static {
    INSTANCE = new DownloadReceiptMutation();
    // The argument key comes from OperationVariables.Companion.getOrderId2(). Its value is the
    // variable named orderId, read at run time from the operation's variables. A null result would
    // break the CompiledNotNullType wrapper declared here.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("downloadReceipt", new CompiledNotNullType(StringScalarType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getOrderId2()).value(new CompiledVariable("orderId")).build())).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
