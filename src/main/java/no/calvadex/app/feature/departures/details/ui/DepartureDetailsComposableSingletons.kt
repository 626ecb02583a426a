package no.calvadex.app.feature.departures.details.ui

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.departures.details.ui.ChipGroupSingleLine

object DepartureDetailsComposableSingletons {
    /**
     * Preview of a chip group showing the later sample departure selected.
     */
    val chipGroupPreviewContent: @Composable () -> Unit = {
        ChipGroupSingleLine(
            timeChipList = listOf(sampleDepartureNow, sampleDepartureLater),
            selectedDeparture = sampleDepartureLater,
            onUpdateSelectedDeparture = { _, _ -> },
        )
    }
}
