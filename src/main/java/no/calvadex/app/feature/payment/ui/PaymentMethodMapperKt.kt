/*
 * Turns a loaded, possibly absent payment method into the payment button state, and offers
 * per-variant conversions to display text, ticket option, cell type, icon, masked number and
 * display name. toButtonState is the entry point and calls the other mappers only when a method is
 * present. Each when is exhaustive over CyrazoPayment and CardPayment with no else branch, so a
 * new variant fails to compile until every function handles it.
 */
package no.calvadex.app.feature.payment.ui

import android.content.Context
import java.time.LocalDate
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.cardBrandIcon
import no.calvadex.app.common.extensions.isExpiredOn
import no.calvadex.app.common.extensions.maskedCardLabel
import no.calvadex.app.common.extensions.toCardBrand
import no.calvadex.app.common.extensions.toLocalDate
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.util.extension.capitalize
import no.renbeto.ds.view.cells.CellConstants
import app.result.LoadResult

/**
 * Example: Done(null) gives the add_payment_method text, type ADD, action ADD and no error;
 * Done(card) gives action EDIT and takes the error flag from isValidOn on the clock's current
 * date.
 */
public fun LoadResult<PaymentMethod?>.toButtonState(resourceProvider: ResourceProvider, clock: Clock2): PaymentMethodButtonStateCompose = when (this) {
    LoadResult.Empty -> PaymentMethodButtonStateCompose()
    is LoadResult.Done -> PaymentMethodButtonStateCompose(
        paymentMethodText = data?.toDisplayText(resourceProvider) ?: resourceProvider.getString(R.string.add_payment_method),
        paymentMethodType = data?.toPaymentMethodType() ?: CellConstants.PaymentMethod.ADD,
        paymentMethodAction = if (data == null) CellConstants.CellAction.ADD else CellConstants.CellAction.EDIT,
        isPaymentMethodError = data?.isValidOn(clock.toLocalDate()) ?: false,
    )
}

/**
 * Wraps the Context in AndroidResources so both overloads share one implementation.
 */
public fun PaymentMethod.toDisplayText(context: Context): String = toDisplayText(AndroidResources(context))

public fun PaymentMethod.toDisplayText(resources: ResourceProvider): String {
    return when (this) {
        is PaymentMethod.CyrazoPayment -> resources.getString(R.string.cyrazo)
        is PaymentMethod.CardPayment -> {
            val displayName = card.customName
            // Both a null and an empty custom name fall back to the masked card label.
            if (displayName.isNullOrEmpty()) {
                card.maskedCardLabel()
            } else {
                displayName
            }
        }
    }
}

/**
 * Maps each variant one to one onto the ticket feature's PaymentOption.
 */
public fun PaymentMethod.toTicketType(): no.calvadex.app.feature.ticket.PaymentOption {
    return when (this) {
        is PaymentMethod.CyrazoPayment -> no.calvadex.app.feature.ticket.PaymentOption.CYRAZO
        is PaymentMethod.CardPayment -> no.calvadex.app.feature.ticket.PaymentOption.CARD
    }
}

/**
 * A card whose brand toCardBrand cannot resolve gets the ADD type.
 */
public fun PaymentMethod.toPaymentMethodType(): CellConstants.PaymentMethod {
    return when (this) {
        is PaymentMethod.CardPayment -> card.toCardBrand() ?: CellConstants.PaymentMethod.ADD
        is PaymentMethod.CyrazoPayment -> CellConstants.PaymentMethod.CYRAZO
    }
}

/**
 * A card without a brand-specific icon falls back to the generic credit card drawable.
 */
public fun PaymentMethod.getIconResId(): Int {
    return when (this) {
        is PaymentMethod.CyrazoPayment -> R.drawable.ic_cyrazo
        is PaymentMethod.CardPayment -> card.cardBrandIcon() ?: R.drawable.ic_credit_card
    }
}

/**
 * Example: maskedPanLastFour "1234" gives "•••• 1234"; Cyrazo yields null, so callers must handle
 * a missing value.
 */
public fun PaymentMethod.toMaskedCardText(): String? {
    return when (this) {
        is PaymentMethod.CardPayment -> "•••• "  + card.maskedPanLastFour
        is PaymentMethod.CyrazoPayment -> null
    }
}

public fun PaymentMethod.toDisplayName(resources: ResourceProvider): String {
    return when (this) {
        is PaymentMethod.CardPayment -> {
            // Only a null custom name falls back to the card type, lowercased and passed through
            // capitalize; an empty name is returned as is, unlike toDisplayText.
            card.customName
                ?: card.type.lowercase().capitalize()
        }
        is PaymentMethod.CyrazoPayment -> resources.getString(R.string.cyrazo)
    }
}

/**
 * Cyrazo always yields false; cards defer to isExpiredOn for the given date.
 */
public fun PaymentMethod.isValidOn(now: LocalDate): Boolean {
    return when (this) {
        is PaymentMethod.CyrazoPayment -> false
        is PaymentMethod.CardPayment -> card.isExpiredOn(now)
    }
}
