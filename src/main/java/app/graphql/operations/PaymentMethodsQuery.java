package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.PaymentMethodV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.PaymentCardFields;

/**
 * Selection for paymentMethods_v2, which returns a list of PaymentMethod_v2 items.
 */
public final class PaymentMethodsQuery {
    @k9.l_2
    public static final PaymentMethodsQuery INSTANCE = new PaymentMethodsQuery();

    /**
     * Selects __typename together with the fields from PaymentCardFields for each item.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> paymentMethodFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new C_2.a_2("PaymentMethod_v2", F_2.l("PaymentCard_v2")).g(PaymentCardFields.instance.getPaymentCardFields()).a()});

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections = F_2.l(new B_2.a_2("paymentMethods_v2", D_2.b(D_2.a(D_2.b(PaymentMethodV2Type.Companion.getType())))).g(paymentMethodFields).c());

    private PaymentMethodsQuery() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
