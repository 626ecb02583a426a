/*
 * Shows a demo bottom sheet whose body may be taller than the space it gets, so that body scrolls
 * vertically. A TetBottomSheet starts at the HalfExpanded anchor and takes its peek and footer
 * slots from SheetWithOverflowingComposables. Its trailing content lambda holds a padded,
 * scrolling column: two equal placeholder boxes, an accordion and a closing line of text. Both the
 * sheet state and the scroll state are remembered here, so each keeps its value across
 * recompositions.
 */
package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheet
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.accordion.TetAccordion
import no.renbeto.ds.view.text.TetText

@Composable
fun SheetWithOverflowingFitToContent() {
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.LightGray),
        contentAlignment = Alignment.TopStart,
    ) {
        // The state is created once under remember and passed to the sheet, and its drag callback
        // discards all four arguments it receives.
        val state = remember {
            TetBottomSheetState(
                initialMode = BottomSheetAnchor.HalfExpanded,
                onDragUpdate = { _, frac, idx, vel -> },
            )
        }
        // This scroll state is handed to verticalScroll below, so the column's scroll offset
        // survives recomposition.
        val scrollState = rememberScrollState()

        TetBottomSheet(
            state = state,
            peek = SheetWithOverflowingComposables.preview,
            footer = SheetWithOverflowingComposables.content,
        ) {
            // Padding comes before verticalScroll in the modifier chain, so the 16 dp inset stays
            // fixed around the scrolling viewport instead of scrolling with the items.
            Column(
                Modifier
                    .padding(16.dp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both boxes use weight(1f), so they split the row width left after the 16 dp
                    // spacer. For example, a 360 dp row gives each box (360 - 16) / 2 = 172 dp.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(100.dp)
                            .background(
                                TetTheme.colors.surface.placeholder,
                                RoundedCornerShape(8.dp),
                            ),
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(100.dp)
                            .background(
                                TetTheme.colors.surface.placeholder,
                                RoundedCornerShape(8.dp),
                            ),
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // The arguments are passed by position: the title text, the item list, an empty
                // string and a plain Modifier.
                TetAccordion(
                    "Expand me",
                    SheetWithOverflowingComposables.items,
                    "",
                    Modifier,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // This padding adds another 16 dp around the text, on top of the column's own 16
                // dp inset.
                Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
                    TetText("I'm just a little text at the bottom")
                }
            }
        }
    }
}
