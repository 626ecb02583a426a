/*
 * Hosts the search screen inside the app theme and decides where a finished search goes. Search
 * parameters are read lazily from the launching intent's extras and passed to SearchScreen, whose
 * completion callback hands the result and query to finishWithResult. A null result cancels. A
 * result from any tab other than Favourite or Widget returns to the caller as RESULT_OK. A
 * Favourite or Widget result opens the favourites screen with a JSON-encoded route and the search
 * parameters carrying the query, then closes this activity. Error messages from the screen are
 * shown as toasts.
 */
package no.calvadex.app.feature.search.results

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import kotlinx.serialization.json.Json
import no.calvadex.app.BaseActivity
import no.calvadex.app.common.extensions.makeToast
import no.calvadex.app.feature.favourites.FavouriteAction
import no.calvadex.app.feature.favourites.FavouritesActivity
import no.calvadex.app.feature.favourites.FavouritesRoute
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.lib.data.favourites.FavouritePlace
import no.renbeto.ds.themes.TetTheme
import app.compose.search.SearchField
import app.compose.search.SearchTab

class SearchActivity : BaseActivity() {

    companion object {
        /**
         * Extra key under which the caller may pass an origin string, which is read back and
         * stored in every SearchResult built here.
         */
        const val TAG_DATA = "tag_data"
        /**
         * Key under which the selected SearchResult is put on the returned intent.
         */
        const val RESULT_DATA = "result_data"

        const val SEARCH_LABEL = "Søk"

        /**
         * Starts on the Favourite tab with the From field focused and empty text, so a selection
         * made with these defaults goes to the favourites flow rather than back to the caller.
         */
        val DEFAULT_SEARCH_PARAMS = SearchParameters(
            searchSource = SearchTab.Favourite,
            focusedSearchField = SearchField.From,
            searchText = "",
            searchFieldPlaceholder = SEARCH_LABEL,
            selectedFrom = null,
        )

        /**
         * Parameters travel as extras via toBundle, and createSearchParams reads them back with
         * fromBundle.
         */
        fun createIntent(context: Context, searchParams: SearchParameters): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtras(searchParams.toBundle())
            }
        }
    }

    /**
     * Lazy, so the intent is read only when first needed, and the same instance serves both the
     * screen and the later copy.
     */
    private val searchParams: SearchParameters by lazy { createSearchParams() }

    private fun createSearchParams(): SearchParameters {
        return SearchParameters.fromBundle(bundle = intent?.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TetTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    SearchScreen(
                        viewModelProvider = searchParams,
                        onSearchComplete = { query, result ->
                            finishWithResult(result, searchParams.searchSource, query ?: "")
                        },
                        onError = { message -> onMessageRequested(message) },
                    )
                }
            }
        }
    }

    private fun onMessageRequested(message: String) {
        makeToast(this, message)
    }

    private fun finishWithResult(
        result: SearchResult2?,
        searchSource: SearchTab,
        tagData: String,
    ) {
        val returnIntent = Intent()

        // Null when the caller did not set TAG_DATA.
        val origin = intent?.extras?.getString(TAG_DATA)

        if (result != null) {
            returnIntent.putExtra(RESULT_DATA, SearchResult(origin, result))
            // For these tabs RESULT_DATA is filled but setResult is never called, because the
            // favourites flow takes over instead.
            if ((searchSource == SearchTab.Favourite) || (searchSource == SearchTab.Widget)) {
                startFavouritesActivity(result, origin, tagData, searchSource)
                return
            } else {
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
                return
            }
        } else {
            // A null result reports a cancel, and the returned intent carries no RESULT_DATA.
            setResult(Activity.RESULT_CANCELED, returnIntent)
            finish()
            return
        }
    }

    private fun startFavouritesActivity(
        result: SearchResult2,
        origin: String?,
        tagData: String,
        searchSource: SearchTab,
    ) {
        // Widget maps to WIDGET, and every other source reaching here (only Favourite, given the
        // caller) maps to ADD.
        val favouriteAction =
            if (searchSource == SearchTab.Widget) FavouriteAction.WIDGET else FavouriteAction.ADD

        // If the place or its stop-place flag is null, the activity finishes without opening
        // favourites.
        when (val isStopPlace = result.place?.isStopPlace) {
            null -> finish()
            else -> {
                val selectionResult = SearchResult(origin, result)
                if ((selectionResult.selectionItem is SearchResult2.PlaceResult)) {
                    val place = selectionResult.selectionItem.departurePlace.place
                    val favouritePlace = FavouritePlace.create(place)
                    // Example: a Widget search that selects a stop place yields
                    // StopPlaceFavourite(place, WIDGET), while selecting an address yields
                    // AddressFavourite(place, WIDGET).
                    val route =
                        if (isStopPlace) FavouritesRoute.StopPlaceFavourite(favouritePlace, favouriteAction)
                        else FavouritesRoute.AddressFavourite(favouritePlace, favouriteAction)

                    // The route is encoded with FavouritesRoute.serializer(), so the receiving
                    // side must decode it with that same serializer.
                    startActivity(
                        Intent(this, FavouritesActivity::class.java)
                            .putExtra("favourite_start_destination",
                                Json.encodeToString(FavouritesRoute.serializer(), route)
                            )
                            .putExtra(
                                "favourite_search_params",
                                searchParams.copy(
                                    searchText = tagData,

                                    ),
                            ),
                    )
                } else {
                    finish()
                }
                // Closes search after starting favourites, so this screen is not left behind it.
                finish()
            }
        }
    }
}
