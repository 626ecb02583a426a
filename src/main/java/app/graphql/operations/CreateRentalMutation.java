package app.graphql.operations;

import java.util.List;

import annotations.NotNull;
import app.graphql.selections.RideFragmentFields;
import app.graphql.selections.VehicleTripFields;
import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.B_2.a_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.CreateRentalV3ProblemType2;
import no.calvadex.lib.api.operations.type.CreateRentalV3ResponseType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection tree for createRental, built once at class init.
 */
public final class CreateRentalMutation {

    @NotNull
    public static final CreateRentalMutation instance = new CreateRentalMutation();

    private CreateRentalMutation() {
    }

    /**
     * Used only for the RentalCreateOrderRequired case.
     */
    @NotNull
    private static final List<H_2> idFields = CollectionsKt.listOf(new B_2[]{
            new a_2("id", D_2.b(StringScalarType.Companion.getType())).c(),
            new a_2("deliveryRef", D_2.b(StringScalarType.Companion.getType())).c()
    });

    @NotNull
    private static final List<H_2> problemTypeFields = CollectionsKt.listOf(
            new a_2("type", D_2.b(CreateRentalV3ProblemType2.Companion.getType())).c()
    );

    /**
     * The response can be one of four types, each with its own field set. __typename decides which
     * applies. A type with no entry here yields only __typename.
     */
    @NotNull
    private static final List<H_2> orderFields = CollectionsKt.listOf(new H_2[]{
            new a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(),
            new C_2.a_2("VehicleRentalV3", CollectionsKt.listOf("VehicleRentalV3"))
                    .g(VehicleTripFields.INSTANCE.getVehicleFields())
                    .a(),
            new C_2.a_2("CityBikeRentalV3", CollectionsKt.listOf("CityBikeRentalV3"))
                    .g(RideFragmentFields.INSTANCE.getRideFields())
                    .a(),
            new C_2.a_2("CreateRentalV3Problem", CollectionsKt.listOf("CreateRentalV3Problem"))
                    .g(problemTypeFields)
                    .a(),
            new C_2.a_2("RentalCreateOrderRequired", CollectionsKt.listOf("RentalCreateOrderRequired"))
                    .g(idFields)
                    .a()
    });

    /**
     * Two arguments, bound to the variables vehicleOrStationId and vendor of the same names. It
     * must stay below orderFields because static fields initialize in order.
     */
    @NotNull
    private static final List<H_2> rootFields = CollectionsKt.listOf(
            new a_2("createRental", D_2.b(CreateRentalV3ResponseType.Companion.getType()))
                    .b(CollectionsKt.listOf(new w_2[]{
                            new w_2.a_2(MutationSelections.ADAPTER.getVehicleOrStationIdField())
                                    .b(new J_2("vehicleOrStationId"))
                                    .a(),
                            new w_2.a_2(MutationSelections.ADAPTER.getVendorField())
                                    .b(new J_2("vendor"))
                                    .a()
                    }))
                    .g(orderFields)
                    .c()
    );

    @NotNull
    public final List<H_2> getRootSelections() {
        return rootFields;
    }
}
