/*
 * Builds the compiled selection tree for the receipt query field, which returns one receipt for
 * the orderId variable. The receipt's own fields are not listed here: they come from
 * OrderSelection's shared selections, placed inside a Receipt fragment beside __typename, so
 * changing that shared list changes this tree too. The result is exposed through getReceipt on the
 * INSTANCE singleton.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.OrderSelection;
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
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ReceiptSelections {
    public static final ReceiptSelections INSTANCE = new ReceiptSelections();
    private static final List<CompiledSelection> receipt;
    private static final List<CompiledSelection> receiptFields;

    static {
        List receiptSelections;
        List<CompiledSelection> rootSelections;
        // The Receipt fragment names Receipt as both its type condition and its only possible
        // type, and __typename is selected alongside so the fragment can be matched against the
        // returned object.
        receiptSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Receipt", CollectionsKt.listOf("Receipt")).selections(OrderSelection.INSTANCE.getSelections()).build());
        receiptFields = receiptSelections;
        // The single argument is bound to the orderId variable, and the field is a non-null
        // ReceiptType2, one object rather than a list.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("receipt", new CompiledNotNullType(ReceiptType2.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getOrderId()).value(new CompiledVariable("orderId")).build())).selections(receiptSelections).build());
        receipt = rootSelections;
    }

    private ReceiptSelections() {
    }

    public final List<CompiledSelection> getReceipt() {
        return receipt;
    }
}
