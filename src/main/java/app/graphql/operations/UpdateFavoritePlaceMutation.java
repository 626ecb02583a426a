package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.FavoritePlaceV2Type;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.PlaceSelection;

/**
 * Selection for updateFavoritePlace_v2. The updated FavoritePlace_v2 is read through
 * PlaceSelection.
 */
public final class UpdateFavoritePlaceMutation {
    @k9.l_2
    public static final UpdateFavoritePlaceMutation INSTANCE = new UpdateFavoritePlaceMutation();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> favoritePlaceFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new C_2.a_2("FavoritePlace_v2", F_2.l("FavoritePlace_v2")).g(PlaceSelection.INSTANCE.getSelections()).a()});

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections;

    private UpdateFavoritePlaceMutation() {
    }

    static {
        MutationSelections.MutationAdapter adapter = MutationSelections.ADAPTER;
        // The id argument takes getIdField7 and favoritePlace takes getIdField8; keep that pairing
        // when editing. This also relies on favoritePlaceFields being assigned above.
        rootSelections = F_2.l(new B_2.a_2("updateFavoritePlace_v2", D_2.b(FavoritePlaceV2Type.Companion.getType())).b(F_2.Q(new w_2[]{new w_2.a_2(adapter.getIdField7()).b(new J_2("id")).a(), new w_2.a_2(adapter.getIdField8()).b(new J_2("favoritePlace")).a()})).g(favoritePlaceFields).c());
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
