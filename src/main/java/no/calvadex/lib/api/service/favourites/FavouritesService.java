/*
 * Declares favourite-place and favourite-line calls as Kotlin suspend functions. Each takes a
 * Continuation last and returns Object, which is either the value or the suspended marker. Reads
 * and most writes resolve to an ApiResponse around a GraphQL Data type, while
 * updateFavoritePlaceSortOrder and deleteFavoritePlace resolve to a bare Boolean.
 */
package no.calvadex.lib.api.service.favourites;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.api.operations.type.LineFavoriteInput;
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInput_v2;
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInput_v3;
import no.calvadex.lib.api.operations.type.UpdateFavoritePlaceInput_v2;

import app.api.models.ApiResponse;

import app.graphql.FavouriteLineQuery;
import app.graphql.CreateFavoritePlacesMutation;
import app.graphql.FavoritePlacesQuery;
import app.graphql.SaveFavoritePlaceMutation;
import app.graphql.UpdateFavoriteMutation;
import app.graphql.DeleteLineFavouriteMutation;

public interface FavouritesService {
    @NotNull
    Object getFavoritePlaces(@NotNull Continuation<? super ApiResponse<FavoritePlacesQuery.Data>> continuation);

    @NotNull
    Object getFavouriteLine(@NotNull String stopPlaceId, @NotNull LineFavoriteInput lineFavoriteInput, @NotNull Continuation<? super ApiResponse<FavouriteLineQuery.Data>> continuation);

    /**
     * Takes only a list of strings and resolves to a Boolean, so no updated places come back from
     * this call.
     */
    @NotNull
    Object updateFavoritePlaceSortOrder(@NotNull List<String> list, @NotNull Continuation<? super Boolean> continuation);

    @NotNull
    Object saveFavoritePlace(@NotNull CreateFavoritePlaceInput_v2 createFavoritePlaceInputV2, @NotNull Continuation<? super ApiResponse<SaveFavoritePlaceMutation.Data>> continuation);

    /**
     * Pairs the place id with a _v2 update input and resolves to UpdateFavoriteMutation.Data.
     */
    @NotNull
    Object updateFavoritePlace(@NotNull String id, @NotNull UpdateFavoritePlaceInput_v2 updateFavoritePlaceInput_v2, @NotNull Continuation<? super ApiResponse<UpdateFavoriteMutation.Data>> continuation);

    @NotNull
    Object deleteFavoritePlace(@NotNull String id, @NotNull Continuation<? super Boolean> continuation);

    /**
     * saveFavoritePlace takes one CreateFavoritePlaceInput_v2, but this takes a list of the _v3
     * input and resolves to CreateFavoritePlacesMutationData rather than a plain Data type.
     */
    @NotNull
    Object createFavoritePlaces(@NotNull List<CreateFavoritePlaceInput_v3> list, @NotNull Continuation<? super ApiResponse<CreateFavoritePlacesMutation.CreateFavoritePlacesMutationData>> continuation);

    /**
     * Takes a favourite place id plus a list of the same LineFavoriteInput type that
     * getFavouriteLine takes one of.
     */
    @NotNull
    Object deleteLineFavourites(@NotNull String favouritePlaceId, @NotNull List<LineFavoriteInput> list, @NotNull Continuation<? super ApiResponse<DeleteLineFavouriteMutation.Data>> continuation);
}
