/*
 * Builds the compiled selection for the startRental field, called with one id variable, whose
 * non-null response is resolved by __typename into one of three shapes. These are a
 * VehicleRentalV3 result read with VehicleTripFields, a CityBikeRentalV3 result read with
 * RideFragmentFields, or a StartRentalV3Problem with a required type. Two of these fragment
 * selections are shared lists taken from other classes, so changing them changes this tree too.
 * The static block fills the problem leaf first, then the fragment list, then the root.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.RideFragmentFields;
import app.graphql.selections.VehicleTripFields;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StartRentalV3ProblemType2;
import no.calvadex.lib.api.operations.type.StartRentalV3ResponseType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class StartRentalSelections {
    public static final StartRentalSelections INSTANCE = new StartRentalSelections();
    private static final List<CompiledSelection> startRentalSelections;
    private static final List<CompiledSelection> typeSelections;
    private static final List<CompiledSelection> vehicleRentalSelections;

    private StartRentalSelections() {
    }

    /**
     * Returns the stored root list, the same instance on each call.
     */
    public final List<CompiledSelection> getSelections() {
        return startRentalSelections;
    }

    static {
        // A problem result reads only its type, which is declared non-null.
        typeSelections = CollectionsKt.listOf(new CompiledField.Builder("type", new CompiledNotNullType(StartRentalV3ProblemType2.Companion.getTypeAdapter())).build());
        // __typename decides which of the three fragments applies: VehicleRentalV3,
        // PelbeTecRentalV3 or StartRentalV3Problem. Fields of fragments that do not match are not
        // read.
        vehicleRentalSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("VehicleRentalV3", CollectionsKt.listOf("VehicleRentalV3")).selections(VehicleTripFields.INSTANCE.getVehicleFields()).build(), new CompiledFragment.Builder("CityBikeRentalV3", CollectionsKt.listOf("CityBikeRentalV3")).selections(RideFragmentFields.INSTANCE.getRideFields()).build(), new CompiledFragment.Builder("StartRentalV3Problem", CollectionsKt.listOf("StartRentalV3Problem")).selections(typeSelections).build()});
        StartRentalV3ResponseType.Companion companion = StartRentalV3ResponseType.Companion;
        // The id variable is bound to the argument definition from MutationSelections.ADAPTER, and
        // vehicleRentalSelections, assigned above, supplies the response fields.
        CompiledField.Builder selections = new CompiledField.Builder("startRental", new CompiledNotNullType(companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField9()).value(new CompiledVariable("id")).build())).selections(vehicleRentalSelections);
        // The root list holds exactly one element, the built startRental field.
        startRentalSelections = CollectionsKt.listOf(selections.build());
    }
}
