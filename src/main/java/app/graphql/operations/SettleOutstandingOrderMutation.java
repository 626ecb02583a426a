/*
 * Describes a mutation that settles an order and returns one of three result shapes. It can be a
 * finished order with an id and a status, or payment-required information of the Aera or the
 * Cyrazo_v2 kind, each carrying an order id and a payment URL. The static block assigns the
 * per-branch field lists first, then the type switch that nests them, then the root field with its
 * arguments.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.SettleOutstandingOrderResponseType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the settleOutstandingOrder mutation.
 */
public final class SettleOutstandingOrderMutation {
    @NotNull
    public static final SettleOutstandingOrderMutation instance = new SettleOutstandingOrderMutation();
    @NotNull
    private static final List<CompiledSelection> orderTypeSelections;
    /**
     * The Aera and Cyrazo branches request the same two fields, orderId and paymentUrl, but they
     * are built as separate lists. Changing the fields of one branch therefore leaves the other as
     * it is.
     */
    @NotNull
    private static final List<CompiledSelection> paymentRequiredAeraSelections;
    @NotNull
    private static final List<CompiledSelection> paymentRequiredCyrazoSelections;
    /**
     * This type switch nests the three branch lists, so all three must be assigned before it in
     * the static block.
     */
    @NotNull
    private static final List<CompiledSelection> settleOrderTypeSelections;
    /**
     * The root field settleOutstandingOrder is typed as a non-null SettleOutstandingOrderResponse,
     * and its value is resolved through the type switch.
     */
    @NotNull
    private static final List<CompiledSelection> settleOutstandingOrderSelections;

    /**
     * This is a second public static instance beside instance, and it is a separate object. The
     * getter reads only static state, so both give the same list.
     */
    @NotNull
    public static final SettleOutstandingOrderMutation INSTANCE = new SettleOutstandingOrderMutation();

    private SettleOutstandingOrderMutation() {
    }

    /**
     * Reads only static state, so the result is the same whichever instance it is called on. It
     * does not change after class initialization.
     */
    @NotNull
    public final List<CompiledSelection> getSettleOutstandingOrderSelections() {
        return settleOutstandingOrderSelections;
    }

    static {
        // In the Order_v3 branch, both orderId and status are non-null strings.
        orderTypeSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("orderId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("status", new CompiledNotNullType(StringScalarType.Companion.getType())).build()});
        paymentRequiredAeraSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("orderId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("paymentUrl", new CompiledNotNullType(StringScalarType.Companion.getType())).build()});
        paymentRequiredCyrazoSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("orderId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("paymentUrl", new CompiledNotNullType(StringScalarType.Companion.getType())).build()});
        // The response is one of three types. __typename decides whether the Order_v3,
        // PaymentRequiredInformationAera or PaymentRequiredInformationCyrazo_v2 fields are read;
        // anything else yields only __typename.
        settleOrderTypeSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Order_v3", CollectionsKt.listOf("Order_v3")).selections(orderTypeSelections).build(), new CompiledFragment.Builder("PaymentRequiredInformationAera", CollectionsKt.listOf("PaymentRequiredInformationAera")).selections(paymentRequiredAeraSelections).build(), new CompiledFragment.Builder("PaymentRequiredInformationCyrazo_v2", CollectionsKt.listOf("PaymentRequiredInformationCyrazo_v2")).selections(paymentRequiredCyrazoSelections).build()});
        // Three arguments are bound to the variables cardPaymentInput, orderId and
        // cyrazoPaymentInput. Callers set these variable names; the argument definitions come from
        // MutationSelections.ADAPTER.
        settleOutstandingOrderSelections = CollectionsKt.listOf(new CompiledField.Builder("settleOutstandingOrder", new CompiledNotNullType(SettleOutstandingOrderResponseType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(MutationSelections.ADAPTER.getCardPaymentInputField2()).value(new CompiledVariable("cardPaymentInput")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getOrderIdField2()).value(new CompiledVariable("orderId")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getCyrazoPaymentInputField2()).value(new CompiledVariable("cyrazoPaymentInput")).build()})).selections(settleOrderTypeSelections).build());
    }
}
