/*
 * Describes the isFavoriteLine root field: a single non-null Boolean leaf taking line and
 * stopPlaceId arguments, each bound to a variable of the same name. getSelections on the singleton
 * returns this prebuilt one-element list.
 */
package app.graphql.operations;

import java.util.List;

import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.OperationVariables;

public final class IsFavoriteLineQuery {

    @org.jetbrains.annotations.NotNull
    public static final IsFavoriteLineQuery INSTANCE = new IsFavoriteLineQuery();

    /**
     * A scalar leaf takes no selections call, and because it is non-null a response always carries
     * true or false. The stopPlaceId argument definition comes from getStopPlaceId2 rather than
     * the getStopPlaceId used by FavoriteLinesOnStopPlaceQuery, while the variable name is still
     * stopPlaceId.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ROOT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder(
            "isFavoriteLine",
            new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())
    ).arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument[]{
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getLine()).value(new com.apollographql.apollo.api.CompiledVariable("line")).build(),
            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getStopPlaceId2()).value(new com.apollographql.apollo.api.CompiledVariable("stopPlaceId")).build()
    })).build());

    private IsFavoriteLineQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the same list instance each time.
        return ROOT_SELECTIONS;
    }
}
