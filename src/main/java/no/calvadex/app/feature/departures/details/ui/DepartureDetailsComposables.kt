/*
 * Builds a row of selectable chips from a list of departures and reports the picked departure's id
 * and operational date to the caller. The chip items are built once per list and kept across
 * recompositions. The selection is not stored here: the caller passes it in as selectedDeparture
 * and changes it through onUpdateSelectedDeparture.
 */
package no.calvadex.app.feature.departures.details.ui

import preview.PreviewMarker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import no.calvadex.app.R
import no.calvadex.app.feature.departures.details.DepartureTimeChipItemData
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.tetchip.ChipItem
import no.renbeto.ds.view.tetchip.TetChipGroup

/**
 * Preview samples: one departure with no aimedTime, and one later departure whose aimedTime
 * differs from its expectedTime.
 */
internal val sampleDepartureNow: DepartureTimeChipItemData =
    DepartureTimeChipItemData(
        id = "id1",
        expectedTime = "23:14",
        aimedTime = null,
        operationalDate = "date",
        cancelled = false,
    )

internal val sampleDepartureLater: DepartureTimeChipItemData =
    DepartureTimeChipItemData(
        id = "id2",
        expectedTime = "6 min",
        aimedTime = "23:14",
        operationalDate = "date",
        cancelled = false,
    )

@Composable
fun ChipGroupSingleLine(
    timeChipList: List<DepartureTimeChipItemData>,
    selectedDeparture: DepartureTimeChipItemData?,
    onUpdateSelectedDeparture: (String, String) -> Unit,
) {
    val context = LocalContext.current
    // Keyed only on timeChipList, so the chips and their accessibility text are rebuilt when the
    // list changes but not when only the selection changes.
    val chipItems =
        remember(timeChipList) {
            // Each chip shows expectedTime first and aimedTime struck through after it, and a
            // cancelled departure is flagged as a warning; sampleDepartureLater shows "6 min" with
            // "23:14" crossed out.
            timeChipList.map { departure ->
                ChipItem(
                    data = departure,
                    primaryText = departure.expectedTime,
                    secondaryText = departure.aimedTime,
                    isWarning = departure.cancelled,
                    contentDescription = departure.getAccessibilityDescription(context),
                    secondaryTextDecoration = TextDecoration.LineThrough,
                    clickLabel = R.string.component_chip_a11y_action_select_click_label,
                )
            }
        }

    // A null item from the group is ignored, so the caller is told only about a concrete departure
    // and never about a deselection.
    TetChipGroup(
        items = chipItems,
        selectedValue = selectedDeparture,
        onItemSelected = { departure ->
            departure?.let { onUpdateSelectedDeparture(it.id, it.operationalDate) }
        },
    )
}

@PreviewMarker
@Composable
private fun ChipGroupSingleLinePreview() {
    TetTheme {
        // The callback does nothing, so the selection passed in stays sampleDepartureNow.
        ChipGroupSingleLine(
            timeChipList = listOf(sampleDepartureNow, sampleDepartureLater),
            selectedDeparture = sampleDepartureNow,
            onUpdateSelectedDeparture = { _, _ -> },
        )
    }
}
