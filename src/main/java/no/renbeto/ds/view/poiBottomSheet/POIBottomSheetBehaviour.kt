package no.renbeto.ds.view.poiBottomSheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import no.renbeto.ds.common.swipeable.SwipeableDefaults

/**
 * Create a [POIBottomSheetState] and [rememberSaveable] it.
 *
 * If you need to access this state outside a composable function, e.g. to expand the sheet from a
 * button click, construct [POIBottomSheetState] using its constructor and hoist it.
 *
 * ```
 * val sheetState = remember { POIBottomSheetState(PoiSheetState.Collapsed) }
 * POIBottomSheetLayout(sheetState = sheetState) {}
 * Button(onClick = { scope.launch { sheetState.animateToExpanded() } }) {
 *     Text("Expand sheet")
 * }
 * ```
 *
 * @param initialValue The initial value of the state.
 * @param animationSpec The default animation that will be used to animate to a new state.
 * @param confirmStateChange Optional callback invoked to confirm or veto a pending state change.
 */
@Composable
fun rememberPOIBottomSheetState(
    initialValue: PoiSheetState,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.animationSpec,
    confirmStateChange: (PoiSheetState) -> Boolean = { true }
) =
    rememberSaveable(
        animationSpec,
        saver = POIBottomSheetState.stateSaver(animationSpec, confirmStateChange)
    ) {
        // Only runs on first composition or when animationSpec changes. After process death the
        // saver rebuilds the state from the saved PoiSheetState. confirmStateChange is not a key,
        // so a new lambda alone does not recreate the state.
        POIBottomSheetState(
            initialValue,
            animationSpec,
            confirmStateChange
        )
    }
