/*
 * Supplies the composable content and preview for a bottom sheet demo whose body has a fixed
 * height. Content is a column with 16.dp padding holding two equal grey boxes side by side, then a
 * 16.dp gap, then a full-width button. Each public lambda only calls render() on a private object,
 * so callers see just the two lambda values.
 */
package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import no.renbeto.ds.view.buttons.PrimaryButton

object SheetWithFitToContentComposables {

    private object SheetWithFitToContentBody {
        fun onActionClick() {}

        @Composable
        fun render() {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both boxes have weight 1f, so they split the row's width equally after the
                    // 16.dp spacer. For example, a 360.dp wide container leaves 328.dp inside the
                    // padding, minus 16.dp for the spacer, so each box is 156.dp wide.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(100.dp)
                            .background(Color.Gray, RoundedCornerShape(8.dp))
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(100.dp)
                            .background(Color.Gray, RoundedCornerShape(8.dp))
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The button's click forwards to onActionClick on this same object.
                PrimaryButton(
                    "Action!",
                    onClick = { onActionClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
    }

    /**
     * Lambda handed to the sheet as its body, so the sheet's height comes from this fixed-height
     * layout.
     */
    val content: @Composable () -> Unit = {
        SheetWithFitToContentBody.render()
    }

    private object SheetWithFitToContentPreview {
        @Composable
        fun render() {
            TetBottomSheetPreviewPeekContent()
        }
    }

    /**
     * Preview lambda that calls TetBottomSheetPreviewPeekContent, the same call the overflowing
     * demo's preview makes.
     */
    val preview: @Composable () -> Unit = {
        SheetWithFitToContentPreview.render()
    }
}
