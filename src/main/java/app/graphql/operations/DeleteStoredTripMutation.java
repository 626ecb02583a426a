/*
 * Describes a mutation that passes one id variable and receives a non-null ID scalar back, with no
 * sub-fields. The list is built once when the class initializes and is shared through the
 * singleton's getter.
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
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the deleteStoredTrip mutation.
 */
public final class DeleteStoredTripMutation {
    @NotNull
    public static final DeleteStoredTripMutation instance = new DeleteStoredTripMutation();
    /**
     * The argument definition comes from getIdField7 and its value from the variable named id. The
     * ID! result type declares that the schema never returns null for this field.
     */
    @NotNull
    private static final List<CompiledSelection> deleteStoredTripSelections = CollectionsKt.listOf(new CompiledField.Builder("deleteStoredTrip", new CompiledNotNullType(IdScalarType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField7()).value(new CompiledVariable("id")).build())).build());

    private DeleteStoredTripMutation() {
    }

    @NotNull
    public final List<CompiledSelection> getDeleteStoredTripSelections() {
        return deleteStoredTripSelections;
    }
}
