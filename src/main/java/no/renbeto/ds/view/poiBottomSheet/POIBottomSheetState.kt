/*
 * Specializes the swipeable state to PoiSheetState, with suspend helpers that animate to each
 * state and checks of the current one. Its saver stores only currentValue, and restoring rebuilds
 * the state with the animationSpec and confirmStateChange given to stateSaver.
 */
package no.renbeto.ds.view.poiBottomSheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Stable
import androidx.compose.runtime.saveable.Saver
import no.renbeto.ds.common.swipeable.SwipeableDefaults
import no.renbeto.ds.common.swipeable.SwipeableState

/**
 * Holds no anchors; POIBottomSheetLayout passes them to swipeable with this state, and every
 * argument goes straight to SwipeableState.
 */
@Stable
class POIBottomSheetState(
    initialValue: PoiSheetState,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.animationSpec,
    confirmStateChange: (PoiSheetState) -> Boolean = { true }
) : SwipeableState<PoiSheetState>(
    initialValue = initialValue,
    animationSpec = animationSpec,
    confirmStateChange = confirmStateChange
) {

    /**
     * Expand the bottom sheet with animation and suspend until it is fully expanded or animation
     * has been cancelled.
     */
    suspend fun animateToExpanded() = animateTo(targetValue = PoiSheetState.Expanded)

    // Suspends like animateToExpanded; the target pixel is the layout's anchor for HalfExpanded.
    suspend fun animateToHalfExpanded() = animateTo(targetValue = PoiSheetState.HalfExpanded)

    suspend fun animateToCollapsed() = animateTo(targetValue = PoiSheetState.Collapsed)

    val isExpanded: Boolean
        get() = currentValue == PoiSheetState.Expanded

    val isHalfExpanded: Boolean
        get() = currentValue == PoiSheetState.HalfExpanded

    val isCollapsed: Boolean
        get() = currentValue == PoiSheetState.Collapsed

    // Lambdas and animation specs can't go into saved instance state, so stateSaver's arguments
    // are captured and reused on restore.
    companion object {

        /**
         * The default [Saver] implementation for [POIBottomSheetState].
         */
        fun stateSaver(
            animationSpec: AnimationSpec<Float>,
            confirmStateChange: (PoiSheetState) -> Boolean
        ): Saver<POIBottomSheetState, PoiSheetState> =
            Saver(
                save = { it.currentValue },
                restore = {
                    POIBottomSheetState(
                        it,
                        animationSpec,
                        confirmStateChange
                    )
                }
            )
    }
}
