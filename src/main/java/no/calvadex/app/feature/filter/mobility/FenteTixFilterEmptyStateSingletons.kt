/*
 * Keeps one shared composable lambda that draws FenteTixFilterEmptyState with close and retry
 * callbacks that do nothing.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.compose.runtime.Composable

object FenteTixFilterEmptyStateSingletons {

    val composableLambda: @Composable () -> Unit = {
        FenteTixFilterEmptyState(
            onCloseClick = {},
            retryAction = {}
        )
    }
}
