/*
 * Describes the createFavoritePlaces mutation as a compiled selection tree. A single input
 * variable goes in, and the non-null result splits into places that were created and places that
 * failed. Created entries reuse the shared PlaceSelection set under a FavoritePlace_v2 fragment.
 * Failed entries carry their place id, an optional description and a non-null reason. The lists
 * are declared innermost first, so each one is initialized before the list that embeds it.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.CreatedFavoritesPlacesFragment;
import no.calvadex.lib.api.operations.type.FailedFavoritePlaceType;
import no.calvadex.lib.api.operations.type.FailedFavoriteReasons;
import no.calvadex.lib.api.operations.type.FavoritePlaceV2Type;
import no.calvadex.lib.api.operations.type.MutationSelections;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class CreateFavoritePlacesMutation {
    @org.jetbrains.annotations.NotNull
    public static final CreateFavoritePlacesMutation instance = new CreateFavoritePlacesMutation();

    /**
     * Each created element selects __typename plus the PlaceSelection fields, which apply only
     * when that typename is FavoritePlace_v2. Changing PlaceSelection therefore changes this
     * result as well.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> favoritePlaceFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("FavoritePlace_v2", CollectionsKt.listOf("FavoritePlace_v2")).selections(app.graphql.selections.PlaceSelection.INSTANCE.getSelections()).build());

    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> placeFields = CollectionsKt.listOf(new CompiledField.Builder("placeId", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledField.Builder("description", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new CompiledField.Builder("failedReason", new CompiledNotNullType(FailedFavoriteReasons.Companion.getTypeInfo())).build());

    /**
     * Both lists are non-null, but their elements are not wrapped in CompiledNotNullType, so an
     * entry of created or failed may itself be null. Empty lists are valid.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> favoritePlacesResultFields = CollectionsKt.listOf(new CompiledField.Builder("created", new CompiledNotNullType(new CompiledListType(FavoritePlaceV2Type.Companion.getSchemaType()))).selections(favoritePlaceFields).build(), new CompiledField.Builder("failed", new CompiledNotNullType(new CompiledListType(FailedFavoritePlaceType.Companion.getType()))).selections(placeFields).build());

    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> createFavoritePlacesSelections = CollectionsKt.listOf(new CompiledField.Builder("createFavoritePlaces", new CompiledNotNullType(CreatedFavoritesPlacesFragment.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getInputField7()).value(new CompiledVariable("input")).build())).selections(favoritePlacesResultFields).build());

    private CreateFavoritePlacesMutation() {
    }

    /**
     * Returns the shared tree created during class initialization.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getCreateFavoritePlacesSelections() {
        return createFavoritePlacesSelections;
    }
}
