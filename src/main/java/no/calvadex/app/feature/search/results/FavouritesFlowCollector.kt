/*
 * Receives favourite-place results from a flow and passes them to the search view model. Cached
 * data seen while loading and the final success data are both sorted by type ordinal before
 * setFavourites is called. An error sends the R.string.db message to reportSearchError instead,
 * and leaves the current favourites in place.
 */
package no.calvadex.app.feature.search.results

import kotlinx.coroutines.flow.FlowCollector
import no.calvadex.app.R
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.favourites.FavouritePlace

internal class FavouritesFlowCollector(
    private val viewModel: SearchViewModel,
) : FlowCollector<Resource<List<FavouritePlace>>> {
    override suspend fun emit(value: Resource<List<FavouritePlace>>) {
        handleFavouritesResult(result = value)
    }

    private fun handleFavouritesResult(result: Resource<List<FavouritePlace>>) {
        when (result) {
            is Resource.LoadingWithLocalData<*> -> {
                // The local data has no static type here, so it is cast, and a null list skips the
                // update.
                @Suppress("UNCHECKED_CAST")
                (result.data as List<FavouritePlace>?)?.let { favourites ->
                    viewModel.setFavourites(
                        favourites.sortedWith(FavouriteTypeSortComparator()),
                    )
                }
            }

            is Resource.Success -> {
                viewModel.setFavourites(result.data.sortedWith(FavouriteTypeAscComparator()))
            }

            is Resource.Error<*> -> {
                viewModel.reportSearchError(viewModel.resources.getString(R.string.db))
            }

            // Idle, plain loading and partial results leave the favourites as they are.
            else -> Unit
        }
    }
}
