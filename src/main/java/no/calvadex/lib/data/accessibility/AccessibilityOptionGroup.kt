/*
 * A titled section of option items, with an optional description text.
 */
package no.calvadex.lib.data.accessibility

data class AccessibilityOptionGroup(
    val sectionTitle: String,
    val optionList: List<AccessibilityItems.OptionItem>,
    val description: String?,
) : StopPlaceDataPoint
