/*
 * Immutable UI state for a stop place's accessibility section: its data, error display fields, and
 * callbacks for logging item expansion and reloading, which default to doing nothing.
 */
package no.calvadex.app.feature.travel.details.accessibility

import no.calvadex.lib.data.accessibility.StopPlaceDataPoint
import no.calvadex.lib.data.accessibility.StopPlaceSectionItem
import app.result.LoadResult

data class StopPlaceAccessibilityViewState(
    val stopPlaceData: StopPlaceSectionItem?,
    val sectionList: LoadResult<List<StopPlaceDataPoint>>?,
    val showErrorMessageLocalFailure: Boolean = false,
    val errorMessage: String? = null,
    val extraInfo: String? = null,
    val logExpandAccessibilityItem: (String) -> Unit = {},
    val reloadData: () -> Unit = {}
)
