/*
 * Derives product lists, a first product title, traveller summaries and a readable ticket-count
 * text from a TicketProposal's ProductWithCount entries. The list overloads do the same work for
 * bare ProductWithCount lists.
 */
package no.calvadex.app.common.extensions

import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.ticketV2.model.ProductWithCount
import no.calvadex.lib.data.ticketV2.model.TicketProposal
import productfilter.ProductFilterItem
import productfilter.model.Product
import productfilter.model.ProductTravellers

fun TicketProposal.getProducts(): List<Product> {
    return products.map { it.product }
}

fun TicketProposal.getFirstProductName(): String {
    // Returns an empty string when the proposal has no products.
    return products.firstOrNull()?.product?.title ?: ""
}

fun TicketProposal.getItemSummary(): ProductFilterItem.Traveller {
    return ProductFilterItem.Traveller(
        products.map { ProductTravellers(userType = it.product.userType, numberOfUsers = it.count) }.toSet().toList(),
    )
}

fun TicketProposal.summarizeTickets(resourceProvider: ResourceProvider): String {
    return products.map {
        // Counts 2 and 1 yield "2 " plus namePlural, then the and separator, then "1 " plus name.
        // A count of 0 also takes the singular name.
        it.count.toString() + " " + if (it.count > 1) {
            it.product.userTypeText.namePlural
        } else {
            it.product.userTypeText.name
        }
    }.joinWithLastDelimiter(", ", resourceProvider.getString(R.string.and_separator))
}

fun List<ProductWithCount>.toItemSummary(): ProductFilterItem.Traveller {
    return ProductFilterItem.Traveller(
        map { ProductTravellers(userType = it.product.userType, numberOfUsers = it.count) }.toSet().toList(),
    )
}

fun List<ProductWithCount>.toProducts(): List<Product> {
    return map { it.product }
}
