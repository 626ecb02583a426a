/*
 * Two kinds of accessibility row: a titled value, or an option with details and an optional icon.
 */
package no.calvadex.lib.data.accessibility

sealed class AccessibilityItems : StopPlaceDataPoint {
    data class DataPoint(val title: String, val value: String) : AccessibilityItems()

    data class OptionItem(
        val description: String,
        val details: List<String>,
        val id: String,
        val icon: String?,
    ) : AccessibilityItems()
}
