/*
 * Builds the selection tree for nearbyPelbeTecStations, which takes location, radius and vendors
 * as variables and returns a non-null list of non-null StationDetails objects. Each station
 * selects __typename plus the BikeStationFields selections through a fragment on StationDetails.
 * stationDetailsFields is set by its initializer before the static block runs, so the root field
 * can attach it.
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
import no.calvadex.lib.api.operations.type.StationDetailsType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.BikeStationFields;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Fixed selection set for the nearbyPelbeTecStations field. It is built once when the class loads
 * and shared by every caller.
 */
public final class NearbyPelbeTecStationsQuery {
    @org.jetbrains.annotations.NotNull
    public static final NearbyPelbeTecStationsQuery INSTANCE = new NearbyPelbeTecStationsQuery();

    /**
     * The fragment's type condition and its sole possible type are both StationDetails, which
     * matches the element type of the root list.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> stationDetailsFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("StationDetails", CollectionsKt.listOf("StationDetails")).selections(BikeStationFields.INSTANCE.getStationFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections;

    private NearbyPelbeTecStationsQuery() {
    }

    static {
        OperationVariables.Companion variables = OperationVariables.Companion;
        // Arguments are bound by variable name, so location, radius and vendors must be supplied
        // under exactly these names when the query runs. getLocation, getRadius and getVendors
        // supply the matching argument definitions, in that order.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("nearbyPelbeTecStations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StationDetailsType.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(variables.getLocation()).value(new CompiledVariable("location")).build(), new CompiledArgument.Builder(variables.getRadius()).value(new CompiledVariable("radius")).build(), new CompiledArgument.Builder(variables.getVendors()).value(new CompiledVariable("vendors")).build()})).selections(stationDetailsFields).build());
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
