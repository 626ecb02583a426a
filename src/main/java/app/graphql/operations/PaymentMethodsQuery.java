/*
 * Describes paymentMethods_v2, a query with no arguments that returns a non-null list of non-null
 * payment methods. Each element carries __typename and a fragment on PaymentMethod_v2 that pulls
 * in PaymentCardFields. Both lists are fixed at class load, and getRootSelections returns the
 * shared root list.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.PaymentMethodV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.PaymentCardFields;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PaymentMethodsQuery {
    @org.jetbrains.annotations.NotNull
    public static final PaymentMethodsQuery INSTANCE = new PaymentMethodsQuery();

    /**
     * The fragment's type condition is PaymentMethod_v2, but it lists PaymentCard_v2 as its only
     * possible type. So the card fields apply to elements of that type, and other kinds carry only
     * __typename.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> paymentMethodFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("PaymentMethod_v2", CollectionsKt.listOf("PaymentCard_v2")).selections(PaymentCardFields.instance.getPaymentCardFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("paymentMethods_v2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PaymentMethodV2Type.Companion.getPaymentMethodType())))).selections(paymentMethodFields).build());

    private PaymentMethodsQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
