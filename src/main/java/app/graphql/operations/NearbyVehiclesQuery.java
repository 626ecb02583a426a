/*
 * Builds the selection tree for nearbyVehicles_v3, which returns a non-null list of non-null
 * VehicleDetailsLite objects filtered by four variables. Each vehicle carries __typename and the
 * VehicleSummaryFields selections through a fragment on VehicleDetailsLite. The root list is
 * assigned in the static block after vehicleDetailsFields, whose initializer runs first in text
 * order. getRootSelections returns that one shared list.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.VehicleDetailsLiteType;
import app.graphql.selections.VehicleSummaryFields;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class NearbyVehiclesQuery {
    @org.jetbrains.annotations.NotNull
    public static final NearbyVehiclesQuery INSTANCE = new NearbyVehiclesQuery();

    /**
     * Unlike the root field, this list needs no argument definitions, so its initializer sets it
     * directly.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> vehicleDetailsFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("VehicleDetailsLite", CollectionsKt.listOf("VehicleDetailsLite")).selections(VehicleSummaryFields.instance.getFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections;

    private NearbyVehiclesQuery() {
    }

    static {
        // Holds the companion once, so every argument definition in the following list comes from
        // the same object.
        OperationVariables.Companion variables = OperationVariables.Companion;
        // Takes four arguments in order: location, radius, rentalProductTypes and vendors. It uses
        // getLocation2, getRadius2 and getVendors2, not the getters NearbyPelbeTecStationsQuery
        // uses.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("nearbyVehicles_v3", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(VehicleDetailsLiteType.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(variables.getLocation2()).value(new CompiledVariable("location")).build(), new CompiledArgument.Builder(variables.getRadius2()).value(new CompiledVariable("radius")).build(), new CompiledArgument.Builder(variables.getRentalProductTypes()).value(new CompiledVariable("rentalProductTypes")).build(), new CompiledArgument.Builder(variables.getVendors2()).value(new CompiledVariable("vendors")).build()})).selections(vehicleDetailsFields).build());
    }

    /**
     * Returns the list built in the static block, so any change to the field's arguments or
     * fragment reaches every caller.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
