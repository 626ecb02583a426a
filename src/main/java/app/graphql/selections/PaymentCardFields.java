/*
 * Builds the selection for a payment method: __typename, id, type, and an inline PaymentCard_v2
 * fragment. That fragment's selections are themselves __typename plus a second PaymentCard_v2
 * fragment that holds the card detail fields. The inner list is built first because the outer
 * fragment reads it from the static field paymentCardFragment. The details come from
 * PaymentCardDetailsFields, whose initializer runs on its first read here.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.PaymentMethodType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PaymentCardFields {
    @org.jetbrains.annotations.NotNull
    public static final PaymentCardFields instance;

    private PaymentCardFields() {
    }

    /**
     * Inner sub-selection: __typename and a PaymentCard_v2 fragment with the four card-detail
     * fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> paymentCardFragment;
    /**
     * Top-level list of four selections: three plain fields, then the outer PaymentCard_v2
     * fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> paymentCardFields;

    /**
     * Returns the same list object on every call, built in the static block.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getPaymentCardFields() {
        return paymentCardFields;
    }

    static {
        List<CompiledSelection> paymentCardFragment2;
        List<CompiledSelection> paymentCardFields2;

        instance = new PaymentCardFields();

        CompiledSelection[] paymentCardFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(
                        StringScalarType.Companion.getType()
                )
                ).build(),
                new CompiledFragment.Builder(
                        "PaymentCard_v2",
                        kotlin.collections.CollectionsKt.listOf(
                                "PaymentCard_v2"
                        )
                ).selections(PaymentCardDetailsFields.instance.getPaymentCardDetailsFields()).build()
        };
        paymentCardFragment2 = kotlin.collections.CollectionsKt.listOf(paymentCardFragment3);
        paymentCardFragment = paymentCardFragment2;

        // This array reads the static paymentCardFragment, so it must follow that assignment;
        // placed earlier, it would pass null into selections.
        CompiledSelection[] paymentCardFields3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(
                        StringScalarType.Companion.getType()
                )
                ).build(),
                new CompiledField.Builder(
                        "id", new CompiledNotNullType(IdScalarType.Companion.getType())
                ).build(),
                new CompiledField.Builder(
                        "type", new CompiledNotNullType(PaymentMethodType.Companion.getType())
                ).build(),
                new CompiledFragment.Builder("PaymentCard_v2",
                        kotlin.collections.CollectionsKt.listOf("PaymentCard_v2")).selections(paymentCardFragment).build()
        };
        paymentCardFields2 = kotlin.collections.CollectionsKt.listOf(paymentCardFields3);
        paymentCardFields = paymentCardFields2;
    }
}
