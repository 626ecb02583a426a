/*
 * Pairs a titled list of accessibility data points with a date string.
 */
package no.calvadex.lib.data.accessibility

data class AccessibilitySectionItem(
    val title: String,
    val dataPoints: List<AccessibilityDataPointListItem>,
    val dataCollectedDate: String,
)
