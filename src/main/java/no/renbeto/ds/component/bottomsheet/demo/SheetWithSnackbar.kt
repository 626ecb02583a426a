/*
 * Shows a demo screen: a full-size white box hosting a TetBottomSheet that starts half expanded,
 * with a SnackbarHost placed in the sheet's snackbar slot. The sheet state and the snackbar host
 * state are both remembered, so recomposition keeps them. A one-time LaunchedEffect posts an
 * indefinite snackbar into that host when the box first composes, and all other sheet slots take
 * their content from SheetWithSnackbarComposables.
 */
package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheet
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun SheetWithSnackbar() {
    // Main screen content, this is what is left visible when the bottomsheet is collapsed.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        // Remembered so the sheet keeps its anchor across recompositions; the drag callback takes
        // four arguments and ignores them all.
        val sheetState =
            remember {
                TetBottomSheetState(
                    initialMode = BottomSheetAnchor.HalfExpanded,
                    skipHalfExpanded = false,
                    onDragUpdate = { _, _, _, _ -> },
                )
            }
        val scope = rememberCoroutineScope()
        // Remembered so the host that receives the message below is the same one drawn in the
        // sheet's snackbar slot.
        val snackbarHostState = remember { SnackbarHostState() }
        // Show the snackbar once, when the sheet first enters the composition
        LaunchedEffect(Unit) {
            scope.launch {
                // With Indefinite duration, showSnackbar suspends until the snackbar is dismissed,
                // so this coroutine stays active until then.
                snackbarHostState.showSnackbar(
                    message = "Testing?",
                    duration = SnackbarDuration.Indefinite,
                )
            }
        }
        // The footer slot receives contentLambda and the content slot receives buttonLambda.
        TetBottomSheet(
            state = sheetState,
            snackbar = {
                SnackbarHost(hostState = snackbarHostState)
            },
            peek = SheetWithSnackbarComposables.previewLambda,
            footer = SheetWithSnackbarComposables.contentLambda,
            content = SheetWithSnackbarComposables.buttonLambda,
        )
    }
}
