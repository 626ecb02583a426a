/*
 * Describes the endRental mutation field as Apollo compiled selections, taking the endLocation and
 * rentalId variables. Its non-null result resolves to one of three types chosen by __typename.
 * VehicleRentalV3 and CityBikeRentalV3 reuse field lists owned by VehicleTripFields and
 * RideFragmentFields, and EndRentalV3Problem reads only its type. The finished list is served by
 * the INSTANCE singleton.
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
import no.calvadex.lib.api.operations.type.EndRentalProblemType;
import no.calvadex.lib.api.operations.type.EndRentalV3ResponseType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.RideFragmentFields;
import app.graphql.selections.VehicleTripFields;

/** @noinspection unused*/
public final class EndRentalSelection {
    public static final EndRentalSelection INSTANCE = new EndRentalSelection();

    /**
     * The problem branch reads a single non-null type field.
     */
    private static final List<CompiledSelection> typeFields = listOf(
        new CompiledField.Builder("type", new CompiledNotNullType(EndRentalProblemType.Companion.getType())).build()
    );

    /**
     * The rental fragments take the lists from VehicleTripFields.getVehicleFields and
     * RideFragmentFields.getRideFields directly. Any edit to those lists changes what this
     * mutation reads for those rentals.
     */
    private static final List<CompiledSelection> rentalUnionFields = listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder(
            "VehicleRentalV3",
            listOf("VehicleRentalV3")
        )
            .selections(VehicleTripFields.INSTANCE.getVehicleFields())
            .build(),
        new CompiledFragment.Builder(
            "CityBikeRentalV3",
            listOf("CityBikeRentalV3")
        )
            .selections(RideFragmentFields.INSTANCE.getRideFields())
            .build(),
        new CompiledFragment.Builder(
            "EndRentalV3Problem",
            listOf("EndRentalV3Problem")
        )
            .selections(typeFields)
            .build()
    );

    /**
     * The variable names endLocation and rentalId must match the variables the operation declares.
     * The argument definitions themselves come from MutationSelections.ADAPTER.
     */
    private static final List<CompiledSelection> selections = listOf(
        new CompiledField.Builder(
            "endRental",
            new CompiledNotNullType(EndRentalV3ResponseType.Companion.getType())
        )
            .arguments(
                listOf(
                    new CompiledArgument.Builder(
                        MutationSelections.ADAPTER.getEndLocationField1()
                    ).value(
                        new CompiledVariable("endLocation")
                    ).build(),
                    new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField10()).value(
                        new CompiledVariable("rentalId")
                    ).build()
                )
            )
            .selections(rentalUnionFields)
            .build()
    );

    private EndRentalSelection() {}

    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
