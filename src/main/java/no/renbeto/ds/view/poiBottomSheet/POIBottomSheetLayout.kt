/*
 * Draws a bottom sheet that slides in when visible and can be dragged between three positions. The
 * sheet's measured height, peekHeight and the E0 dimension give the pixel anchors that are passed
 * to swipeable with sheetState, and the sheet is shifted down by that state's offset. The content
 * sits under a drag handle.
 */
package no.renbeto.ds.view.poiBottomSheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import no.renbeto.ds.R
import no.renbeto.ds.common.swipeable.swipeable
import no.renbeto.ds.themes.TetTheme
import preview.ComponentPreview

@Composable
fun POIBottomSheetLayout(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    sheetState: POIBottomSheetState = rememberPOIBottomSheetState(PoiSheetState.Expanded),
    peekHeight: Int = 0,
    content: @Composable () -> Unit
) {

    // Measured sheet height in pixels, which is 1f until the first measurement; composition reads
    // it, so a new size recomposes with fresh anchors.
    val maxSheetHeight = remember { mutableStateOf(1f) }

    val floatingParametersHeight = dimensionResource(id = R.dimen.E0)
    // Pixels between the collapsed and half-expanded anchors: peekHeight plus E0 at the current
    // density.
    val floatingFromBottom = peekHeight + LocalDensity.current.run { floatingParametersHeight.toPx() }
    // Offsets grow downward from the top. For example, a height of 800, a peekHeight of 100 and an
    // E0 of 48 px give Collapsed at 800, HalfExpanded at 652 and Expanded at 0.
    val anchors = mapOf(
        maxSheetHeight.offset() to PoiSheetState.Collapsed,
        maxSheetHeight.offset() - (floatingFromBottom) to PoiSheetState.HalfExpanded,
        0f to PoiSheetState.Expanded
    )

    // The lambda offset is read at placement, so dragging moves the sheet without recomposing or
    // changing its measured size.
    val constrainedModifier = modifier
        .wrapContentHeight()
        .onSizeChanged {
            // This runs after layout, so the first frame still uses 1f.
            maxSheetHeight.setOffset(it.height.toFloat())
        }
        .swipeable(
            state = sheetState,
            anchors = anchors,
            orientation = Orientation.Vertical
        )
        .offset { offset(sheetState) }

    // The sheet slides up from half its height, for example from 400 px below for an 800 px sheet.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight / 2 })
    ) {
        Column(
            modifier = constrainedModifier.background(
                color = TetTheme.colors.surface.background,
                shape = RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen.y1),
                    topEnd = dimensionResource(id = R.dimen.y1),
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This E0 bottom padding matches the E0 part of floatingFromBottom.
            Column(
                modifier = Modifier.padding(
                    bottom = floatingParametersHeight
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //Drag handle part
                Image(
                    painter = painterResource(id = R.drawable.h1),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.f1),
                        bottom = dimensionResource(R.dimen.g1)
                    )
                )
                // Content height is part of the measured size, so it sets the Collapsed anchor.
                content()
            }
        }
    }
}

private fun MutableState<Float>.offset(): Float {
    return value
}

private fun MutableState<Float>.setOffset(value: Float) {
    this.value = value
}

/**
 * Shifts only vertically, rounded to whole pixels, so 652.6 becomes 653.
 */
private fun Density.offset(sheetState: POIBottomSheetState): IntOffset {
    val y = sheetState.offset.value.roundToInt()
    return IntOffset(0, y)
}

/**
 * Visible, in the default expanded state, with empty content, so only the handle and padding show.
 */
@ComponentPreview
@Composable
private fun POIBottomSheetLayoutPreview() = TetTheme {
    POIBottomSheetLayout(visible = true) {}
}
