/*
 * Immutable state for the new ticket purchase screen, holding loading flags, display texts, price
 * strings, dialog and message content. Its defaults start the screen as a full skeleton with the
 * offer loading. The companion builds traveller texts from a TicketOffer: an original-type label
 * and a traveller summary.
 */
package no.calvadex.app.feature.ticket.purchase.newpurchase

import androidx.annotation.DrawableRes
import java.util.Locale
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatEnumName
import no.calvadex.app.common.extensions.toNormalizedLowercase
import no.calvadex.app.feature.payment.ui.PaymentMethodButtonStateCompose
import no.calvadex.app.feature.purchase.PurchaseState
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.messages.MessageType

data class TicketPurchaseViewState(
    val showFullSkeleton: Boolean = true,
    val showOfferLoadingSkeleton: Boolean = false,
    @DrawableRes val ticketTypeResource: Int = R.drawable.ticket_type_default,
    val ticketTypeText: String = "",
    val travellersText: String = "",
    val travellersSubtitle: String? = null,
    val showNewTagOnZoneSelection: Boolean = false,
    val zoneText: String = "",
    val activationDateText: String = "",
    val paymentMethodButtonState: PaymentMethodButtonStateCompose = PaymentMethodButtonStateCompose(),
    val orginalPrice: String = "",
    val totalPrice: String? = null,
    val discount: String? = null,
    val hasDiscount: Boolean = false,
    val isOfferLoading: Boolean = true,
    val isPurchaseButtonEnabled: Boolean = true,
    val purchaseState: PurchaseState = PurchaseState.Dismissed,
    val dialogState: DialogContent? = null,
    val isPurchaseForOthers: Boolean = false,
    val messageText: String? = null,
    val messageStyle: MessageType = MessageType.INFO,
    val infoMessage: String? = null,
    val errorText: String? = null,
    val travellersTag: String? = null,
) {
    companion object {
        // Label shown only when a single passenger type is selected and it differs from the original type
        fun getTravellerLabel(offer: TicketOffer): String? {
            // The count check ensures only one entry has travellers, so firstOrNull returns that
            // entry. If the check fails, the null is carried through the non-safe takeIf and the
            // result is null. The label falls back to the formatted enum name when the entry has
            // no original type text.
            return offer.passengers
                .count { it.numberOfPassengers > 0 }
                .takeIf { it == 1 }
                ?.let { offer.passengers.firstOrNull { it.numberOfPassengers > 0 } }
                .takeIf { it?.originalPassengerType != null && it.passengerType != it.originalPassengerType }
                ?.let {
                    "(${
                        it.originalPassengerTypeText?.text ?: it.passengerType.name.formatEnumName()
                    })"
                }
        }

        fun getTravellersSummary(
            resourceProvider: ResourceProvider,
            offer: TicketOffer,
        ): String {
            // This counts passenger entries with at least one traveller, not distinct type values.
            val uniquePassengerTypes =
                offer.passengers
                    .count { it.numberOfPassengers > 0 }

            // Zero-count entries add nothing, so an empty passenger list gives 0 and takes the
            // plural branch.
            val totalPassengers =
                offer.passengers.sumOf {
                    it.numberOfPassengers
                }

            // Example: counts [2, 0] give "2" plus the single type's plural text. Counts [1, 1]
            // give the pluralised travellers_count string for 2.
            return if (uniquePassengerTypes == 1) {
                // first cannot throw here, because the count above guarantees exactly one matching
                // entry.
                offer.passengers
                    .first { it.numberOfPassengers > 0 }
                    .let {
                        // The original type's text is preferred over the current type's text.
                        val type = it.originalPassengerTypeText ?: it.passengerTypeText
                        val typeText =
                            if (it.numberOfPassengers ==
                                1
                            ) {
                                type?.text
                            } else {
                                // If the chosen text or its form is missing, the enum name of the
                                // original type (or the current type) is used, lowercased with
                                // Locale.ROOT.
                                type?.pluralText
                            } ?: (it.originalPassengerType ?: it.passengerType).name
                                .toNormalizedLowercase(Locale.ROOT)
                        "$totalPassengers $typeText"
                    }
            } else {
                // The total both picks the plural form and fills the format argument.
                resourceProvider.getPluralFormatted(
                    resId = R.plurals.travellers_count,
                    quantity = totalPassengers,
                    totalPassengers,
                )
            }
        }
    }
}
