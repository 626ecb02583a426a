/*
 * Builds, once in the static block, the Apollo compiled selections requested for a stop place.
 * These are a non-null id, name and description objects that each select key, text and an optional
 * pluralText, and a location with non-null latitude and longitude. No __typename or fragments
 * appear, so every nested field applies to its parent object unconditionally. Callers read the
 * finished list through INSTANCE and getStopPlaceFields.
 */
package app.graphql.selections;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import com.apollographql.apollo.api.CompiledNotNullType;

/** Compiled GraphQL selections of a stop place. */
public final class StopPlaceSelections {

    @NotNull
    public static final StopPlaceSelections INSTANCE = new StopPlaceSelections();

    @NotNull
    private static final List<CompiledSelection> stopPlaceFields;

    static {
        List<CompiledSelection> nameTextFields;
        List<CompiledSelection> descriptionTextFields;
        List<CompiledSelection> coordinateFields;
        // Name and description select identical fields but are built as separate lists, so editing
        // one leaves the other unchanged.
        nameTextFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("key", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder("text", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("pluralText", StringScalarType.Companion.getType()).build()});
        descriptionTextFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("key", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder("text", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("pluralText", StringScalarType.Companion.getType()).build()});
        // Both coordinates are declared as non-null floats, so a location must carry both a
        // latitude and a longitude.
        coordinateFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("latitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
                new CompiledField.Builder("longitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build()});
        // Assigned last because it embeds the three nested lists above; every top-level field here
        // is wrapped as non-null.
        stopPlaceFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder("name", new CompiledNotNullType(TextFragment.Companion.getType()))
                        .selections(nameTextFields).build(),
                new CompiledField.Builder("description", new CompiledNotNullType(TextFragment.Companion.getType()))
                        .selections(descriptionTextFields).build(),
                new CompiledField.Builder("location", new CompiledNotNullType(LocationType.Companion.getType()))
                        .selections(coordinateFields).build()});
    }

    private StopPlaceSelections() {
    }

    @NotNull
    public final List<CompiledSelection> getStopPlaceFields() {
        // Returns the same shared list on each call; callers must not modify it.
        return stopPlaceFields;
    }
}
