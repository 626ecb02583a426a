/*
 * Describes the endVehicleRental mutation field as Apollo compiled selections, with location and
 * rentalId variables. The non-null result is read through __typename plus a single VehicleRental
 * fragment that reuses RentalSummary's selection list. The top list is read through the INSTANCE
 * singleton.
 */
package app.graphql.operations;

import static kotlin.collections.CollectionsKt.listOf;
import com.apollographql.apollo.api.CompiledNotNullType;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.VehicleRentalType;
import app.graphql.selections.RentalSummary;

/** @noinspection unused */
public final class EndVehicleRentalSelection {
    public static final EndVehicleRentalSelection INSTANCE = new EndVehicleRentalSelection();

    /**
     * Only one fragment is listed, so fields are read only when __typename matches VehicleRental.
     * The fields themselves are owned by RentalSummary.instance.
     */
    private static final List<CompiledSelection> rentalUnionFields = listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder(
            "VehicleRental",
            listOf("VehicleRental")
        )
            .selections(RentalSummary.instance.getSelections())
            .build()
    );

    /**
     * The end location argument is bound to the variable named location, not endLocation as in
     * EndRentalSelection. The operation's variable declaration must use that name.
     */
    private static final List<CompiledSelection> selections = listOf(
        new CompiledField.Builder(
            "endVehicleRental",
            new CompiledNotNullType(VehicleRentalType.Companion.getType())
        )
            .arguments(
                listOf(
                    new CompiledArgument.Builder(MutationSelections.ADAPTER.getEndLocationField2()).value(
                        new CompiledVariable("location")
                    ).build(),
                    new CompiledArgument.Builder(
                        MutationSelections.ADAPTER.getRentalIdField1()
                    ).value(
                        new CompiledVariable("rentalId")
                    )
                        .build()
                )
            )
            .selections(rentalUnionFields)
            .build()
    );

    private EndVehicleRentalSelection() {}

    /**
     * Returns the same static list on each call.
     */
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
