/*
 * Holds a fixed composable lambda that draws the single-line chip group with two sample
 * departures, the later one selected and updates ignored.
 */
package no.calvadex.app.feature.departures.details.ui

import androidx.compose.runtime.Composable

object DepartureDetailsComposableSingletons {
    val chipGroupPreviewContent: @Composable () -> Unit = {
        ChipGroupSingleLine(
            timeChipList = listOf(sampleDepartureNow, sampleDepartureLater),
            selectedDeparture = sampleDepartureLater,
            onUpdateSelectedDeparture = { _, _ -> },
        )
    }
}
