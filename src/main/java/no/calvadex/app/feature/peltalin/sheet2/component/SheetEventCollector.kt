/*
 * Animates the given sheet to the mode each state event asks for and ignores every other event.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import kotlinx.coroutines.flow.FlowCollector
import no.calvadex.app.feature.peltalin.sheet.toComponentMode
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

class SheetEventCollector(
    private val state: TetBottomSheetState,
) : FlowCollector<SheetEvent> {
    override suspend fun emit(value: SheetEvent) {
        handleEvent(value)
    }
    /**
     * Collection waits for each animateTo call to return before it takes the next event.
     */
    suspend fun handleEvent(event: SheetEvent) {
        when (event) {
            is SheetEvent.SheetStateEvent -> state.animateTo(event.bottomSheetState.toComponentMode())
            else -> {}
        }
    }
}
