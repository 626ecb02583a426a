/*
 * Builds the ticket-type rows for the purchase screen once, when the ViewModel is constructed, and
 * publishes them through a StateFlow. buildItems picks at most one product per ticket type for the
 * chosen passenger type, using ADULT when none is chosen. It falls back to adult products for
 * students and youth. toTicketItem turns each product into a row whose enabled flag and header
 * labels depend on the selection mode and the passenger type. limitSubtitles then moves
 * best-for-you rows to the top and keeps at most one other-tickets header.
 */
package no.calvadex.app.feature.ticket.purchase.typev2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatEnumName
import no.calvadex.app.common.extensions.getPassengerTypeDescription
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.TicketProduct
import no.calvadex.lib.data.ticketV2.model.TicketType

class TicketPurchaseTypeSelectionViewModel(
    private val resourceProvider: ResourceProvider,
    private val passengerType: PassengerType?,
    private val selectionMode: TravellerSelectionMode,
    ticketProductsCache: TicketItemsHolder
) : ViewModel() {

    /**
     * Sorts by whether the label is non-blank, in descending order because the arguments are
     * swapped. Non-blank labels come first, then blank ones, then rows with no label, since
     * compareValues ranks null lowest. sortedWith is stable, so tied rows keep their order.
     */
    class BlankSubtitleLastComparator : Comparator<TicketPurchaseTypeViewState.Item> {
        override fun compare(o1: TicketPurchaseTypeViewState.Item, o2: TicketPurchaseTypeViewState.Item): Int {
            return compareValues(
                o2.bestForYouHeaderLabel?.let { !it.isBlank() },
                o1.bestForYouHeaderLabel?.let { !it.isBlank() }
            )
        }
    }

    /**
     * Built during construction, after the constructor parameters that buildItems reads are set.
     * No shown code updates it afterwards.
     */
    private val state = MutableStateFlow(
        TicketPurchaseTypeSelectionViewState(
            buildItems(ticketProductsCache.items),
            selectionMode
        )
    )

    /**
     * Hands out the mutable flow under the read-only StateFlow type.
     */
    fun getState(): StateFlow<TicketPurchaseTypeSelectionViewState> {
        return state
    }

    /**
     * Non-null only in single-traveller mode with a passenger type set, for a product whose
     * passengerType equals it and whose originalPassengerType is null. The text is the prefix, a
     * space and the lowercased passenger description.
     */
    private fun buildPassengerSubtitle(c: TicketProduct): String? {
        if (selectionMode == TravellerSelectionMode.MultipleTravellers) {
            return null
        }
        val type = passengerType ?: return null
        if (c.passengerType == type && c.originalPassengerType == null) {
            return resourceProvider.getString(R.string.best_for_you_prefix) + " " + type.getPassengerTypeDescription(
                resourceProvider
            ).lowercase(Locale.getDefault())
        }
        return null
    }

    /**
     * Same match as buildPassengerSubtitle but requires a non-null originalPassengerType, so one
     * product never gets both labels.
     */
    private fun buildPassengerHint(c: TicketProduct): String? {
        if (selectionMode == TravellerSelectionMode.MultipleTravellers) {
            return null
        }
        val type = passengerType ?: return null
        return if (c.passengerType == type && c.originalPassengerType != null) {
            resourceProvider.getString(R.string.other_tickets_header)
        } else {
            null
        }
    }

    private fun isSelectable(type: TicketType): Boolean {
        return when (selectionMode) {
            TravellerSelectionMode.SingleTraveller -> true
            TravellerSelectionMode.MultipleTravellers -> {
                type == TicketType.SINGLE
            }
        }
    }

    private fun toTicketItem(c: TicketProduct): TicketPurchaseTypeViewState.Item {
        // The title prefers the product's own ticketTypeText and falls back to the formatted enum
        // name. The third and fourth parameters are passed as null.
        return TicketPurchaseTypeViewState.Item(
            title = c.ticketTypeText?.text
                ?: c.ticketType.name.formatEnumName(),
            ticketType = c.ticketType,
            null,
            null,
            isEnabled = isSelectable(c.ticketType),
            bestForYouHeaderLabel = buildPassengerSubtitle(c),
            otherTicketsHeaderLabel = buildPassengerHint(c)
        )
    }

    /**
     * Rows follow TicketType declaration order, with UNKNOWN and SUPPLEMENTARY skipped. For
     * example, for a YOUTH passenger with no youth product of a type but an adult one, the adult
     * product fills that row.
     */
    private fun buildItems(list: List<TicketProduct>): List<TicketPurchaseTypeViewState.Item> {
        val items = mutableListOf<TicketPurchaseTypeViewState.Item?>()
        for (type in TicketType.entries) {
            if (type != TicketType.UNKNOWN && type != TicketType.SUPPLEMENTARY) {
                items.add(
                    list.firstOrNull {
                        it.ticketType == type && it.passengerType == (passengerType ?: PassengerType.ADULT)
                    }
                        ?.let { toTicketItem(it) } ?: findFallbackItem(type, list)
                )
            }
        }
        // Drops types that have neither a matching product nor a fallback.
        val filteredItems = items.filterNotNull()
        // Always zero in multiple-travellers mode or with no passenger type, since no best-for-you
        // labels are built then.
        val bestForYouCount = filteredItems.count {
            !it.bestForYouHeaderLabel.isNullOrEmpty()
        }
        return if (bestForYouCount > 0) {
            limitSubtitles(filteredItems, bestForYouCount)
        } else {
            filteredItems
        }
    }

    /**
     * Only STUDENT and YOUTH fall back, to the ADULT product of the same type. Because that
     * product's passengerType differs from the chosen one, a fallback row carries neither header
     * label.
     */
    private fun findFallbackItem(
        type: TicketType,
        list: List<TicketProduct>
    ): TicketPurchaseTypeViewState.Item? {
        return if (passengerType == PassengerType.STUDENT || passengerType == PassengerType.YOUTH) {
            list.firstOrNull {
                it.passengerType == PassengerType.ADULT && it.ticketType == type
            }?.let { toTicketItem(it) }
        } else {
            null
        }
    }

    // Items with a best-for-you header come first; only the first item after them keeps its other-tickets header.
    private fun limitSubtitles(
        list: List<TicketPurchaseTypeViewState.Item>,
        i: Int
    ): List<TicketPurchaseTypeViewState.Item> {
        // When every row is best-for-you, all of those labels are cleared. These rows have no
        // other-tickets label either, so no row shows a header.
        if (i == list.size) {
            return list.map { item ->
                item.copy(bestForYouHeaderLabel = null)
            }
        }
        // Example: rows A, B, C where only C is best-for-you and i is 1 sort to C, A, B. A keeps
        // its other-tickets label, while C and B end with none.
        val sortedItems = list.sortedWith(BlankSubtitleLastComparator())
        sortedItems.forEachIndexed { index, item ->
            if (index != i) {
                // Mutates the item objects in place, unlike the copies made in the branch above.
                item.otherTicketsHeaderLabel = null
            }
        }
        return sortedItems
    }
}
