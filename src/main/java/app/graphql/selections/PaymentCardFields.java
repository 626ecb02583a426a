package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;

import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.PaymentMethodType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection list for a payment method: "__typename", id and type, followed by card details reached
 * through the "PaymentCard_v2" entry.
 */
public final class PaymentCardFields {
    @k9.NotNull
    public static final PaymentCardFields instance;

    private PaymentCardFields() {
    }

    @k9.NotNull
    private static final List<H_2> paymentCardFragment;
    @k9.NotNull
    private static final List<H_2> paymentCardFields;

    @k9.NotNull
    public final List<H_2> getPaymentCardFields() {
        return paymentCardFields;
    }

    static {
        List<H_2> paymentCardFragment2;
        List<H_2> paymentCardFields2;

        instance = new PaymentCardFields();

        // This fragment is itself nested under a second "PaymentCard_v2" entry below, so the
        // PaymentCardDetailsFields selections sit two levels deep. That class must initialize
        // without referring back here.
        H_2[] paymentCardFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(
                        StringScalarType.Companion.getType()
                )
                ).c(),
                new C_2.a_2(
                        "PaymentCard_v2",
                        kotlin.collections.F_2.l(
                                "PaymentCard_v2"
                        )
                ).g(PaymentCardDetailsFields.instance.getPaymentCardDetailsFields()).a()
        };
        paymentCardFragment2 = kotlin.collections.F_2.Q(paymentCardFragment3);
        paymentCardFragment = paymentCardFragment2;

        // Unlike most top-level lists in this package, this one carries its own "__typename"
        // alongside id and type.
        H_2[] paymentCardFields3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(
                        StringScalarType.Companion.getType()
                )
                ).c(),
                new B_2.a_2(
                        "id", D_2.b(IdScalarType.Companion.getType())
                ).c(),
                new B_2.a_2(
                        "type", D_2.b(PaymentMethodType.Companion.getType())
                ).c(),
                new C_2.a_2("PaymentCard_v2",
                        kotlin.collections.F_2.l("PaymentCard_v2")).g(paymentCardFragment).a()
        };
        paymentCardFields2 = kotlin.collections.F_2.Q(paymentCardFields3);
        paymentCardFields = paymentCardFields2;
    }
}
