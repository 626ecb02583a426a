package app.graphql.operations;

import java.util.List;

import annotations.NotNull;
import app.graphql.selections.PaymentCardFields;
import com.apollographql.apollo.api.B_2.a_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.PaymentMethodV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;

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
    private static final List<H_2> paymentFields = CollectionsKt.listOf(new H_2[]{
            new a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(),
            new C_2.a_2("PaymentMethod_v2", CollectionsKt.listOf("PaymentCard_v2"))
                    .g(PaymentCardFields.instance.getPaymentCardFields())
                    .a()
    });

    /**
     * Bound to the transactionId variable. The returned method is read through paymentFields,
     * declared above.
     */
    @NotNull
    private static final List<H_2> rootFields = CollectionsKt.listOf(
            new a_2("savePaymentMethod_v2", D_2.b(PaymentMethodV2Type.Companion.getType()))
                    .b(CollectionsKt.listOf(new w_2.a_2(MutationSelections.ADAPTER.getTransactionIdField())
                            .b(new J_2("transactionId"))
                            .a()))
                    .g(paymentFields)
                    .c()
    );

    @NotNull
    public final List<H_2> getRootSelections() {
        return rootFields;
    }
}
