/*
 * Holds the compiled selections for the createPaymentMethod_v2 mutation, built once in the static
 * block and returned by getPaymentMethod on the INSTANCE singleton. A flat list of four non-null
 * string fields is built first and then set as the selection set of the root field. The root field
 * takes one argument, filled from the provider variable. No fragments or __typename are involved,
 * so the result is read as a single fixed shape.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.CreatePaymentMethodResultV2Type;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PaymentMethodSelections {
    public static final PaymentMethodSelections INSTANCE = new PaymentMethodSelections();
    private static final List<CompiledSelection> merchantFields;
    private static final List<CompiledSelection> paymentMethod;

    static {
        List merchantSelections;
        List<CompiledSelection> rootSelections;
        // merchantId, redirectUrl, registrationUrl and transactionId are all declared as non-null
        // strings.
        merchantSelections = CollectionsKt.listOf(new CompiledField.Builder("merchantId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("redirectUrl", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("registrationUrl", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("transactionId", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
        merchantFields = merchantSelections;
        // The argument definition comes from MutationSelections.ADAPTER.getProviderField(), and
        // its value is left to the operation variable named provider.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("createPaymentMethod_v2", new CompiledNotNullType(CreatePaymentMethodResultV2Type.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getProviderField()).value(new CompiledVariable("provider")).build())).selections(merchantSelections).build());
        paymentMethod = rootSelections;
    }

    private PaymentMethodSelections() {
    }

    public final List<CompiledSelection> getPaymentMethod() {
        return paymentMethod;
    }
}
