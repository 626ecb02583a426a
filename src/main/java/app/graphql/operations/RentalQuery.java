/*
 * Holds the compiled tree for the rental query. The rentalId variable feeds one argument, and the
 * non-null response is read by __typename. VehicleRentalV3 objects use the VehicleTripFields set
 * and CityBikeRentalV3 objects use the RideFragmentFields set.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.RentalV3ResponseType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class RentalQuery {
    /**
     * The instance is created before the selection lists, which does no harm because the empty
     * constructor reads none of them.
     */
    @org.jetbrains.annotations.NotNull
    public static final RentalQuery instance = new RentalQuery();

    /**
     * __typename decides which fragment applies. VehicleRentalV3 and PelbeTecRentalV3 each use a
     * different shared selection set; for any other typename only __typename is selected.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> rentalFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("VehicleRentalV3", CollectionsKt.listOf("VehicleRentalV3")).selections(app.graphql.selections.VehicleTripFields.INSTANCE.getVehicleFields()).build(), new CompiledFragment.Builder("CityBikeRentalV3", CollectionsKt.listOf("CityBikeRentalV3")).selections(app.graphql.selections.RideFragmentFields.INSTANCE.getRideFields()).build());

    /**
     * rentalFields is nested here, so it must stay declared above this line. The argument
     * definition comes from OperationVariables.Companion.getId5(), and its value is bound to the
     * rentalId variable.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> rentalSelections = CollectionsKt.listOf(new CompiledField.Builder("rental", new CompiledNotNullType(RentalV3ResponseType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getId5()).value(new CompiledVariable("rentalId")).build())).selections(rentalFields).build());

    private RentalQuery() {
    }

    /**
     * Returns the shared tree built when the class loads.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getRentalSelections() {
        return rentalSelections;
    }
}
