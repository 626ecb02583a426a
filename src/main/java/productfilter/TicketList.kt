/*
 * Pairs an optional label with the list items it groups.
 */
package productfilter

data class TicketList(
    val label: String?,
    val items: List<ListItem>
)
