/*
 * Represents a saved payment card that can be parcelled and serialized. It is built either from a
 * payment-method fragment, with no preferred flows, or from a stored entity whose preference rows
 * become the card's preferred flows. Its display helpers use only the stored strings and the
 * device's default locale.
 */
package no.calvadex.lib.data.payment.model

import android.os.Parcelable
import app.fragments.PaymentMethodFragment
import java.util.Calendar
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.payment.entity.CardEntityWithPaymentMethodPreference

@Parcelize
@Serializable
data class Card(
    val id: String,
    val maskedPan: String,
    val customName: String? = null,
    val expiryDate: String,
    val type: String,
    val preferredPaymentFlows: List<PaymentFlow> = emptyList(),
) : Parcelable {
    /**
     * Returns the whole masked number when it has fewer than four characters.
     */
    val maskedPanLastFour: String
        get() = maskedPan.takeLast(4)

    fun getDisplayTitle(): String {
        return "$type $maskedPanLastFour"
    }

    fun supportsPaymentFlow(paymentFlow: PaymentFlow): Boolean {
        return preferredPaymentFlows.contains(paymentFlow)
    }

    // Expects five characters: a two-digit month, a separator and a two-digit year.
    fun formatExpiryDate(): String {
        // Any other length gives an empty string, so "4/27" yields "".
        if (expiryDate.length != 5) {
            return ""
        }
        val month: String = expiryDate.substring(0, 2)
        // For "04/27" this gives 2027. Index 2 is not checked, but non-digits at indices 3–4 make
        // toInt throw.
        val year: Int = ("20${expiryDate.substring(3, 5)}").toInt()

        val expiryDate: Calendar = Calendar.getInstance()

        // Calendar months are zero-based, and any unmatched month string, such as "00" or "13",
        // falls to December.
        expiryDate.set(year, when (month) {
            "01" -> 0
            "02" -> 1
            "03" -> 2
            "04" -> 3
            "05" -> 4
            "06" -> 5
            "07" -> 6
            "08" -> 7
            "09" -> 8
            "10" -> 9
            "11" -> 10
            else -> 11
        }, 1)

        // With an English default locale, "04/27" becomes "April 2027".
        return expiryDate.getDisplayName(
            Calendar.MONTH,
            Calendar.LONG,
            Locale.getDefault(),
        ) + " $year"
    }

    companion object {
        const val VISA = "visa"
        const val MASTERCARD = "mastercard"
        fun fromPaymentMethodFragment(paymentMethodFragment: PaymentMethodFragment): Card? {
            // A fragment without a payment card yields null rather than a partial card.
            val paymentCard = paymentMethodFragment.onPaymentCard_v2 ?: return null
            val card = paymentCard.paymentCardFragment

            return Card(
                id = paymentMethodFragment.id,
                customName = card.name,
                maskedPan = card.maskedNumber,
                expiryDate = card.expiryDate,
                type = card.cardType,
            )
        }

        internal fun fromEntity(entity: CardEntityWithPaymentMethodPreference): Card {
            return Card(
                id = entity.card.id,
                customName = entity.card.customName,
                maskedPan = entity.card.maskedPan,
                expiryDate = entity.card.expiryDate,
                type = entity.card.type,
                preferredPaymentFlows = entity.preferred.map { it.paymentFlow },
            )
        }
    }
}
