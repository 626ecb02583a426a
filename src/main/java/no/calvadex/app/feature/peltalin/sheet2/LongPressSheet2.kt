/*
 * Wraps the long-press peek and full views in a bottom sheet with a floating action button and
 * leaves the header slot empty. The sheet state comes from this file's factory, which starts half
 * expanded with skipHalfExpanded set.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import no.calvadex.app.component.map2.longpress.LongPressPeekSheet
import no.calvadex.app.component.map2.longpress.LongPressSheet
import no.calvadex.app.component.map2.longpress.LongPressSheetViewModel
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.BottomSheetDragState
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun LongPressSheet2(viewModel: LongPressSheetViewModel) {
    val state = rememberTetBottomSheetState(::createSheetState)

    TetBottomSheetWithFab(
        state = state,
        peekContent = { LongPressPeekSheet(longPressSheetViewModel = viewModel) },
        content = { LongPressSheet(viewModel = viewModel) },
    )
}

private fun createSheetState() =
    TetBottomSheetState(
        initialMode = BottomSheetAnchor.HalfExpanded,
        skipHalfExpanded = true,
        onDragUpdate = ::onSheetStateChange,
    )

private fun onSheetStateChange(
    source: BottomSheetDragState,
    state: Float,
    offset: Int,
    newValue: Float,
) {
}
