package no.calvadex.app.feature.peltalin.sheet2.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState
import org.koin.compose.koinInject

/**
 * Collects the events of [SheetController] and snaps the sheet to the anchor
 * requested by each [SheetEvent.SheetStateEvent].
 */
@Composable
internal fun CollapseSheetOnMapPanningConnection(state: TetBottomSheetState) {
    val sheetController = koinInject<SheetController>()
    // Keyed on Unit, so collection starts once and keeps the first state even if a new one is
    // passed. It stops when this leaves composition.
    LaunchedEffect(Unit) {
        sheetController.events
            .collect(SheetEventCollector(state))
    }
}
