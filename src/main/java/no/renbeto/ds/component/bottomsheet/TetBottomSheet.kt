/*
 * Draws a bottom sheet as a custom Layout whose optional handle, peek, snackbar and footer slots,
 * plus the required content slot, are each wrapped in a Box tagged with a BottomSheetSlot layoutId
 * and looked up again by findMeasurable during measuring. The sheet follows state.currentOffset;
 * vertical drags go to state.drag, drag release goes to state.settle, and nested scrolling goes
 * through a connection kept per state. Each measure pass reports peek, body, footer and total
 * heights to state.setMetrics, so the state's positions depend on this layout. The private
 * previews render demo sheet setups.
 */
package no.renbeto.ds.component.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

import no.renbeto.ds.component.bottomsheet.demo.SheetWithFitToContent
import no.renbeto.ds.component.bottomsheet.demo.SheetWithOverflowingFitToContent
import no.renbeto.ds.component.bottomsheet.demo.SheetWithPeek
import no.renbeto.ds.component.bottomsheet.demo.SheetWithSnackbar
import no.renbeto.ds.component.bottomsheet.demo.SheetWithoutScroll
import no.renbeto.ds.themes.TetTheme
import preview.ComponentPreview

/**
 * Returns the first child tagged with the given slot, or null when that slot lambda was not
 * supplied; if two children carried the same id, the first wins.
 */
private fun findMeasurable(
    list: List<Measurable>,
    slot: BottomSheetSlot
): Measurable? = list.firstOrNull { measurable ->
    measurable.layoutId == slot
}

/**
 * Each preview below renders one demo configuration from the demo package.
 */
@ComponentPreview
@Composable
private fun FitToContentSheetPreview() {
    SheetWithFitToContent()
}

@ComponentPreview
@Composable
private fun OverflowingFitToContentSheetPreview() {
    SheetWithOverflowingFitToContent()
}

@ComponentPreview
@Composable
private fun SheetWithPeekPreview() {
    SheetWithPeek()
}

@ComponentPreview
@Composable
private fun SheetWithSnackbarPreview() {
    SheetWithSnackbar()
}

@ComponentPreview
@Composable
private fun SheetWithoutScrollPreview() {
    SheetWithoutScroll()
}


@TetBottomSheetInDevelopment
@Composable
fun TetBottomSheet(
    state: TetBottomSheetState,
    modifier: Modifier = Modifier,
    containerColor: Color = TetTheme.colors.surface.background,
    shape: Shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
    snackbar: (@Composable () -> Unit)? = null,
    handle: (@Composable () -> Unit)? = { TetBottomSheetHandle() },
    peek: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Remembered per state, so the same connection survives recomposition.
    val space: no.renbeto.ds.component.bottomsheet.TetBottomSheetNestedScrollingConnection =
        remember(state) { no.renbeto.ds.component.bottomsheet.TetBottomSheetNestedScrollingConnection(state) }
    // Forwards each vertical drag delta in pixels straight to state.drag; the fling velocity at
    // release reaches state.settle through onDragStopped below.
    val draggableState = DraggableState { delta ->
        state.drag(delta)
    }

    // The offset comes before draggable and background, so the touch area and the painted rounded
    // shape move together with the sheet.
    Layout(
        modifier = modifier
            .offset { IntOffset(0, state.currentOffset.value.toInt()) }
            .draggable(
                state = draggableState,
                orientation = Orientation.Vertical,
                onDragStopped = { velocity -> state.settle(velocity) }
            )
            .nestedScroll(space)
            .background(containerColor, shape),
        content = {
            handle?.let {
                // The wrapper Box exists only to carry the layoutId that findMeasurable matches
                // on.
                Box(
                    modifier = Modifier.layoutId(BottomSheetSlot.Handle)
                ) {
                    it()
                }
            }

            peek?.let {
                Box(
                    modifier = Modifier
                        .layoutId(BottomSheetSlot.Peek)
                        .semantics {
                            // Lower traversalIndex values are read first by accessibility
                            // services, so peek (-4) comes before content (-3), while handle,
                            // snackbar and footer keep the default 0 and come after.
                            isTraversalGroup = true
                            traversalIndex = -4f
                        }
                ) {
                    it()
                }
            }

            Box(
                modifier = Modifier.layoutId(BottomSheetSlot.Content)
                    .semantics {
                        traversalIndex = -3f
                    }
            ) {
                content()
            }
            snackbar?.let{
                Box(
                    modifier = Modifier.layoutId(BottomSheetSlot.Snackbar)
                ) { it() }
            }
            footer?.let {
                Box(
                    modifier = Modifier.layoutId(BottomSheetSlot.Footer)
                ) { it() }
            }

        },
        measurePolicy = { measurables, constraints ->
            val looseConstraints = if (!state.skipHalfExpanded) {
                // Shrinks the available height by the current offset, so content measured while
                // dragging gets less room; e.g. maxHeight 2000 and offset 600 leave the content at
                // most 1400.
                constraints.offset(vertical = -state.currentOffset.value.toInt())
            } else {
                // With half expansion skipped, the reduction is the fixed state.minHeight, so the
                // content's room does not change during a drag.
                constraints.offset(vertical = -state.minHeight)
            }
            val looseSnackbarConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val peekMeasurable = findMeasurable(measurables, BottomSheetSlot.Peek)
            val contentMeasurable = findMeasurable(measurables, BottomSheetSlot.Content)
            val footerMeasurable = findMeasurable(measurables, BottomSheetSlot.Footer)
            val handleMeasurable = findMeasurable(measurables, BottomSheetSlot.Handle)
            val snackbarMeasurable = findMeasurable(measurables, BottomSheetSlot.Snackbar)

            if (contentMeasurable == null) {
                // The Content box is emitted unconditionally above, so this is reached only when
                // no child carries the Content id.
                throw IllegalStateException("No content provided for layout, how did you manage to get there?")
            }

            val peekPlaceable = peekMeasurable?.measure(constraints)
            val peekHeight = peekPlaceable?.height ?: 0
            val contentPlaceable = contentMeasurable.measure(
                looseConstraints.offset(vertical = -peekHeight)
            )
            val footerPlaceable = footerMeasurable?.measure(constraints)
            val handlePlaceable = handleMeasurable?.measure(constraints)
            val snackbarPlaceable = snackbarMeasurable?.measure(looseSnackbarConstraints)
            val footerHeight = footerPlaceable?.height ?: 0

            val contentHeight = contentPlaceable.height
            state.setMetrics(
                TetBottomSheetLayoutMetrics(
                    peekContentHeight = peekHeight,
                    totalHeight = constraints.maxHeight,
                    bodyContentHeight = contentHeight,
                    footerContentHeight = footerHeight
                )
            )

            val layoutWidth = constraints.maxWidth
            val layoutHeight = constraints.maxHeight

            val sheetTop = layoutHeight - state.currentOffset.value.toInt()

            layout(layoutWidth, layoutHeight) {
                // Peek sits at the top and content directly under it; content was measured with
                // the peek height also removed, so the two stack within the reduced height.
                peekPlaceable?.placeRelative(0, 0)
                contentPlaceable.placeRelative(0, peekHeight)
                // The footer's bottom edge sits on sheetTop; e.g. height 2000 and offset 600 give
                // sheetTop 1400, so a 150 px footer goes at y 1250.
                footerPlaceable?.placeRelative(0, sheetTop - footerHeight)

                val snackbarWidth = snackbarPlaceable?.width ?: 0
                val snackbarHeight = snackbarPlaceable?.height ?: 0
                // Centres horizontally, which the zero minimum width of the snackbar constraints
                // allows; e.g. width 1080 and snackbar 800 give x 140.
                val xPosition = (layoutWidth - snackbarWidth) / 2
                // The snackbar's bottom touches the footer's top when a footer exists, otherwise
                // sheetTop.
                val yPosition = (footerPlaceable?.let { sheetTop - footerHeight } ?: sheetTop) - snackbarHeight
                snackbarPlaceable?.place(xPosition, yPosition)

                // Centred on the top edge and placed last, so it draws above the peek and content.
                handlePlaceable?.placeRelative(layoutWidth / 2 - handlePlaceable.width / 2, 0)

            }
        }
    )
}
