/*
 * Actions the add-zones summary can raise from user clicks.
 */
package no.calvadex.app.feature.ticket.addzones.summary

sealed class SummaryAction {
    data class ChangePaymentMethodClicked(
        val title: String? = null,
    ) : SummaryAction()

    data object ChangeStartTimeClicked : SummaryAction()
}
