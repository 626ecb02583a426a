/*
 * Hosts DepartureDetailsScreen for a DepartureDetailsViewModel and ties its work to the lifecycle.
 * It refreshes on each resume and cancels pending jobs on pause or disposal. The screen's three
 * navigation callbacks become startActivity calls: capacity feedback, favourite line info, and
 * editing a line favourite, whose route is passed as a JSON string extra.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.feature.flows.CapacityFeedbackParams
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import no.calvadex.app.feature.departures.details.DepartureDetailsViewModel
import no.calvadex.app.feature.departures.details.ui.DepartureDetailsScreen
import no.calvadex.app.feature.favoriteline.FavoriteLineInfoActivity
import no.calvadex.app.feature.favourites.FavouriteAction
import no.calvadex.app.feature.favourites.FavouritesActivity
import no.calvadex.app.feature.favourites.FavouritesRoute
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.travel.capacity.CapacityFeedbackActivity
import no.calvadex.lib.data.favourites.FavouritePlace

@Composable
fun DepartureDetailsSheet(viewModel: DepartureDetailsViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val navigator = LocalRootNavigator.current
    // The block runs on every ON_RESUME, so the data is reloaded each time the screen comes back
    // to the foreground. onPauseOrDispose runs on pause, on leaving composition, or when
    // lifecycleOwner changes, so jobs started by refresh do not keep running in the background.
    LifecycleResumeEffect(key1 = lifecycleOwner) {
        viewModel.refresh()
        onPauseOrDispose {
            viewModel.cancelPendingJobs()
        }
    }

    DepartureDetailsScreen(
        viewModel = viewModel,
        openCapacityFeedback = { context.openCapacityFeedback(it) },
        openFavoriteLineInfo = { context.openFavoriteLineInfo(viewModel) },
        openFavouriteEdit = { context.openFavouriteEdit(it) },
    )
}

/**
 * The screen passes the params, and CapacityFeedbackActivity.createIntent turns them into the
 * intent.
 */
private fun Context.openCapacityFeedback(params: CapacityFeedbackParams) =
    startActivity(CapacityFeedbackActivity.createIntent(this, params))

/**
 * Passes initialDepartureDetails as it reads at click time, not at composition.
 */
private fun Context.openFavoriteLineInfo(viewModel: DepartureDetailsViewModel) =
    startActivity(FavoriteLineInfoActivity.createIntent(this, viewModel.initialDepartureDetails))

/**
 * Opens FavouritesActivity with an EDIT ToggleLineFavourites route for the given place, as a JSON
 * string under the key favourite_start_destination. Whatever reads that extra must decode it as
 * FavouritesRoute with a compatible Json setup.
 */
private fun Context.openFavouriteEdit(favourite: FavouritePlace) =
    startActivity(
        Intent(this, FavouritesActivity::class.java)
            .putExtra(
                "favourite_start_destination",
                // Encoded as the route base type so the polymorphic serializer is used
                Json.encodeToString<FavouritesRoute>(
                    FavouritesRoute.ToggleLineFavourites(
                        favouritePlace = favourite,
                        favouriteAction = FavouriteAction.EDIT,
                    ),
                ),
            ),
    )
