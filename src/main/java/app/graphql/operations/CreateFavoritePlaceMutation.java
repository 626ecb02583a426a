package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.graphql.selections.PlaceSelection;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FavoritePlaceV2Type;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection tree for createFavoritePlace_v2, built once and shared.
 */
public final class CreateFavoritePlaceMutation {

    @NotNull
    public static final CreateFavoritePlaceMutation instance = new CreateFavoritePlaceMutation();

    private CreateFavoritePlaceMutation() {
    }

    /**
     * Reuses PlaceSelection's fields, so edits there also change this mutation's response.
     */
    @NotNull
    private static final List<CompiledSelection> favoritePlaceFields = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("FavoritePlace_v2", CollectionsKt.listOf("FavoritePlace_v2"))
                    .selections(PlaceSelection.INSTANCE.getSelections())
                    .build()
    });

    /**
     * Passes the whole favoritePlace variable as a single argument, then reads back the created
     * place through favoritePlaceFields.
     */
    @NotNull
    private static final List<CompiledSelection> rootFields = CollectionsKt.listOf(
            new CompiledField.Builder("createFavoritePlace_v2", new CompiledNotNullType(FavoritePlaceV2Type.Companion.getSchemaType()))
                    .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getFavoritePlaceField())
                            .value(new CompiledVariable("favoritePlace"))
                            .build()))
                    .selections(favoritePlaceFields)
                    .build()
    );

    @NotNull
    public final List<CompiledSelection> getRootSelections() {
        return rootFields;
    }
}
