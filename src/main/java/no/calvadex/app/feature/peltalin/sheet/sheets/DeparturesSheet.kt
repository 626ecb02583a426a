/*
 * Hosts DeparturesContent and turns its two callbacks into navigation. Opening all situations
 * navigates the root NavController to a route that carries the list as JSON. Opening stop
 * accessibility starts a separate activity with the stop data and a Departures source attached as
 * extras.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import no.calvadex.app.feature.departures.main.DeparturesViewModel
import no.calvadex.app.feature.departures.main.ui.DeparturesContent
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.situation.SituationAnalyticsSource
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.app.feature.travel.details.accessibility.ui.StopAccessibilityInfoActivity
import no.calvadex.lib.data.situation.Situation

@Composable
fun DeparturesSheet(viewModel: DeparturesViewModel) {
    val context = LocalContext.current
    val navigator = LocalRootNavigator.current

    DeparturesContent(
        viewModel = viewModel,
        openAllSituations = { navigator.openSituations(it) },
        openStopAccessibilityFromAccessibility = { context.openStopAccessibilityInfo(it) },
    )
}

/**
 * The route holds the situations as a JSON string, so each Situation must be serializable. An
 * empty list still navigates. The analytics source is always STOP_DETAILS from this sheet.
 */
private fun NavController.openSituations(situations: List<Situation>) =
    navigate(
        RootRoute.Situations(
            situations = Json.encodeToString(situations),
            analyticsSource = SituationAnalyticsSource.STOP_DETAILS,
        ),
    )

/**
 * Both extras use literal key strings, so renaming one here without changing the reader would
 * silently drop it.
 */
private fun Context.openStopAccessibilityInfo(stopData: StopPlaceDataForAccessibilityInfo) {
    startActivity(
        Intent(this, StopAccessibilityInfoActivity::class.java)
            .apply {
                putExtra("INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY", stopData)
                putExtra("INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY_SOURCE", AccessibilitySource.Departures)
            },
    )
}
