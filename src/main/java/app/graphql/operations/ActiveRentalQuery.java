package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.RentalV3ResponseType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.RideFragmentFields;
import app.graphql.selections.VehicleTripFields;

/**
 * Selection for activeRental, whose result is read through one of two rental fragments.
 */
public final class ActiveRentalQuery {
    @k9.l_2
    public static final ActiveRentalQuery INSTANCE = new ActiveRentalQuery();

    /**
     * VehicleRentalV3 reads VehicleTripFields and PelbeTecRentalV3 reads RideFragmentFields.
     * __typename identifies which one a given result is.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> activeRentalFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new C_2.a_2("VehicleRentalV3", F_2.l("VehicleRentalV3")).g(VehicleTripFields.INSTANCE.getVehicleFields()).a(), new C_2.a_2("CityBikeRentalV3", F_2.l("CityBikeRentalV3")).g(RideFragmentFields.INSTANCE.getRideFields()).a()});

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections = F_2.l(new B_2.a_2("activeRental", RentalV3ResponseType.Companion.getType()).g(activeRentalFields).c());

    private ActiveRentalQuery() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
