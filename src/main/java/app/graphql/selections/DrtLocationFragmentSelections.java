/*
 * Selects a named location: a required location object holding required latitude and longitude
 * floats, plus a required name string. The coordinate list is built first because the top-level
 * list embeds it.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class DrtLocationFragmentSelections {
    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.DrtLocationFragmentSelections INSTANCE;
    /**
     * Latitude and longitude, selected inside location with no __typename or fragment wrapper.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> coordinateFields;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> selections;

    private DrtLocationFragmentSelections() {
    }

    static {
        // coordinateFields is read back through this reference below, so it must be assigned
        // before selections.
        app.graphql.selections.DrtLocationFragmentSelections instance = new app.graphql.selections.DrtLocationFragmentSelections();
        INSTANCE = instance;
        coordinateFields = CollectionsKt.listOf(new CompiledField.Builder("latitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(), new CompiledField.Builder("longitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());
        selections = CollectionsKt.listOf(new CompiledField.Builder("location", new CompiledNotNullType(LocationType.Companion.getType())).selections(instance.coordinateFields).build(), new CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
    }

    /**
     * Returns the same list on every call. LegFields embeds it for both its from and to places.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
