/*
 * Holds the Apollo compiled selection tree for a mutation that sends one variable and reads back a
 * single non-null ID scalar, with nothing nested beneath it. The list is built once during class
 * initialization, and every caller gets that same list through the singleton's getter.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the deleteFavoritePlace_v2 mutation.
 */
public final class DeleteFavoritePlaceMutation {
    @NotNull
    public static final DeleteFavoritePlaceMutation instance = new DeleteFavoritePlaceMutation();
    /**
     * The root field deleteFavoritePlace_v2 is typed ID!. Its one argument is defined by
     * getFavoritePlaceIdField1 and takes its value from the operation variable named id, so a
     * request must supply a variable with exactly that name.
     */
    @NotNull
    private static final List<CompiledSelection> deleteFavoritePlaceSelections = CollectionsKt.listOf(new CompiledField.Builder("deleteFavoritePlace_v2", new CompiledNotNullType(IdScalarType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getFavoritePlaceIdField1()).value(new CompiledVariable("id")).build())).build());

    private DeleteFavoritePlaceMutation() {
    }

    @NotNull
    public final List<CompiledSelection> getDeleteFavoritePlaceSelections() {
        return deleteFavoritePlaceSelections;
    }
}
