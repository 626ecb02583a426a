/*
 * Describes a mutation that takes a place id and a set of lines and returns a non-null
 * FavoritePlace_v2 object, whose fields are read through the shared PlaceSelection selections. The
 * static block builds the inner type switch first and then the root field that nests it, and the
 * singleton's getter returns the finished root list.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.PlaceSelection;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FavoritePlaceV2Type;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the deleteLineFavorites mutation.
 */
public final class DeleteLineFavoritesMutation {
    @NotNull
    public static final DeleteLineFavoritesMutation instance = new DeleteLineFavoritesMutation();
    /**
     * This is the type switch for the returned object. __typename is always read, and the
     * PlaceSelection fields are read only when the object's type is FavoritePlace_v2.
     */
    @NotNull
    private static final List<CompiledSelection> favoritePlaceTypeSelections;
    @NotNull
    private static final List<CompiledSelection> deleteLineFavoritesSelections;

    private DeleteLineFavoritesMutation() {
    }

    @NotNull
    public final List<CompiledSelection> getDeleteLineFavoritesSelections() {
        return deleteLineFavoritesSelections;
    }

    static {
        favoritePlaceTypeSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("FavoritePlace_v2", CollectionsKt.listOf("FavoritePlace_v2")).selections(PlaceSelection.INSTANCE.getSelections()).build()});
        // Both arguments are bound by name, to the variables favouritePlaceId and lines, so
        // callers must spell them exactly this way. The field nests favoritePlaceTypeSelections,
        // which must be assigned on the line above: Java rejects reading a blank static final
        // before it is assigned.
        deleteLineFavoritesSelections = CollectionsKt.listOf(new CompiledField.Builder("deleteLineFavorites", new CompiledNotNullType(FavoritePlaceV2Type.Companion.getSchemaType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(MutationSelections.ADAPTER.getFavoritePlaceIdField2()).value(new CompiledVariable("favouritePlaceId")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getLinesField()).value(new CompiledVariable("lines")).build()})).selections(favoritePlaceTypeSelections).build());
    }
}
