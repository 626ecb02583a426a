/*
 * Describes a mutation that takes one card identifier and returns a single non-null String, with
 * no sub-selections. The list is created once at class initialization and returned unchanged by
 * the singleton's getter.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the deletePaymentMethod_v2 mutation.
 */
public final class DeletePaymentMethodMutation {
    @NotNull
    public static final DeletePaymentMethodMutation instance = new DeletePaymentMethodMutation();
    /**
     * The field is typed String! rather than an object, so it carries no nested selections. Its
     * argument is defined by getPaymentMethodIdField1 and reads the operation variable cardId, so
     * callers must use that name.
     */
    @NotNull
    private static final List<CompiledSelection> deletePaymentMethodSelections = CollectionsKt.listOf(new CompiledField.Builder("deletePaymentMethod_v2", new CompiledNotNullType(StringScalarType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getPaymentMethodIdField1()).value(new CompiledVariable("cardId")).build())).build());

    private DeletePaymentMethodMutation() {
    }

    @NotNull
    public final List<CompiledSelection> getDeletePaymentMethodSelections() {
        return deletePaymentMethodSelections;
    }
}
