/*
 * Declares a vehicle selection set for Apollo: id, optional code, rentable flag, battery level,
 * range, vendor, rental product type and a location object with latitude and longitude. The
 * coordinate list is built first and attached as the child selections of location. The whole list
 * is created once at class load and returned unchanged by getFields on the single instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.RentalProductType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.Vendor2;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Vehicle selection set
 */
public final class VehicleFields {
    /**
     * This is initialized before the selection lists in text order. That works only because the
     * private constructor does nothing, so the constructor must not be changed to read fields or
     * latitudeLongitudeFields.
     */
    @NotNull
    public static final VehicleFields instance = new VehicleFields();

    @NotNull private static final List<CompiledSelection> latitudeLongitudeFields = CollectionsKt.listOf(
            new CompiledField.Builder("latitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("longitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());

    /**
     * Holds the same top-level fields as VehicleDetailFields except deepLinkUris and price. code
     * alone has no not-null wrapper, so it is the only nullable field here.
     */
    @NotNull private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build(),
            new CompiledField.Builder("location", new CompiledNotNullType(LocationType.Companion.getType()))
                    .selections(latitudeLongitudeFields).build(),
            new CompiledField.Builder("code", StringScalarType.INSTANCE.getType()).build(),
            new CompiledField.Builder("isRentable", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
            new CompiledField.Builder("batteryLevel", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("range", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("vendor", new CompiledNotNullType(Vendor2.Companion.getType())).build(),
            new CompiledField.Builder("rentalProductType", new CompiledNotNullType(RentalProductType2.Companion.getSchema())).build());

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
    @NotNull
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
