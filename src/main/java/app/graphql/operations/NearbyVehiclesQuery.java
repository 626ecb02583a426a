package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.VehicleDetailsLiteType;
import app.graphql.selections.VehicleSummaryFields;

/**
 * Selection for nearbyVehicles_v3, which returns a list of VehicleDetailsLite items.
 */
public final class NearbyVehiclesQuery {
    @k9.l_2
    public static final NearbyVehiclesQuery INSTANCE = new NearbyVehiclesQuery();

    /**
     * __typename is selected alongside the VehicleDetailsLite fragment. This list must stay above
     * the static block, which reads it.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> vehicleDetailsFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new C_2.a_2("VehicleDetailsLite", F_2.l("VehicleDetailsLite")).g(VehicleSummaryFields.instance.getFields()).a()});

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections;

    private NearbyVehiclesQuery() {
    }

    static {
        OperationVariables.Companion variables = OperationVariables.companion;
        // Takes four arguments in order: location, radius, rentalProductTypes and vendors. It uses
        // getLocation2, getRadius2 and getVendors2, not the getters NearbyPelbeTecStationsQuery
        // uses.
        rootSelections = F_2.l(new B_2.a_2("nearbyVehicles_v3", D_2.b(D_2.a(D_2.b(VehicleDetailsLiteType.Companion.getType())))).b(F_2.Q(new w_2[]{new w_2.a_2(variables.getLocation2()).b(new J_2("location")).a(), new w_2.a_2(variables.getRadius2()).b(new J_2("radius")).a(), new w_2.a_2(variables.getRentalProductTypes()).b(new J_2("rentalProductTypes")).a(), new w_2.a_2(variables.getVendors2()).b(new J_2("vendors")).a()})).g(vehicleDetailsFields).c());
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
