/*
 * Describes nearestStopPlaces_v3, which takes a coordinate as the variables lat and lon and
 * returns a non-null list of non-null StopPlace_v3 objects. Each stop place selects __typename and
 * the StopPlaceFields selections through a fragment on StopPlace_v3. The static block builds the
 * root field once stopPlaceFields exists, and getRootSelections returns it unchanged.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StopPlaceV3Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.StopPlaceFields;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class NearestStopPlacesQuery {
    @org.jetbrains.annotations.NotNull
    public static final NearestStopPlacesQuery INSTANCE = new NearestStopPlacesQuery();

    /**
     * The fragment's type condition and only possible type are both StopPlace_v3, the same type as
     * the list elements.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> stopPlaceFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("StopPlace_v3", CollectionsKt.listOf("StopPlace_v3")).selections(StopPlaceFields.INSTANCE.getSelections()).build()});

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections;

    private NearestStopPlacesQuery() {
    }

    static {
        OperationVariables.Companion variables = OperationVariables.Companion;
        // The argument definitions come from getLatitude2 and getLongitude2, while the variables
        // are named lat and lon, so callers bind values under the short names. Latitude comes
        // first in the argument list and longitude second.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("nearestStopPlaces_v3", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StopPlaceV3Type.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(variables.getLatitude2()).value(new CompiledVariable("lat")).build(), new CompiledArgument.Builder(variables.getLongitude2()).value(new CompiledVariable("lon")).build()})).selections(stopPlaceFields).build());
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
