/*
 * Runs the travel-suggestion filter as a separate activity. A caller builds the launch intent with
 * createIntent, and the activity reads the transport modes and cancelled-trips flag back from
 * those extras. It passes them to a Compose navigation host whose start screen is the filter. From
 * there the user can open two information screens and pop back to the filter, or leave the
 * activity: going back yields RESULT_CANCELED, and confirming yields RESULT_OK with a
 * TravelSuggestionsFilterResult under EXTRA_FILTER_RESULT.
 */
package no.calvadex.app.feature.travel.suggestions.filter.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.travel.tempo.TempoScreen
import no.calvadex.app.BaseActivity
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.app.feature.travel.suggestions.TransportModes
import no.renbeto.ds.themes.TetTheme
import transfertime.TransferTimeScreen

class TravelSuggestionsFilterActivity : BaseActivity() {

    companion object {
        const val EXTRA_TRANSPORT_MODES = "transportModes"
        const val EXTRA_INCLUDE_CANCELLED_TRIPS = "includeCancelledTrips"
        const val EXTRA_FILTER_RESULT = "filterResult"

        /**
         * bundleOf stores transportModes as a Parcelable, which is the form resolveTransportModes
         * reads back. The activity fails on first use of a missing extra, so callers must supply
         * both.
         */
        fun createIntent(context: Context, transportModes: TransportModes, includeCancelledTrips: Boolean): Intent {
            val extras = bundleOf(
                EXTRA_TRANSPORT_MODES to transportModes,
                EXTRA_INCLUDE_CANCELLED_TRIPS to includeCancelledTrips
            )
            return Intent(context, TravelSuggestionsFilterActivity::class.java).putExtras(extras)
        }
    }

    /**
     * Lazy, so the intent is only read when the filter screen first composes, after onCreate has
     * run. A missing or mistyped extra throws at that point rather than when the activity is
     * constructed.
     */
    private val transportModes: TransportModes by lazy { resolveTransportModes() }
    private val includeCancelledTrips: Boolean by lazy { resolveIncludeCancelledTrips() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ActivityContent()
        }
    }

    @Composable
    private fun ActivityContent() {
        TetTheme {
            NavHostContent()
        }
    }

    @Composable
    private fun NavHostContent() {
        val navController = rememberNavController()
        // The filter screen is the start destination, so it always sits below either info screen
        // on the back stack.
        NavHost(navController = navController, startDestination = TravelRoute.FilterRoute, modifier = Modifier) {
            buildNavGraph(navController)
        }
    }

    private fun NavGraphBuilder.buildNavGraph(navController: NavHostController) {
        // All three destinations share the same transitions, each lasting 400 ms. A new screen
        // enters from the right edge and the covered one leaves upward. On pop, the revealed
        // screen comes back from the left while the popped one slides down.
        composable<TravelRoute.FilterRoute>(
            enterTransition = { slideInHorizontally(animationSpec = tween(400)) { it } },
            exitTransition = { slideOutVertically(animationSpec = tween(400)) { -it } },
            popEnterTransition = { slideInHorizontally(animationSpec = tween(400)) { -it } },
            popExitTransition = { slideOutVertically(animationSpec = tween(400)) { it } }
        ) {
            TransportModesScreen(navController = navController)
        }
        composable<ProfileRoute.Tempo>(
            enterTransition = { slideInHorizontally(animationSpec = tween(400)) { it } },
            exitTransition = { slideOutVertically(animationSpec = tween(400)) { -it } },
            popEnterTransition = { slideInHorizontally(animationSpec = tween(400)) { -it } },
            popExitTransition = { slideOutVertically(animationSpec = tween(400)) { it } }
        ) {
            DismissibleInfoScreen(navController = navController)
        }
        composable<ProfileRoute.TransferTime>(
            enterTransition = { slideInHorizontally(animationSpec = tween(400)) { it } },
            exitTransition = { slideOutVertically(animationSpec = tween(400)) { -it } },
            popEnterTransition = { slideInHorizontally(animationSpec = tween(400)) { -it } },
            popExitTransition = { slideOutVertically(animationSpec = tween(400)) { it } }
        ) {
            CancelledTripsInfoScreen(navController = navController)
        }
    }

    @Composable
    private fun TransportModesScreen(navController: NavHostController) {
        // Back and confirm end the activity through setResultAndFinish. The two info links only
        // push a route onto the activity's own back stack.
        TravelSuggestionsFilterScreen(
            initialTransportModes = transportModes,
            isIncludeCancelledTripsSelected = includeCancelledTrips,
            onNavigateBack = ::cancelFilter,
            onConfirmClicked = ::applyFilter,
            onGoToTempo = { openTransportModesAccessibility(navController) },
            onGoToTransferTime = { openCancelledTripsAccessibility(navController) }
        )
    }

    private fun cancelFilter() {
        setResultAndFinish(null)
    }

    private fun applyFilter(updatedTransportModes: TransportModes, includeCancelled: Boolean) {
        setResultAndFinish(TravelSuggestionsFilterResult(updatedTransportModes, includeCancelled))
    }

    private fun openTransportModesAccessibility(navController: NavHostController) {
        // Pushes the route whose destination hosts TempoScreen, tagged with the travel filter as
        // its source.
        navController.navigate(ProfileRoute.Tempo(source = AccessibilitySource.TravelFilter))
    }

    private fun openCancelledTripsAccessibility(navController: NavHostController) {
        // Pushes the route whose destination hosts TransferTimeScreen, with the same source tag.
        navController.navigate(ProfileRoute.TransferTime(source = AccessibilitySource.TravelFilter))
    }

    @Composable
    private fun DismissibleInfoScreen(navController: NavHostController) {
        TempoScreen(onBackPressed = { navigateBackFromInfo(navController) })
    }

    private fun navigateBackFromInfo(navController: NavHostController) {
        // Popping returns to the filter destination, the only entry below either info route.
        navController.popBackStack()
    }

    @Composable
    private fun CancelledTripsInfoScreen(navController: NavHostController) {
        TransferTimeScreen(onBackPressed = { navigateBackFromCancelledInfo(navController) })
    }

    private fun navigateBackFromCancelledInfo(navController: NavHostController) {
        navController.popBackStack()
    }

    private fun setResultAndFinish(result: TravelSuggestionsFilterResult?) {
        val resultIntent = Intent().apply {
            putExtra(EXTRA_FILTER_RESULT, result)
        }
        // A null result marks cancellation. The returned intent is attached in both cases, so only
        // the result code tells cancel from apply; on cancel, EXTRA_FILTER_RESULT holds null.
        setResult(if (result == null) RESULT_CANCELED else RESULT_OK, resultIntent)
        // Finishing right after setResult hands the code and intent to whoever launched this
        // activity for a result.
        finish()
    }

    /**
     * requireNotNull throws IllegalArgumentException when the intent has no extras, or when the
     * transport modes extra is absent or not a TransportModes.
     */
    private fun resolveTransportModes(): TransportModes =
        requireNotNull(
            intent.extras?.let { extras ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The class-typed getParcelable overload only exists from API 33 (TIRAMISU),
                    // hence the version check.
                    extras.getParcelable(EXTRA_TRANSPORT_MODES, TransportModes::class.java)
                } else {
                    // An extra of another type is treated as missing
                    @Suppress("DEPRECATION")
                    extras.getParcelable<Parcelable>(EXTRA_TRANSPORT_MODES) as? TransportModes
                }
            }
        )

    /**
     * Bundle.getBoolean returns false for a missing key, so requireNotNull only throws when the
     * intent carries no extras at all. An absent flag with other extras present reads as false.
     */
    private fun resolveIncludeCancelledTrips(): Boolean =
        requireNotNull(intent.extras?.getBoolean(EXTRA_INCLUDE_CANCELLED_TRIPS))
}
