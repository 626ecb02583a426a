/*
 * Pairs a section title with the stop place data points listed under it.
 */
package no.calvadex.lib.data.accessibility

data class StopPlaceSectionItem(
    val title: String,
    val dataPoints: List<StopPlaceDataPoint>,
)
