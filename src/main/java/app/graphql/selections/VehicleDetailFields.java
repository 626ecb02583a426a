package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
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

/**
 * Vehicle detail selection set
 */
public final class VehicleDetailFields {
    /**
     * Created before any list below is assigned, so the constructor must not read them.
     */
    @l_2
    public static final VehicleDetailFields instance = new VehicleDetailFields();

    /**
     * Same entries as VehicleFields' latitude/longitude list, held as a separate list.
     */
    @l_2 private static final List<CompiledSelection> locationFields = CollectionsKt.listOf(
            new CompiledField.Builder("latitude", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("longitude", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build());

    /**
     * rentalUrisArgs and storeUrisArgs hold the same single android field as separate lists.
     * deepLinkFields reads both, so it must stay below them.
     */
    @l_2 private static final List<CompiledSelection> rentalUrisArgs = CollectionsKt.listOf(
            new CompiledField.Builder("android", D_2.b(StringScalarType.INSTANCE.getType())).build());

    @l_2 private static final List<CompiledSelection> storeUrisArgs = CollectionsKt.listOf(
            new CompiledField.Builder("android", D_2.b(StringScalarType.INSTANCE.getType())).build());

    /**
     * rentalUris is wrapped but storeUris takes the bare type, so only storeUris is left nullable.
     */
    @l_2 private static final List<CompiledSelection> deepLinkFields = CollectionsKt.listOf(
            new CompiledField.Builder("rentalUris", D_2.b(ClientUrisType.INSTANCE.getType())).selections(rentalUrisArgs).build(),
            new CompiledField.Builder("storeUris", ClientUrisType.INSTANCE.getType()).selections(storeUrisArgs).build());

    @l_2 private static final List<CompiledSelection> vehiclePricingPerMinuteFields = CollectionsKt.listOf(
            new CompiledField.Builder("unlockPrice", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("pricePerMinute", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("pricePausedPerMinute", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build());

    @l_2 private static final List<CompiledSelection> vehiclePricingPerKmFields = CollectionsKt.listOf(
            new CompiledField.Builder("unlockPrice", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("priceInactivePerMinute", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("pricePausedPerMinute", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("pricePerKm", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("freeInactivityTimeSeconds", D_2.b(IntType.INSTANCE.getType())).build(),
            new CompiledField.Builder("priceInactivePerMinute", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build());

    /**
     * __typename reports the concrete pricing type, which selects which of the two fragments
     * applies to a response. Each fragment's possible-types list names only its own type. Must
     * come after both pricing lists, or its fragments would get null selections.
     */
    @l_2 private static final List<CompiledSelection> priceFields = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", D_2.b(StringScalarType.INSTANCE.getType())).build(),
            new CompiledFragment.Builder("VehiclePricingPerMinute",
                    CollectionsKt.listOf("VehiclePricingPerMinute")).selections(vehiclePricingPerMinuteFields).build(),
            new CompiledFragment.Builder("VehiclePricingPerKm",
                    CollectionsKt.listOf("VehiclePricingPerKm")).selections(vehiclePricingPerKmFields).build());

    /**
     * Declared last because it reads locationFields, deepLinkFields and priceFields. If it moved
     * above any of them, that nested field would get null selections.
     */
    @l_2 private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("id", D_2.b(StringScalarType.INSTANCE.getType())).build(),
            new CompiledField.Builder("location", D_2.b(LocationType.INSTANCE.getType())).selections(locationFields).build(),
            new CompiledField.Builder("code", StringScalarType.INSTANCE.getType()).build(),
            new CompiledField.Builder("isRentable", D_2.b(BooleanType.INSTANCE.getType())).build(),
            new CompiledField.Builder("batteryLevel", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("range", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("deepLinkUris", D_2.b(DeepLinkUrisType.INSTANCE.getType())).selections(deepLinkFields).build(),
            new CompiledField.Builder("vendor", D_2.b(Vendor2.INSTANCE.getType())).build(),
            new CompiledField.Builder("rentalProductType", D_2.b(RentalProductType2.INSTANCE.getType())).build(),
            new CompiledField.Builder("price", D_2.b(VehiclePricingV2Fragment.INSTANCE.getType())).selections(priceFields).build());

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
    @l_2
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
