/*
 * Exposes one composable lambda that only calls a private content function, so callers get the
 * whole column without reaching that function.
 */
package no.calvadex.app.feature.authentication.ticketstransfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

// Shared composable lambda showing two transfer count bubbles and their skeleton stacked in a column.
internal object TransferCountInfoBubbleItemComposables {
    val transferCountInfoBubbleItemLambda =
        @Composable {
            TransferCountInfoBubbleItemContent()
        }

    @Composable
    private fun TransferCountInfoBubbleItemContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Fixed literal arguments produce two bubble variants, the second with a zero second
            // argument, shown above the skeleton.
            TransferCountInfoBubbleItem(2, 2)
            TransferCountInfoBubbleItem(1, 0)
            TransferCountInfoBubbleSkeleton()
        }
    }
}
