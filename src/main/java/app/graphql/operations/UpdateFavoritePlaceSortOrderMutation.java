/*
 * Describes updateFavoritePlaceSortOrder, a mutation that sends the favoritePlaceIds variable and
 * returns a Boolean leaf with no sub-selections. The root list is built once at class load and
 * returned by getRootSelections.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.MutationSelections;

public final class UpdateFavoritePlaceSortOrderMutation {
    @org.jetbrains.annotations.NotNull
    public static final UpdateFavoritePlaceSortOrderMutation INSTANCE = new UpdateFavoritePlaceSortOrderMutation();

    /**
     * The Boolean result type is not wrapped in CompiledNotNullType, so a null result is allowed.
     * The argument definition comes from getFavoritePlaceIdsField.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("updateFavoritePlaceSortOrder", BooleanType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getFavoritePlaceIdsField()).value(new CompiledVariable("favoritePlaceIds")).build())).build());

    private UpdateFavoritePlaceSortOrderMutation() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
