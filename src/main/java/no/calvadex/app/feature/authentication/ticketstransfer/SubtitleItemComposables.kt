package no.calvadex.app.feature.authentication.ticketstransfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

// Shared composable lambda showing the subtitle item and its skeleton stacked in a column.
internal object SubtitleItemComposables {
    /**
     * Held as a val on an object, so every caller gets the same lambda instance.
     */
    val subtitleItemLambda =
        @Composable {
            SubtitleItemContent()
        }

    @Composable
    private fun SubtitleItemContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The real item comes first, with its skeleton below.
            SubtitleItem()
            SubtitleItemSkeleton()
        }
    }
}
