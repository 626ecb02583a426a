package no.calvadex.app.feature.fentetix.common.summary

import androidx.compose.runtime.Composable

/**
 * [FenteTixFreeRentalSummaryContent] with its default arguments and a callback that does nothing.
 */
internal val fenteTixFreeRentalSummaryDefaultContent: @Composable () -> Unit = {
    FenteTixFreeRentalSummaryContent(
        onCloseClick = {},
    )
}
