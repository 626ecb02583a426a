/*
 * Describes updateFavoritePlace_v2, a mutation that takes the variables id and favoritePlace. It
 * returns a non-null favorite place, read through __typename and a fragment on FavoritePlace_v2
 * with the PlaceSelection fields. favoritePlaceFields is built by its initializer before the
 * static block assembles the root field, and getRootSelections returns that list.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FavoritePlaceV2Type;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.PlaceSelection;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class UpdateFavoritePlaceMutation {
    @org.jetbrains.annotations.NotNull
    public static final UpdateFavoritePlaceMutation INSTANCE = new UpdateFavoritePlaceMutation();

    /**
     * The fragment's type condition and only possible type are both FavoritePlace_v2, the same
     * type as the root field's result.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> favoritePlaceFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("FavoritePlace_v2", CollectionsKt.listOf("FavoritePlace_v2")).selections(PlaceSelection.INSTANCE.getSelections()).build()});

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections;

    private UpdateFavoritePlaceMutation() {
    }

    static {
        MutationSelections.ADAPTER adapter = MutationSelections.ADAPTER;
        // The argument definitions come from getIdField7 and getIdField8. The first is bound to
        // the variable id and the second to favoritePlace, so pairing either definition with the
        // other variable would send each value under the wrong argument.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("updateFavoritePlace_v2", new CompiledNotNullType(FavoritePlaceV2Type.Companion.getSchemaType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(adapter.getIdField7()).value(new CompiledVariable("id")).build(), new CompiledArgument.Builder(adapter.getIdField8()).value(new CompiledVariable("favoritePlace")).build()})).selections(favoritePlaceFields).build());
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
