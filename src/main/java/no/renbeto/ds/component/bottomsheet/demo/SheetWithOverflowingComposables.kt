/*
 * Supplies three composable lambdas for a bottom sheet demo with more items than fit on screen.
 * content is a padded full-width button, items is a column of eleven labelled boxes spaced 8.dp
 * apart, and preview calls TetBottomSheetPreviewPeekContent. Each lambda calls render() on a
 * private object.
 */
package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

object SheetWithOverflowingComposables {

    private object SheetWithOverflowingActionLambda {
        fun onActionClick() {}

        @Composable
        fun render() {
            PrimaryButton(
                "Action!",
                onClick = { onActionClick() },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            )
        }
    }

    private object SheetWithOverflowingItemsLambda {
        @Composable
        fun render() {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // repeat passes indices 0 to 10, so the labels run from "Item 0" to "Item 10".
                repeat(11) {
                    Box(
                        modifier = Modifier
                            .background(TetTheme.colors.background.listItem)
                            .padding(16.dp)
                    ) {
                        TetText(
                            text = "Item $it"
                        )
                    }
                }
            }
        }
    }

    private object SheetWithOverflowingPreview {
        @Composable
        fun render() {
            TetBottomSheetPreviewPeekContent()
        }
    }

    val content: @Composable () -> Unit = {
        SheetWithOverflowingActionLambda.render()
    }

    /**
     * Item list kept apart from content, so the two can be supplied to the sheet separately.
     */
    val items: @Composable () -> Unit = {
        SheetWithOverflowingItemsLambda.render()
    }

    val preview: @Composable () -> Unit = {
        SheetWithOverflowingPreview.render()
    }
}
