/*
 * Builds, once at class load, the compiled selection tree for the createOrder_v3 mutation field,
 * and exposes it through getCreateOrder on the INSTANCE singleton. The static block first builds a
 * field list for each possible result type. It then nests those lists as inline fragments under a
 * list that also selects __typename. Finally it attaches that list and three variable-bound
 * arguments to the root field. Each intermediate list is also kept in its own static field,
 * holding the same list object that is embedded in the tree.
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
import no.calvadex.lib.api.operations.type.CreateOrderResponseType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class CreateOrderSelections {
    /**
     * Single shared instance; the constructor is private and all state lives in static fields, so
     * every caller reads the same lists.
     */
    public static final CreateOrderSelections INSTANCE = new CreateOrderSelections();
    /**
     * Only createOrder has a getter; the other fields hold the sub-lists that are embedded inside
     * it.
     */
    private static final List<CompiledSelection> createOrder;
    private static final List<CompiledSelection> createOrderResultFields;
    private static final List<CompiledSelection> netsPaymentFields;
    private static final List<CompiledSelection> orderFields;
    private static final List<CompiledSelection> paymentAeraFields;
    private static final List<CompiledSelection> cyrazoPaymentFields;

    static {
        List orderSelections;
        List paymentAeraSelections;
        List cyrazoPaymentSelections;
        List netsPaymentSelections;
        List createOrderResultSelections;
        List createOrderArguments;
        List<CompiledSelection> rootSelections;
        // Selected when the result is an Order_v3; both strings are wrapped in
        // CompiledNotNullType, so each is declared non-null in the expected response.
        orderSelections = CollectionsKt.listOf(new CompiledField.Builder("orderId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("status", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
        orderFields = orderSelections;
        // This list and the next one select the same orderId and paymentUrl pair, but each is
        // built as a separate list for its own fragment.
        paymentAeraSelections = CollectionsKt.listOf(new CompiledField.Builder("orderId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("paymentUrl", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
        paymentAeraFields = paymentAeraSelections;
        cyrazoPaymentSelections = CollectionsKt.listOf(new CompiledField.Builder("orderId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("paymentUrl", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
        cyrazoPaymentFields = cyrazoPaymentSelections;
        // This result type selects orderId alone, with no paymentUrl.
        netsPaymentSelections = CollectionsKt.listOf(new CompiledField.Builder("orderId", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
        netsPaymentFields = netsPaymentSelections;
        // Must come after the four leaf lists because it embeds them. Each fragment names one
        // concrete result type as both its type condition and its only possible type, and
        // __typename is selected so the returned object can be matched to a fragment. For example,
        // a __typename of Order_v3 leads to orderId and status.
        createOrderResultSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Order_v3", CollectionsKt.listOf("Order_v3")).selections(orderSelections).build(), new CompiledFragment.Builder("PaymentRequiredInformationAera", CollectionsKt.listOf("PaymentRequiredInformationAera")).selections(paymentAeraSelections).build(), new CompiledFragment.Builder("PaymentRequiredInformationCyrazo_v2", CollectionsKt.listOf("PaymentRequiredInformationCyrazo_v2")).selections(cyrazoPaymentSelections).build(), new CompiledFragment.Builder("PaymentRequiredInformationNets_v2", CollectionsKt.listOf("PaymentRequiredInformationNets_v2")).selections(netsPaymentSelections).build());
        createOrderResultFields = createOrderResultSelections;
        MutationSelections.ADAPTER mutationAdapter = MutationSelections.ADAPTER;
        // Argument definitions come from MutationSelections.ADAPTER, and each value is a
        // CompiledVariable, so the real values are taken from the operation variables
        // cardPaymentInput, deliveryIds and cyrazoPaymentInput when the request is built.
        createOrderArguments = CollectionsKt.listOf(new CompiledArgument.Builder(mutationAdapter.getCardPaymentInputField1()).value(new CompiledVariable("cardPaymentInput")).build(), new CompiledArgument.Builder(mutationAdapter.getDeliveryIdsField()).value(new CompiledVariable("deliveryIds")).build(), new CompiledArgument.Builder(mutationAdapter.getCyrazoPaymentInputField1()).value(new CompiledVariable("cyrazoPaymentInput")).build());
        // The root list holds one field, typed as non-null CreateOrderResponseType, that combines
        // the arguments and the fragment list built above.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("createOrder_v3", new CompiledNotNullType(CreateOrderResponseType.Companion.getType())).arguments(createOrderArguments).selections(createOrderResultSelections).build());
        createOrder = rootSelections;
    }

    private CreateOrderSelections() {
    }

    /**
     * Returns the same list object on every call; nothing here copies it.
     */
    public final List<CompiledSelection> getCreateOrder() {
        return createOrder;
    }
}
