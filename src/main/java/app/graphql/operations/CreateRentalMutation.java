package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.graphql.selections.RideFragmentFields;
import app.graphql.selections.VehicleTripFields;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.CreateRentalV3ProblemType2;
import no.calvadex.lib.api.operations.type.CreateRentalV3ResponseType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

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
    private static final List<CompiledSelection> idFields = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledField.Builder("deliveryRef", new CompiledNotNullType(StringScalarType.Companion.getType())).build()
    });

    @NotNull
    private static final List<CompiledSelection> problemTypeFields = CollectionsKt.listOf(
            new CompiledField.Builder("type", new CompiledNotNullType(CreateRentalV3ProblemType2.Companion.getSchemaType())).build()
    );

    /**
     * The response can be one of four types, each with its own field set. __typename decides which
     * applies. A type with no entry here yields only __typename.
     */
    @NotNull
    private static final List<CompiledSelection> orderFields = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("VehicleRentalV3", CollectionsKt.listOf("VehicleRentalV3"))
                    .selections(VehicleTripFields.INSTANCE.getVehicleFields())
                    .build(),
            new CompiledFragment.Builder("CityBikeRentalV3", CollectionsKt.listOf("CityBikeRentalV3"))
                    .selections(RideFragmentFields.INSTANCE.getRideFields())
                    .build(),
            new CompiledFragment.Builder("CreateRentalV3Problem", CollectionsKt.listOf("CreateRentalV3Problem"))
                    .selections(problemTypeFields)
                    .build(),
            new CompiledFragment.Builder("RentalCreateOrderRequired", CollectionsKt.listOf("RentalCreateOrderRequired"))
                    .selections(idFields)
                    .build()
    });

    /**
     * Two arguments, bound to the variables vehicleOrStationId and vendor of the same names. It
     * must stay below orderFields because static fields initialize in order.
     */
    @NotNull
    private static final List<CompiledSelection> rootFields = CollectionsKt.listOf(
            new CompiledField.Builder("createRental", new CompiledNotNullType(CreateRentalV3ResponseType.Companion.getType()))
                    .arguments(CollectionsKt.listOf(new CompiledArgument[]{
                            new CompiledArgument.Builder(MutationSelections.ADAPTER.getVehicleOrStationIdField())
                                    .value(new CompiledVariable("vehicleOrStationId"))
                                    .build(),
                            new CompiledArgument.Builder(MutationSelections.ADAPTER.getVendorField())
                                    .value(new CompiledVariable("vendor"))
                                    .build()
                    }))
                    .selections(orderFields)
                    .build()
    );

    @NotNull
    public final List<CompiledSelection> getRootSelections() {
        return rootFields;
    }
}
