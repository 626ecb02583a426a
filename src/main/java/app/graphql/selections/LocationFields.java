/*
 * Builds a one-field selection, location, whose non-null object selects non-null latitude and
 * longitude floats, and returns it from getFields on the shared Instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class LocationFields {
    private static final List<CompiledSelection> coordinatesFields;
    private static final List<CompiledSelection> fields;
    public static final LocationFields Instance = new LocationFields();

    private LocationFields() {
    }

    static {
        FloatScalarType.Companion floatCompanion = FloatScalarType.Companion;
        // This is the same latitude and longitude pair that DeparturePlaceFields builds for
        // itself. Each class owns its own list, so both must be edited together to stay alike.
        coordinatesFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "latitude", new CompiledNotNullType(floatCompanion.getFloatType())).build(),
                new CompiledField.Builder(
                        "longitude", new CompiledNotNullType(floatCompanion.getFloatType())).build()
        );
        fields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "location",
                        new CompiledNotNullType(LocationType.Companion.getType())).selections(coordinatesFields).build());
    }

    /**
     * Returns the one-element list; the private coordinates list is reachable only through it.
     */
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
