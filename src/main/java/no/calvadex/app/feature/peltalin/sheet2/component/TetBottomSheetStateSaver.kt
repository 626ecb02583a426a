/*
 * Saves a TetBottomSheetState for rememberSaveable and rebuilds it later. The state is flattened
 * into a five-element list whose order save and restore must share.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

val SheetStateSaver: Saver<TetBottomSheetState, List<Any?>> = Saver(
    save = { state -> saveSheetState(this, state) },
    restore = { list -> restoreSheetState(list) },
)

private fun saveSheetState(
    sheetStateSaver: SaverScope,
    state: TetBottomSheetState,
): List<Any?> {
    // Order is anchor name, velocity threshold, skip-half-expanded flag, min height, positional
    // threshold. The anchor is stored by its enum name as a String.
    return listOf(
        state.currentMode.value.name,
        state.velocityThreshold,
        state.skipHalfExpanded,
        state.minHeight,
        state.positionalThreshold,
    )
}

/**
 * Reads by fixed index with unchecked casts. A reordered or retyped element throws
 * ClassCastException, and a renamed anchor makes valueOf throw IllegalArgumentException.
 */
private fun restoreSheetState(list: List<Any?>): TetBottomSheetState {
    val anchor = BottomSheetAnchor.valueOf(list[0] as String)
    val velocityThreshold: Float = list[1] as Float
    val isSkipHalfExpanded: Boolean = list[2] as Boolean
    val minHeight: Int = list[3] as Int
    val positionalThreshold: Float = list[4] as Float

    // The rebuilt state gets an empty drag callback, so any onDragUpdate behaviour given to the
    // state before saving is missing after restore.
    return TetBottomSheetState(
        initialMode = anchor,
        velocityThreshold = velocityThreshold,
        skipHalfExpanded = isSkipHalfExpanded,
        minHeight = minHeight,
        positionalThreshold = positionalThreshold,
        onDragUpdate = { _, _, _, _ ->
            // NOTE: This is a fake function used to restore from a bundle
        },
    )
}

@Composable
fun rememberTetBottomSheetState(
    createState: () -> TetBottomSheetState,
): TetBottomSheetState {
    // With no inputs the saved value is never reset by recomposition. createState runs only when
    // nothing was restored, so after recreation the lambda is skipped.
    return rememberSaveable(
        *arrayOf(),
        saver = SheetStateSaver,
    ) {
        createState()
    }
}
