package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.RentalProductType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.Vendor2;

/**
 * Vehicle selection set
 */
public final class VehicleFields {
    /**
     * Created before either list is assigned, so the empty constructor must stay free of static
     * reads.
     */
    @l_2
    public static final VehicleFields instance = new VehicleFields();

    /**
     * Must stay above fields: static initializers run in source order, so if fields came first,
     * selections() would be passed null.
     */
    @l_2 private static final List<CompiledSelection> latitudeLongitudeFields = CollectionsKt.listOf(
            new CompiledField.Builder("latitude", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("longitude", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build());

    /**
     * location is an object field, so it carries the latitude/longitude subselection. code alone
     * uses the bare scalar type, which the getter comment lists as nullable.
     */
    @l_2 private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("id", D_2.b(StringScalarType.INSTANCE.getType())).build(),
            new CompiledField.Builder("location", D_2.b(LocationType.INSTANCE.getType()))
                    .selections(latitudeLongitudeFields).build(),
            new CompiledField.Builder("code", StringScalarType.INSTANCE.getType()).build(),
            new CompiledField.Builder("isRentable", D_2.b(BooleanType.INSTANCE.getType())).build(),
            new CompiledField.Builder("batteryLevel", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("range", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("vendor", D_2.b(Vendor2.INSTANCE.getType())).build(),
            new CompiledField.Builder("rentalProductType", D_2.b(RentalProductType2.INSTANCE.getType())).build());

    private VehicleFields() {
    }

    /**
     * id: String!
     * location: Location!
     * code: String
     * isRentable: Boolean!
     * batteryLevel: Float!
     * range: Float!
     * vendor: Vendor!
     * rentalProductType: RentalProductType!
     */
    @l_2
    public final List<CompiledSelection> getFields() {
        // Same shared list on every call.
        return fields;
    }
}
