/*
 * Display values for a ticket purchase summary; defaults give a loading state with blank text and
 * no edit action.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

data class TicketPurchaseSummaryInfo(
    val isLoading: Boolean = true,
    val productName: String = "",
    val travellers: String = "",
    val additionTitle: String? = null,
    val additionDescription: String? = null,
    val zones: String = "",
    val onEditClicked: (() -> Unit)? = null,
)
