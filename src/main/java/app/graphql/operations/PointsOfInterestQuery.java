/*
 * Builds, from the innermost level outward, the compiled selection tree of a query that returns
 * points of interest. Each static list is assembled from the ones declared above it, which works
 * only because Java runs static initializers in textual order. Only rootSelections is public, and
 * the class cannot be instantiated.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.PointOfInterestType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection tree of the points-of-interest query: the list with each point's id, name, description
 * and location, as the document asks for them.
 */
public final class PointsOfInterestQuery {
    /**
     * Shared by name and description, so any change here changes both of them; key and text are
     * required, while pluralText may be null.
     */
    private static final List<CompiledSelection> textFields = CollectionsKt.listOf(
            new CompiledField.Builder("key", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
            new CompiledField.Builder("text", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledField.Builder("pluralText", StringScalarType.Companion.getType()).build());

    /**
     * Both coordinates are non-null floats read from the location object.
     */
    private static final List<CompiledSelection> locationFields = CollectionsKt.listOf(
            new CompiledField.Builder("latitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
            new CompiledField.Builder("longitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());

    /**
     * Fields of a single point: name and description reuse textFields, location uses
     * locationFields, and all four fields are non-null.
     */
    private static final List<CompiledSelection> pointOfInterestFields = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
            new CompiledField.Builder("name", new CompiledNotNullType(PointOfInterestType.Companion.getType())).selections(textFields).build(),
            new CompiledField.Builder("description", new CompiledNotNullType(PointOfInterestType.Companion.getType())).selections(textFields).build(),
            new CompiledField.Builder("location", new CompiledNotNullType(PointOfInterestType.Companion.getType())).selections(locationFields).build());

    /**
     * __typename lets the reader check each list item against the PointOfInterest fragment, whose
     * fields apply only when the type matches.
     */
    private static final List<CompiledSelection> pointsOfInterestFields = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("PointOfInterest", CollectionsKt.listOf("PointOfInterest")).selections(pointOfInterestFields).build());

    /**
     * A non-null list of non-null items, so a response may contain an empty list, but neither the
     * list nor any entry in it may be null.
     */
    public static final List<CompiledSelection> rootSelections = CollectionsKt.listOf(
            new CompiledField.Builder("pointsOfInterest", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PointOfInterestType.Companion.getType())))).selections(pointsOfInterestFields).build());

    private PointsOfInterestQuery() {
    }
}
