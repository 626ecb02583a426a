/*
 * Builds a vehicle selection tree. Besides id, code, rental state, battery level, range, vendor
 * and product type, it selects a location with coordinates, deep-link URI objects and a price
 * object. Leaf lists are declared first and nested through selections() into the parent fields
 * list, because static initializers run top to bottom and a list declared later would still be
 * null. The price field pairs a __typename field with two inline fragments, so a response can
 * carry either per-minute or per-kilometre pricing. All of it is built once and returned through
 * the shared instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.ClientUrisType;
import no.calvadex.lib.api.operations.type.DeepLinkUrisType;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.RentalProductType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.Vendor2;
import no.calvadex.lib.api.operations.type.VehiclePricingV2Fragment;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Vehicle detail selection set
 */
public final class VehicleDetailFields {
    @NotNull
    public static final VehicleDetailFields instance = new VehicleDetailFields();

    /**
     * Child selection of location, holding non-null latitude and longitude floats. It is declared
     * before fields so it is already set when fields is built.
     */
    @NotNull private static final List<CompiledSelection> locationFields = CollectionsKt.listOf(
            new CompiledField.Builder("latitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("longitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());

    /**
     * Selects only the android string inside rentalUris. storeUrisArgs below has the same content
     * but is a separate list attached to storeUris.
     */
    @NotNull private static final List<CompiledSelection> rentalUrisArgs = CollectionsKt.listOf(
            new CompiledField.Builder("android", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build());

    @NotNull private static final List<CompiledSelection> storeUrisArgs = CollectionsKt.listOf(
            new CompiledField.Builder("android", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build());

    /**
     * rentalUris is wrapped in CompiledNotNullType while storeUris is not, so storeUris may be
     * null while rentalUris is required. Each one nests its own android selection.
     */
    @NotNull private static final List<CompiledSelection> deepLinkFields = CollectionsKt.listOf(
            new CompiledField.Builder("rentalUris", new CompiledNotNullType(ClientUrisType.Companion.getType())).selections(rentalUrisArgs).build(),
            new CompiledField.Builder("storeUris", ClientUrisType.Companion.getType()).selections(storeUrisArgs).build());

    /**
     * Fields applied when the price object's type is VehiclePricingPerMinute: unlockPrice,
     * pricePerMinute and pricePausedPerMinute, all non-null floats.
     */
    @NotNull private static final List<CompiledSelection> vehiclePricingPerMinuteFields = CollectionsKt.listOf(
            new CompiledField.Builder("unlockPrice", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("pricePerMinute", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("pricePausedPerMinute", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());

    /**
     * Fields applied when the price object's type is VehiclePricingPerKm: an unlock price, a
     * per-kilometre price, per-minute prices for paused and inactive time, and
     * freeInactivityTimeSeconds as a non-null Int.
     */
    @NotNull private static final List<CompiledSelection> vehiclePricingPerKmFields = CollectionsKt.listOf(
            new CompiledField.Builder("unlockPrice", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("priceInactivePerMinute", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("pricePausedPerMinute", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("pricePerKm", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("freeInactivityTimeSeconds", new CompiledNotNullType(IntType.Companion.getType())).build(),
            new CompiledField.Builder("priceInactivePerMinute", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());

    /**
     * __typename is selected first so the parsed price can be matched to one of the two inline
     * fragments. Each CompiledFragment's possible-types list holds just its own type name, so for
     * a VehiclePricingPerKm object only the per-kilometre fields apply.
     */
    @NotNull private static final List<CompiledSelection> priceFields = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build(),
            new CompiledFragment.Builder("VehiclePricingPerMinute",
                    CollectionsKt.listOf("VehiclePricingPerMinute")).selections(vehiclePricingPerMinuteFields).build(),
            new CompiledFragment.Builder("VehiclePricingPerKm",
                    CollectionsKt.listOf("VehiclePricingPerKm")).selections(vehiclePricingPerKmFields).build());

    /**
     * Top-level selection. location, deepLinkUris and price nest the lists above, and code is the
     * only top-level field without CompiledNotNullType, so it may be null.
     */
    @NotNull private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build(),
            new CompiledField.Builder("location", new CompiledNotNullType(LocationType.Companion.getType())).selections(locationFields).build(),
            new CompiledField.Builder("code", StringScalarType.INSTANCE.getType()).build(),
            new CompiledField.Builder("isRentable", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
            new CompiledField.Builder("batteryLevel", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("range", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("deepLinkUris", new CompiledNotNullType(DeepLinkUrisType.Companion.getType())).selections(deepLinkFields).build(),
            new CompiledField.Builder("vendor", new CompiledNotNullType(Vendor2.Companion.getType())).build(),
            new CompiledField.Builder("rentalProductType", new CompiledNotNullType(RentalProductType2.Companion.getSchema())).build(),
            new CompiledField.Builder("price", new CompiledNotNullType(VehiclePricingV2Fragment.Companion.getType())).selections(priceFields).build());

    private VehicleDetailFields() {
    }

    /**
     * id: String!
     * location: Location!
     * code: String
     * isRentable: Boolean!
     * batteryLevel: Float!
     * range: Float!
     * deepLinkUris: DeepLinkUris!
     * vendor: Vendor!
     * rentalProductType: RentalProductType!
     * price: VehiclePricingV2!
     */
    @NotNull
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
