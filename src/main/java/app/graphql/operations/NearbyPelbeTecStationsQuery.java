package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StationDetailsType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.BikeStationFields;

/**
 * Fixed selection set for the nearbyPelbeTecStations field. It is built once when the class loads
 * and shared by every caller.
 */
public final class NearbyPelbeTecStationsQuery {
    @k9.l_2
    public static final NearbyPelbeTecStationsQuery INSTANCE = new NearbyPelbeTecStationsQuery();

    /**
     * Must stay above the static block. Java runs static initializers in source order, so moving
     * it below would leave it null when rootSelections reads it.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> stationDetailsFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new C_2.a_2("StationDetails", F_2.l("StationDetails")).g(BikeStationFields.INSTANCE.getStationFields()).a()});

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections;

    private NearbyPelbeTecStationsQuery() {
    }

    static {
        OperationVariables.Companion variables = OperationVariables.companion;
        // Takes three arguments in order: location, radius and vendors. Each is paired with the
        // variable name string next to it.
        rootSelections = F_2.l(new B_2.a_2("nearbyPelbeTecStations", D_2.b(D_2.a(D_2.b(StationDetailsType.Companion.getType())))).b(F_2.Q(new w_2[]{new w_2.a_2(variables.getLocation()).b(new J_2("location")).a(), new w_2.a_2(variables.getRadius()).b(new J_2("radius")).a(), new w_2.a_2(variables.getVendors()).b(new J_2("vendors")).a()})).g(stationDetailsFields).c());
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
