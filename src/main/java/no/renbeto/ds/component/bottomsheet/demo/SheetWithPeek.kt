/*
 * Demo screen that puts a sheet, starting half expanded, on a full-screen white box, filling its
 * peek, body and footer slots with short texts and a button.
 */
package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheet
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun SheetWithPeek() {
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(Color.White),
    contentAlignment = Alignment.Center
  ) {
    // remember keeps one state instance across recompositions; without it the sheet would reset to
    // its initial mode each time. The drag callback ignores all four arguments.
    val sheetState = remember {
      TetBottomSheetState(
        initialMode = BottomSheetAnchor.HalfExpanded,
        skipHalfExpanded = false,
        onDragUpdate = { _, _, _, _ -> }
      )
    }

    TetBottomSheet(
      state = sheetState,
      peek = {
        Text("En liten viewport")
      },
      content = {
        Text("All innholdet")
      },
      footer = {
        Button(onClick = {}) {
          // The button's click handler does nothing.
          Text(text = "Lagre")
        }
      },
    )
  }
}
