/*
 * Thin internal wrapper that shows NearbyScreen for the given NearbyViewModel, adding no callbacks
 * or effects.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.departures.main.NearbyViewModel
import no.calvadex.app.feature.departures.main.ui.nearby.NearbyScreen

@Composable
internal fun NearbySheet(viewModel: NearbyViewModel) {
    NearbyScreen(viewModel = viewModel)
}
