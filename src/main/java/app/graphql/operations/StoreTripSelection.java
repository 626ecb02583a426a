/*
 * Describes the storeTrip mutation as Apollo compiled selections, passing seven operation
 * variables as arguments. The non-null result is read through __typename and one StoredTripResult
 * fragment whose fields are TripSelections' root trip list. The top list is built once at class
 * load and returned from the INSTANCE singleton.
 */
package app.graphql.operations;

import static kotlin.collections.CollectionsKt.listOf;
import com.apollographql.apollo.api.CompiledNotNullType;

import app.graphql.selections.TripSelections;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StoredTripResultType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/** @noinspection unused*/
public final class StoreTripSelection {
    public static final StoreTripSelection INSTANCE = new StoreTripSelection();

    /**
     * The fragment takes TripSelections.getTripRootFields as is, so changes there change what
     * storeTrip reads back. Its fields apply only when __typename is StoredTripResult.
     */
    private static final List<CompiledSelection> storedTripResultFields = listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("StoredTripResult", listOf("StoredTripResult"))
            .selections(TripSelections.INSTANCE.getTripRootFields())
            .build()
    );

    /**
     * Each argument takes its definition from MutationSelections.ADAPTER and its value from a
     * CompiledVariable. All seven variable names, from destinations through trip, must exist under
     * those exact names among the operation's declared variables.
     */
    private static final List<CompiledSelection> selections = listOf(
        new CompiledField.Builder(
            "storeTrip",
            new CompiledNotNullType(StoredTripResultType.Companion.getType())
        )
            .arguments(
                listOf(
                    new CompiledArgument.Builder(MutationSelections.ADAPTER.getDestinationsField()).value(
                        new CompiledVariable("destinations")
                    ).build(),
                    new CompiledArgument.Builder(MutationSelections.ADAPTER.getEncodedSearchArgumentsField()).value(
                        new CompiledVariable("encodedSearchArguments")
                    ).build(),
                    new CompiledArgument.Builder(MutationSelections.ADAPTER.getEncodedTripField()).value(
                        new CompiledVariable("encodedTrip")
                    ).build(),
                    new CompiledArgument.Builder(MutationSelections.ADAPTER.getIncludeDirectModesField()).value(
                        new CompiledVariable("includeDirectModes")
                    ).build(),
                    new CompiledArgument.Builder(MutationSelections.ADAPTER.getPublicTransportField()).value(
                        new CompiledVariable("publicTransport")
                    ).build(),
                    new CompiledArgument.Builder(MutationSelections.ADAPTER.getTimeAdjustmentsField()).value(
                        new CompiledVariable("timeAdjustments")
                    ).build(),
                    new CompiledArgument.Builder(MutationSelections.ADAPTER.getTripField()).value(
                        new CompiledVariable("trip")
                    ).build()
                )
            ).selections(storedTripResultFields).build()
    );

    private StoreTripSelection() {}

    /**
     * Returns the shared static list rather than a copy.
     */
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
