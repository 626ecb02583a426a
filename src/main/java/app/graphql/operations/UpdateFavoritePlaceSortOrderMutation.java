package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.MutationSelections;

/**
 * Selection for updateFavoritePlaceSortOrder. The field returns a Boolean, so it has no
 * sub-selection, and favoritePlaceIds is its only argument.
 */
public final class UpdateFavoritePlaceSortOrderMutation {
    @k9.l_2
    public static final UpdateFavoritePlaceSortOrderMutation INSTANCE = new UpdateFavoritePlaceSortOrderMutation();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections = F_2.l(new B_2.a_2("updateFavoritePlaceSortOrder", BooleanType.Companion.getType()).b(F_2.l(new w_2.a_2(MutationSelections.ADAPTER.getFavoritePlaceIdsField()).b(new J_2("favoritePlaceIds")).a())).c());

    private UpdateFavoritePlaceSortOrderMutation() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
