/*
 * Supplies a bottom-sheet demo whose content is a fixed column with no scroll modifier: four rows
 * of grey placeholder tiles followed by a full-width button. Unlike its sibling objects, it
 * defines no button lambda.
 */
package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import no.renbeto.ds.view.buttons.PrimaryButton

object SheetWithoutScrollComposables {

    val previewLambda: @Composable () -> Unit = { TetBottomSheetPreviewPeekContent() }

    val contentLambda: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // Each of the 4 passes adds a 100dp row plus a 16dp gap, so the grid takes 4 × 116 =
            // 464dp.
            repeat(4) {
                Row {
                    // weight(1f) on both tiles splits the row width left after the 16dp spacer
                    // evenly between them.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(100.dp)
                            .background(
                                Color.Gray,
                                RoundedCornerShape(8.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(100.dp)
                            .background(
                                Color.Gray,
                                RoundedCornerShape(8.dp)
                            )
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Together with the loop's last spacer, this leaves 32dp above the button.
            Spacer(modifier = Modifier.height(16.dp))
            // The click handler is passed positionally as an empty lambda, so tapping does
            // nothing.
            PrimaryButton(
                text = "Action!",
                {},
                Modifier.fillMaxWidth()
            )
        }
    }
}
