package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.RentalProductType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.Vendor2;

/**
 * Vehicle selection set
 */
public final class VehicleSummaryFields {
    /**
     * Created before fields is assigned, so the constructor must not read it.
     */
    @l_2
    public static final VehicleSummaryFields instance = new VehicleSummaryFields();

    /**
     * Unlike VehicleFields, the position comes as flat lat and lon scalars rather than a nested
     * location object, and the product type field is named type. No entry here needs a
     * subselection.
     */
    @l_2 private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("id", D_2.b(StringScalarType.INSTANCE.getType())).build(),
            new CompiledField.Builder("vendor", D_2.b(Vendor2.INSTANCE.getType())).build(),
            new CompiledField.Builder("lat", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("lon", D_2.b(FloatScalarType.INSTANCE.getFloatType())).build(),
            new CompiledField.Builder("type", D_2.b(RentalProductType2.INSTANCE.getType())).build());

    private VehicleSummaryFields() {
    }

    /**
     * id: String!
     * vendor: Vendor!
     * lat: Float!
     * lon: Float!
     * type: RentalProductType!
     */
    @l_2
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
