/*
 * Holds the selection tree for the favoritePlaces_v2 root field, which takes no arguments and
 * returns a non-null list of non-null FavoritePlace_v2 objects. Each element selects __typename
 * plus a FavoritePlace_v2 fragment filled from PlaceSelection. FAVORITE_PLACE_SELECTIONS is
 * declared first because ROOT_SELECTIONS nests it, and static fields are initialized top to
 * bottom.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.PlaceSelection;
import no.calvadex.lib.api.operations.type.FavoritePlaceV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class FavoritePlacesQuery {

    @org.jetbrains.annotations.NotNull
    public static final FavoritePlacesQuery INSTANCE = new FavoritePlacesQuery();

    /**
     * The fragment's type condition is only FavoritePlace_v2, so its fields are read when the
     * returned __typename equals that name.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> FAVORITE_PLACE_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder(
                    "__typename",
                    new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())
            ).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder(
                    "FavoritePlace_v2",
                    kotlin.collections.CollectionsKt.listOf("FavoritePlace_v2")
            ).selections(PlaceSelection.INSTANCE.getSelections()).build()
    });

    /**
     * No arguments are attached, so this operation binds no variables.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ROOT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder(
            "favoritePlaces_v2",
            new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(FavoritePlaceV2Type.Companion.getSchemaType())))
    ).selections(FAVORITE_PLACE_SELECTIONS).build());

    private FavoritePlacesQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the shared list that was built at class load.
        return ROOT_SELECTIONS;
    }
}
