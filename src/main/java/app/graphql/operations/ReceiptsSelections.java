/*
 * Builds the compiled selection tree for the receipts query field, a list of receipts fetched with
 * cursor and limit variables, and exposes it through getReceipts on the INSTANCE singleton. The
 * per-receipt selection has the same shape as ReceiptSelections: __typename plus a Receipt
 * fragment over OrderSelection's shared fields. Only the root field differs, with a list type and
 * two arguments.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.ReceiptType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.OrderSelection;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ReceiptsSelections {
    public static final ReceiptsSelections INSTANCE = new ReceiptsSelections();
    private static final List<CompiledSelection> receiptFields;
    private static final List<CompiledSelection> receipts;

    static {
        List receiptSelections;
        List<CompiledSelection> rootSelections;
        // This selection set is applied to each element, because the root field below is
        // list-typed.
        receiptSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Receipt", CollectionsKt.listOf("Receipt")).selections(OrderSelection.INSTANCE.getSelections()).build());
        receiptFields = receiptSelections;
        // CompiledNotNullType wraps both the list and its element type, so neither the list nor
        // any receipt in it is declared nullable. cursor and limit are each bound to the variable
        // of that name.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("receipts", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ReceiptType2.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getCursor2()).value(new CompiledVariable("cursor")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getLimit3()).value(new CompiledVariable("limit")).build())).selections(receiptSelections).build());
        receipts = rootSelections;
    }

    private ReceiptsSelections() {
    }

    public final List<CompiledSelection> getReceipts() {
        return receipts;
    }
}
