/*
 * Models sheet rows as one sealed hierarchy of three immutable data-class variants sharing an id,
 * optional icon, text and optional secondary text.
 */
package productfilter

import productfilter.model.DisplayText
import productfilter.model.FareZoneId

/**
 * Because the class is sealed, a when over its variants can be exhaustive without an else branch.
 */
sealed class BottomSheet(open val id: String, open val icon: DisplayText?, open val text: String, open val secondaryText: String?) {
    data class Entry(override val id: String, override val icon: DisplayText?, override val text: String, override val secondaryText: String?, val isPickup: Boolean): BottomSheet(id, icon, text, secondaryText)
    data class Normal(override val id: String, override val icon: DisplayText?, override val text: String, override val secondaryText: String?, val number: Int?): BottomSheet(id, icon, text, secondaryText)
    /**
     * Option takes no icon parameter and always passes null as the base icon, so its icon is null.
     */
    data class Option(override val id: String, override val text: String, override val secondaryText: String?, val ticketIdToExtend: String, val zones: List<FareZoneId>, val startTime: Long?): BottomSheet(id, null, text, secondaryText)
}
