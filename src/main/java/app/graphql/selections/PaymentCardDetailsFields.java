package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;

import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Four card fields (maskedNumber, cardType, expiryDate and name), with no "__typename" and no
 * nested selection.
 */
public final class PaymentCardDetailsFields {
    @k9.NotNull
    public static final PaymentCardDetailsFields instance;
    @k9.NotNull
    private static final List<H_2> paymentCardDetailsFields;

    private PaymentCardDetailsFields() {
    }

    @k9.NotNull
    public final List<H_2> getPaymentCardDetailsFields() {
        return paymentCardDetailsFields;
    }

    static {
        List<H_2> paymentCardDetailsFields2;
        instance = new PaymentCardDetailsFields();
        // Only "name" is passed without the D_2.b wrapper that the other three use.
        B_2[] paymentCardDetailsFields3 = new B_2[]{new B_2.a_2("maskedNumber", D_2.b(StringScalarType.Companion.getType())).c(), new B_2.a_2("cardType", D_2.b(StringScalarType.Companion.getType())).c(), new B_2.a_2("expiryDate", D_2.b(StringScalarType.Companion.getType())).c(), new B_2.a_2("name",
                StringScalarType.Companion.getType()).c()};
        paymentCardDetailsFields2 = kotlin.collections.F_2.Q(paymentCardDetailsFields3);
        paymentCardDetailsFields = paymentCardDetailsFields2;
    }
}
