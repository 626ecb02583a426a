/*
 * Holds the compiled selection tree for the activeRental field. Both lists are built once when the
 * class loads, and getRootSelections returns the same root list on every call. The root field
 * takes no arguments, and its type is not wrapped in CompiledNotNullType, so a response may carry
 * no active rental. Inside it, __typename is always selected, and one of two fragments adds fields
 * according to the concrete type; the second fragment is on CityBikeRentalV3.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.RentalV3ResponseType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.RideFragmentFields;
import app.graphql.selections.VehicleTripFields;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ActiveRentalQuery {
    @org.jetbrains.annotations.NotNull
    public static final ActiveRentalQuery INSTANCE = new ActiveRentalQuery();

    /**
     * VehicleRentalV3 reads VehicleTripFields and PelbeTecRentalV3 reads RideFragmentFields.
     * __typename identifies which one a given result is.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> activeRentalFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("VehicleRentalV3", CollectionsKt.listOf("VehicleRentalV3")).selections(VehicleTripFields.INSTANCE.getVehicleFields()).build(), new CompiledFragment.Builder("CityBikeRentalV3", CollectionsKt.listOf("CityBikeRentalV3")).selections(RideFragmentFields.INSTANCE.getRideFields()).build()});

    /**
     * Declared after activeRentalFields because its initializer reads that list, and static
     * initializers run in text order.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("activeRental", RentalV3ResponseType.Companion.getType()).selections(activeRentalFields).build());

    private ActiveRentalQuery() {
    }

    /**
     * Returns the static list itself, so every caller gets the same instance.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
