/*
 * Describes the initiateDemandResponsiveTransportBooking mutation field as one Apollo compiled
 * selection returned through the INSTANCE singleton.
 */
package app.graphql.operations;

import static kotlin.collections.CollectionsKt.listOf;
import com.apollographql.apollo.api.CompiledNotNullType;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

/** @noinspection unused*/
public final class InitiateBookingSelection {
    public static final InitiateBookingSelection INSTANCE = new InitiateBookingSelection();

    /**
     * The field returns a non-null string scalar, so no sub-selection is attached. Its only
     * argument reads the operation variable named id, through the definition from
     * MutationSelections.ADAPTER.getIdField3.
     */
    private static final List<CompiledSelection> selections = listOf(
        new CompiledField.Builder(
            "initiateDemandResponsiveTransportBooking",
            new CompiledNotNullType(StringScalarType.Companion.getType())
        )
            .arguments(
                listOf(
                    new CompiledArgument.Builder(
                        MutationSelections.ADAPTER.getIdField3()
                    ).value(
                        new CompiledVariable("id")
                    )
                        .build()
                )
            )
            .build()
    );

    private InitiateBookingSelection() {}

    /**
     * Returns the one static list built at class load.
     */
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
