package productfilter

import productfilter.model.DisplayText
import productfilter.model.FareZoneId

/**
 * A row of a purchase step's list: a product category, a ticket to extend, or a ticket type or
 * traveller type with its count (null when it is not chosen).
 */
sealed class ListItem {
    abstract val id: String
    abstract val text: String
    abstract val secondaryText: String?

    data class Entry(override val id: String, val icon: DisplayText?, override val text: String, override val secondaryText: String?, val pickup: Boolean) : ListItem()

    data class Option(override val id: String, override val text: String, override val secondaryText: String?, val extendTicketId: String, val zones: List<FareZoneId>, val startTime: Long?) : ListItem()

    data class Normal(override val id: String, val icon: DisplayText?, override val text: String, override val secondaryText: String?, val numberValue: Int?) : ListItem()
}
