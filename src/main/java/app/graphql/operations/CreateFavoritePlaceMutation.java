package app.graphql.operations;

import java.util.List;

import annotations.NotNull;
import app.graphql.selections.PlaceSelection;
import com.apollographql.apollo.api.B_2.a_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FavoritePlaceV2Type;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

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
    private static final List<H_2> favoritePlaceFields = CollectionsKt.listOf(new H_2[]{
            new a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(),
            new C_2.a_2("FavoritePlace_v2", CollectionsKt.listOf("FavoritePlace_v2"))
                    .g(PlaceSelection.INSTANCE.getSelections())
                    .a()
    });

    /**
     * Passes the whole favoritePlace variable as a single argument, then reads back the created
     * place through favoritePlaceFields.
     */
    @NotNull
    private static final List<H_2> rootFields = CollectionsKt.listOf(
            new a_2("createFavoritePlace_v2", D_2.b(FavoritePlaceV2Type.Companion.getType()))
                    .b(CollectionsKt.listOf(new w_2.a_2(MutationSelections.ADAPTER.getFavoritePlaceField())
                            .b(new J_2("favoritePlace"))
                            .a()))
                    .g(favoritePlaceFields)
                    .c()
    );

    @NotNull
    public final List<H_2> getRootSelections() {
        return rootFields;
    }
}
