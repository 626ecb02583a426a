/*
 * Wraps NearbyScreen in a bottom sheet that starts at the HalfExpanded anchor and uses the
 * NearbyViewModel the caller passes in. Unlike the other sheets here, it passes only full content:
 * it supplies no peek view and no floating buttons, so TetBottomSheetWithFab falls back to its own
 * defaults for those parameters.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.departures.main.NearbyViewModel
import no.calvadex.app.feature.departures.main.ui.nearby.NearbyScreen
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
internal fun NearbySheet2(viewModel: NearbyViewModel) {
    TetBottomSheetWithFab(
        state = rememberTetBottomSheetState {
            TetBottomSheetState(
                initialMode = BottomSheetAnchor.HalfExpanded,
                skipHalfExpanded = true,
                // Drag updates are ignored.
                onDragUpdate = { source, _, _, _ -> },
            )
        },
        content = { NearbyScreen(viewModel) },
    )
}
