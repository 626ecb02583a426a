package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.graphql.selections.PaymentCardFields;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.PaymentMethodV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection tree for savePaymentMethod_v2, built once and shared.
 */
public final class SavePaymentMethodMutation {

    @NotNull
    public static final SavePaymentMethodMutation instance = new SavePaymentMethodMutation();

    private SavePaymentMethodMutation() {
    }

    /**
     * Card fields come from PaymentCardFields, so edits there change this response as well.
     */
    @NotNull
    private static final List<CompiledSelection> paymentFields = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("PaymentMethod_v2", CollectionsKt.listOf("PaymentCard_v2"))
                    .selections(PaymentCardFields.instance.getPaymentCardFields())
                    .build()
    });

    /**
     * Bound to the transactionId variable. The returned method is read through paymentFields,
     * declared above.
     */
    @NotNull
    private static final List<CompiledSelection> rootFields = CollectionsKt.listOf(
            new CompiledField.Builder("savePaymentMethod_v2", new CompiledNotNullType(PaymentMethodV2Type.Companion.getPaymentMethodType()))
                    .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getTransactionIdField())
                            .value(new CompiledVariable("transactionId"))
                            .build()))
                    .selections(paymentFields)
                    .build()
    );

    @NotNull
    public final List<CompiledSelection> getRootSelections() {
        return rootFields;
    }
}
