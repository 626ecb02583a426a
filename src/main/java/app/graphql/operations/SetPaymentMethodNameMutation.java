/*
 * Describes a mutation that sends a new name and a card id and returns a non-null payment method
 * object. The static block first builds the type switch over that object and then the root field
 * that nests it. The singleton's getter exposes only the root list.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.PaymentCardFields;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.PaymentMethodV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the setPaymentMethodName mutation.
 */
public final class SetPaymentMethodNameMutation {
    @NotNull
    public static final SetPaymentMethodNameMutation instance = new SetPaymentMethodNameMutation();
    @NotNull
    private static final List<CompiledSelection> paymentMethodFragmentSelections;
    @NotNull
    private static final List<CompiledSelection> setPaymentMethodNameSelections;

    private SetPaymentMethodNameMutation() {
    }

    @NotNull
    public final List<CompiledSelection> getSetPaymentMethodNameSelections() {
        return setPaymentMethodNameSelections;
    }

    static {
        // __typename is always read. The PaymentCardFields selections sit in a fragment whose type
        // condition is PaymentMethod_v2 and whose only listed possible type is PaymentCard_v2, so
        // they apply only to that type. A returned object of another concrete type gets only
        // __typename.
        List<CompiledSelection> paymentMethodFragment = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("PaymentMethod_v2", CollectionsKt.listOf("PaymentCard_v2")).selections(PaymentCardFields.instance.getPaymentCardFields()).build()});
        paymentMethodFragmentSelections = paymentMethodFragment;
        // The name argument reads the variable name, and the id argument, defined by
        // getPaymentMethodIdField2, reads cardId. Callers must supply both variables under exactly
        // these names.
        setPaymentMethodNameSelections = CollectionsKt.listOf(new CompiledField.Builder("setPaymentMethodName", new CompiledNotNullType(PaymentMethodV2Type.Companion.getPaymentMethodType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(MutationSelections.ADAPTER.getNameField()).value(new CompiledVariable("name")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getPaymentMethodIdField2()).value(new CompiledVariable("cardId")).build()})).selections(paymentMethodFragment).build());
    }
}
