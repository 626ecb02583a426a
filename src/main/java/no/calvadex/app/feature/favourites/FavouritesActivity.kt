/*
 * Hosts the favourites screens in a Compose nav host, taking the first screen and the search
 * parameters from intent extras. The host's callbacks close the activity, return a chosen place to
 * the caller as a result, open search, or open login.
 */
package no.calvadex.app.feature.favourites

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import no.calvadex.app.BaseActivity
import no.calvadex.app.R
import no.calvadex.app.feature.authentication.AuthenticationResultContract
import no.calvadex.app.feature.search.results.SearchActivity
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.lib.data.favourites.FavouritePlace
import no.renbeto.ds.themes.TetTheme

class FavouritesActivity : BaseActivity() {
    /**
     * Lazy so the intent is read on first use during composition, since at construction no intent
     * is attached yet.
     */
    private val startDestination: FavouritesRoute by lazy { resolveStartDestination(activity = this) }
    private val searchParams: SearchParameters by lazy { resolveSearchParams(activity = this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TetTheme {
                // Both launchers ignore their results; this activity does not react to what search
                // or login return.
                val searchLauncher = rememberLauncherForActivityResult(SearchActivityContract()) {}
                val profileLauncher = rememberLauncherForActivityResult(AuthenticationResultContract()) {}
                // Resolved here because stringResource must be called in composition; it later
                // replaces searchText.
                val text = stringResource(R.string.Gu)

                // onFinishWidget hands the chosen place back as RESULT_OK under PLACE_KEY;
                // onNavigateToSearch calls finish() and then launches search with the intent's
                // parameters, but with searchText replaced by text.
                FavouritesNavHost(
                    startDestination = startDestination,
                    modifier = Modifier.fillMaxSize().background(TetTheme.colors.background.primary),
                    onFinish = { finish() },
                    onFinishWidget = { place ->
                        setResult(
                            RESULT_OK,
                            Intent().apply { putExtra(PLACE_KEY, place) },
                        )
                        finish()
                    },
                    onNavigateToSearch = {
                        finish()
                        searchLauncher.launch(searchParams.copy(searchText = text))
                    },
                    onNavigateToLogin = {
                        profileLauncher.launch(0)
                    },
                )
            }
        }
    }

    /**
     * Extra keys: START_DESTINATION_KEY holds a JSON-encoded FavouritesRoute, SEARCH_PARAMS_KEY a
     * parcelable SearchParameters, and PLACE_KEY the place returned in the result.
     */
    companion object {
        const val PLACE_KEY = "favourite_place"
        const val ACTION_KEY = "favourite_action"
        const val START_DESTINATION_KEY = "favourite_start_destination"
        const val SEARCH_PARAMS_KEY = "favourite_search_params"
    }
}

/**
 * A null intent, null extras or a missing key all fall back to
 * SearchActivity.DEFAULT_SEARCH_PARAMS.
 */
private fun resolveSearchParams(activity: FavouritesActivity): SearchParameters =
    activity.intent
        ?.extras
        ?.getParcelable(FavouritesActivity.SEARCH_PARAMS_KEY)
        ?: SearchActivity.DEFAULT_SEARCH_PARAMS

/**
 * When the extra is absent, the start screen defaults to FavouritesRoute.Favourites, but a string
 * that fails to decode as a FavouritesRoute throws from decodeFromString instead of falling back.
 */
private fun resolveStartDestination(activity: FavouritesActivity): FavouritesRoute {
    return activity.intent
        ?.extras
        ?.getString(FavouritesActivity.START_DESTINATION_KEY)
        ?.let { json -> Json.decodeFromString<FavouritesRoute>(string = json) }
        ?: FavouritesRoute.Favourites
}
