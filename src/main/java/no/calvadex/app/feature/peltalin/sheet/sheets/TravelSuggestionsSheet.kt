/*
 * Hosts the travel suggestions screen in a sheet and connects it to two activities that return
 * results: one changes the travel time and one filters transport modes. Each activity has its own
 * launcher from rememberLauncherForActivityResult, and each launcher's callback unpacks a
 * Parcelable extra and passes its fields to the view model. Each activity is started with the view
 * model's current values, so it opens on the current choice. Demand-responsive routes go through
 * the root navigator instead of a launcher.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.travel.changetime.ChangeTimeActivity
import no.calvadex.app.feature.travel.changetime.ChangeTimeResult
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute
import no.calvadex.app.feature.travel.suggestions.filter.ui.TravelSuggestionsFilterActivity
import no.calvadex.app.feature.travel.suggestions.filter.ui.TravelSuggestionsFilterResult
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsViewModel
import no.calvadex.app.feature.travel.suggestions.ui.TravelSuggestionsScreen

@Composable
fun TravelSuggestionsSheet(viewModel: TravelSuggestionsViewModel) {
    val context = LocalContext.current
    val navController = LocalRootNavigator.current

    @Suppress("DEPRECATION")
    fun onChangeTimeResult(result: ActivityResult) {
        // A cancelled or failed activity result is ignored, so the current travel time stays
        // unchanged.
        if (result.resultCode != Activity.RESULT_OK) return

        val intent = result.data
        val changeTimeResult =
            when {
                intent == null -> null
                // From API 33 the typed getParcelableExtra overload is used; older versions fall
                // back to the deprecated untyped call plus a safe cast, which is why the function
                // suppresses deprecation. A missing intent or extra reaches the elvis return, so
                // the view model only ever receives a complete ChangeTimeResult.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    intent.getParcelableExtra("extra_result", ChangeTimeResult::class.java)
                else -> intent.getParcelableExtra<Parcelable>("extra_result") as? ChangeTimeResult
            } ?: return

        viewModel.onTravelDateTimeChanged(changeTimeResult.dateTime, changeTimeResult.travelPlan)
    }

    // The launcher is passed in because it is created further down; the activity opens with the
    // view model's current date-time and travel plan.
    fun launchChangeTime(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        val intent =
            ChangeTimeActivity.createIntent(
                context = context,
                travelDateTime = viewModel.travelDateTimeValue,
                travelPlan = viewModel.travelPlanValue,
            )
        launcher.launch(intent)
    }

    @Suppress("DEPRECATION")
    fun onFilterResult(result: ActivityResult) {
        // This follows the same unpacking steps as the time result, but reads the extra under the
        // key "filterResult".
        if (result.resultCode != Activity.RESULT_OK) return

        val intent = result.data
        val filterResult =
            when {
                intent == null -> null
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    intent.getParcelableExtra(
                        "filterResult",
                        TravelSuggestionsFilterResult::class.java,
                    )
                else -> intent.getParcelableExtra<Parcelable>("filterResult") as? TravelSuggestionsFilterResult
            } ?: return

        viewModel.onTravelModesChanged(filterResult.transportModes, filterResult.includeCancelledTrips)
    }

    fun launchFilter(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        // The filter activity is seeded with the current transport modes, and its cancelled-trips
        // flag is filled from demandResponsiveEnabled.
        val intent =
            TravelSuggestionsFilterActivity.createIntent(
                context = context,
                transportModes = viewModel.travelModesValue,
                includeCancelledTrips = viewModel.demandResponsiveEnabled,
            )
        launcher.launch(intent)
    }

    fun openRoute(route: DemandResponsiveTransportRoute) {
        // Navigation goes through the root navigator taken from LocalRootNavigator rather than
        // through the view model.
        navController.navigate(route = route)
    }

    // Set up activity launchers
    val filterLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFilterResult(it) }
    val changeTimeLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onChangeTimeResult(it) }

    // Each callback captures a remembered launcher, so a click starts the activity whose result
    // comes back to the matching handler above.
    TravelSuggestionsScreen(
        viewModel = viewModel,
        onNavigateBack = viewModel::closeSheet,
        onChangeTime = { launchChangeTime(changeTimeLauncher) },
        onShowFilterSuggestions = { launchFilter(filterLauncher) },
        onStartDemandResponsiveTransport = ::openRoute,
    )
}
