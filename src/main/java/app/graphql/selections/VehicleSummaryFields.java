/*
 * Supplies a flat vehicle selection set with id, vendor, product type and coordinates, built once
 * at class load and shared through the single instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.RentalProductType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.Vendor2;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Vehicle selection set
 */
public final class VehicleSummaryFields {
    @NotNull
    public static final VehicleSummaryFields instance = new VehicleSummaryFields();

    /**
     * Unlike the other vehicle sets, coordinates are selected as flat lat and lon floats rather
     * than through a nested location object, so no child list is needed. Every field is non-null,
     * and the product type is fetched under the name type.
     */
    @NotNull private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build(),
            new CompiledField.Builder("vendor", new CompiledNotNullType(Vendor2.Companion.getType())).build(),
            new CompiledField.Builder("lat", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("lon", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("type", new CompiledNotNullType(RentalProductType2.Companion.getSchema())).build());

    private VehicleSummaryFields() {
    }

    /**
     * id: String!
     * vendor: Vendor!
     * lat: Float!
     * lon: Float!
     * type: RentalProductType!
     */
    @NotNull
    public final List<CompiledSelection> getFields() {
        // Returns the shared static list, so every caller gets the same object.
        return fields;
    }
}
