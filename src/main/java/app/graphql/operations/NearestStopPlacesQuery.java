package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StopPlaceV3Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.StopPlaceFields;

/**
 * Selection for nearestStopPlaces_v3, which returns a list of StopPlace_v3 items.
 */
public final class NearestStopPlacesQuery {
    @k9.l_2
    public static final NearestStopPlacesQuery INSTANCE = new NearestStopPlacesQuery();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> stopPlaceFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new C_2.a_2("StopPlace_v3", F_2.l("StopPlace_v3")).g(StopPlaceFields.INSTANCE.getSelections()).a()});

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections;

    private NearestStopPlacesQuery() {
    }

    static {
        OperationVariables.Companion variables = OperationVariables.companion;
        // The arguments are named lat and lon and take getLatitude2 and getLongitude2.
        // stopPlaceFields must already be set, which its place above the static block ensures.
        rootSelections = F_2.l(new B_2.a_2("nearestStopPlaces_v3", D_2.b(D_2.a(D_2.b(StopPlaceV3Type.companion.getType())))).b(F_2.Q(new w_2[]{new w_2.a_2(variables.getLatitude2()).b(new J_2("lat")).a(), new w_2.a_2(variables.getLongitude2()).b(new J_2("lon")).a()})).g(stopPlaceFields).c());
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
