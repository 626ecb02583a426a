/*
 * Holds the flat selection for a payment card's details: masked number, card type, expiry date and
 * name, all string scalars, with no nested fragments. The list is built once in the static
 * initializer and returned by getPaymentCardDetailsFields on the shared instance.
 * PaymentCardFields places it inside its PaymentCard_v2 fragment.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PaymentCardDetailsFields {
    @org.jetbrains.annotations.NotNull
    public static final PaymentCardDetailsFields instance;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> paymentCardDetailsFields;

    private PaymentCardDetailsFields() {
    }

    /**
     * Returns the same four-entry list on each call, in the order maskedNumber, cardType,
     * expiryDate, name.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getPaymentCardDetailsFields() {
        return paymentCardDetailsFields;
    }

    static {
        List<CompiledSelection> paymentCardDetailsFields2;
        // instance is assigned before the list so it is non-null first.
        instance = new PaymentCardDetailsFields();
        // Only "name" is passed without the CompiledNotNullType wrapper that the other three use.
        CompiledField[] paymentCardDetailsFields3 = new CompiledField[]{new CompiledField.Builder("maskedNumber", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("cardType", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("expiryDate", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("name",
                StringScalarType.Companion.getType()).build()};
        paymentCardDetailsFields2 = kotlin.collections.CollectionsKt.listOf(paymentCardDetailsFields3);
        paymentCardDetailsFields = paymentCardDetailsFields2;
    }
}
