/*
 * Holds one shared, fixed GraphQL selection in Apollo's compiled form: a longitude and a latitude,
 * each a non-null Float, handed out through the singleton's getter.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class CoordinateFields {

    public static final CoordinateFields INSTANCE = new CoordinateFields();
    /**
     * Both entries are wrapped in CompiledNotNullType, so each field is declared as Float! rather
     * than a nullable Float.
     */
    private static final List<CompiledSelection> coordinateFields = CollectionsKt.listOf(
        new CompiledField.Builder("longitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
        new CompiledField.Builder("latitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build()
    );

    private CoordinateFields() {}

    @NotNull
    public final List<CompiledSelection> getCoordinateFields() {
        return coordinateFields;
    }
}
