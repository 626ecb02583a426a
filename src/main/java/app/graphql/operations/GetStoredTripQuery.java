package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.graphql.selections.TripSelections;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StoredTripResultType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection tree for getStoredTrip, built once and shared.
 */
public final class GetStoredTripQuery {

    @NotNull
    public static final GetStoredTripQuery instance = new GetStoredTripQuery();

    private GetStoredTripQuery() {
    }

    /**
     * Trip fields are read only under the StoredTripResult type condition, next to __typename.
     */
    @NotNull
    private static final List<CompiledSelection> storedTripFields = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("StoredTripResult", CollectionsKt.listOf("StoredTripResult"))
                    .selections(TripSelections.INSTANCE.getTripRootFields())
                    .build()
    });

    /**
     * The single id argument is bound to the operation variable named id.
     */
    @NotNull
    private static final List<CompiledSelection> rootFields = CollectionsKt.listOf(
            new CompiledField.Builder("getStoredTrip", new CompiledNotNullType(StoredTripResultType.Companion.getType()))
                    .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getId())
                            .value(new CompiledVariable("id"))
                            .build()))
                    .selections(storedTripFields)
                    .build()
    );

    @NotNull
    public final List<CompiledSelection> getRootSelections() {
        return rootFields;
    }
}
