/*
 * Exposes a header composable that renders StopPlaceWidgetHeader with a sample stop name, no
 * navigation content, an empty refresh action and the loading state switched on.
 */
package no.calvadex.app.widget.linefavourite.ui

import androidx.glance.action.action
import androidx.compose.runtime.Composable

internal object StopPlaceWidgetHeaderComposables {

    val headerContent: @Composable () -> Unit = {
        StopPlaceHeader()
    }

    @Composable
    private fun StopPlaceHeader() {
        StopPlaceWidgetHeader(
            locationName = "Jernbanetorget",
            navigateContent = null,
            refreshDepartures = action {},
            isLoading = true,
        )
    }
}
