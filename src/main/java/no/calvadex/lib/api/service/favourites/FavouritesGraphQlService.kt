/*
 * Sends favourite-place and favourite-line operations to the GraphQL backend through the injected
 * GraphqlClient, with one generated operation per method. Each method wraps its arguments in a
 * query or mutation object and passes it straight to the client. No state is kept between calls,
 * so calls can run in any order. Most methods return the client's ApiResponse unchanged, while
 * updateFavoritePlaceSortOrder and deleteFavoritePlace reduce it to a Boolean.
 */
package no.calvadex.lib.api.service.favourites

import app.graphql.CreateFavoritePlacesMutation
import app.graphql.DeleteFavoritePlaceMutation
import app.graphql.DeleteLineFavouriteMutation
import app.graphql.FavouriteLineQuery
import app.graphql.FavoritePlacesQuery
import app.graphql.SaveFavoritePlaceMutation
import app.graphql.UpdateFavoriteMutation
import app.graphql.UpdateFavoritePlaceSortOrderMutation
import app.api.models.ApiResponse
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInput_v2
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInput_v3
import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.api.operations.type.UpdateFavoritePlaceInput_v2

class FavouritesGraphQlService(
    private val apolloClient: GraphqlClient
) : FavouritesService {
    /**
     * Sends the whole list in one mutation using the v3 input type, unlike saveFavoritePlace,
     * which takes a single v2 input.
     */
    override suspend fun createFavoritePlaces(list: List<CreateFavoritePlaceInput_v3>): ApiResponse<CreateFavoritePlacesMutation.CreateFavoritePlacesMutationData> {
        return apolloClient.executeMutation(CreateFavoritePlacesMutation(list))
    }

    /**
     * Sent with executeQuery rather than executeMutation, so the result is
     * FavouriteLineQuery.Data.
     */
    override suspend fun getFavouriteLine(stopPlaceId: String, line: LineFavoriteInput): ApiResponse<FavouriteLineQuery.Data> {
        return apolloClient.executeQuery(FavouriteLineQuery(stopPlaceId = stopPlaceId, line = line))
    }

    /**
     * Removes every line in lines from the favourite place with favouritePlaceId in a single
     * mutation.
     */
    override suspend fun deleteLineFavourites(
        favouritePlaceId: String,
        lines: List<LineFavoriteInput>
    ): ApiResponse<DeleteLineFavouriteMutation.Data> {
        return apolloClient.executeMutation(
            DeleteLineFavouriteMutation(
                favouritePlaceId = favouritePlaceId,
                lines = lines
            )
        )
    }

    override suspend fun saveFavoritePlace(favoritePlace: CreateFavoritePlaceInput_v2): ApiResponse<SaveFavoritePlaceMutation.Data> {
        return apolloClient.executeMutation(SaveFavoritePlaceMutation(favoritePlace))
    }

    override suspend fun getFavoritePlaces(): ApiResponse<FavoritePlacesQuery.Data> {
        return apolloClient.executeQuery(FavoritePlacesQuery())
    }

    /**
     * The ID list is passed on as given. The result is true when the client returns RetryContext
     * and false when it returns ErrorResult, so any response payload is dropped.
     */
    override suspend fun updateFavoritePlaceSortOrder(sortOrder: List<String>): Boolean {
        // This when is returned as an expression and has no else branch, so the compiler requires
        // these two cases to cover every ApiResponse.
        return when (apolloClient.executeMutation(UpdateFavoritePlaceSortOrderMutation(sortOrder))) {
            is ApiResponse.RetryContext -> true
            is ApiResponse.ErrorResult -> false
        }
    }

    override suspend fun updateFavoritePlace(
        id: String,
        favoritePlace: UpdateFavoritePlaceInput_v2
    ): ApiResponse<UpdateFavoriteMutation.Data> {
        return apolloClient.executeMutation(
            UpdateFavoriteMutation(
                id = id,
                favoritePlace = favoritePlace
            )
        )
    }

    /**
     * Uses the same Boolean mapping as updateFavoritePlaceSortOrder: RetryContext gives true and
     * ErrorResult gives false.
     */
    override suspend fun deleteFavoritePlace(id: String): Boolean {
        return when (apolloClient.executeMutation(DeleteFavoritePlaceMutation(id))) {
            is ApiResponse.RetryContext -> true
            is ApiResponse.ErrorResult -> false
        }
    }
}
