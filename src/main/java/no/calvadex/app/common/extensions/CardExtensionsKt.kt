/*
 * Extensions on Card build display data from its type, masked last four digits and MM/yy expiry
 * string, and pick a card for a payment flow. Expiry parsing resolves to the last day of the
 * expiry month, and isExpired compares today against that date. toPaymentMethodItem joins the
 * brand, masked label, expiry check and icon into one list item, reading the error text through
 * the given ResourceProvider.
 */
package no.calvadex.app.common.extensions

import androidx.annotation.DrawableRes
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.util.Locale
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.profile.paymentmethods.PaymentMethodItem
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.util.extension.capitalize
import no.renbeto.ds.view.cells.CellConstants

private const val expiryPattern = "MM/yy"

/**
 * Parses expiryDate with the two-digit year read from base 2000, then steps to the month's last
 * day: "03/27" gives 2027-03-01, plus one month, minus one day, so 2027-03-31. A string not
 * matching MM/yy makes parse throw.
 */
fun Card.toExpiryLocalDate(): LocalDate {
    val formatter = DateTimeFormatter.ofPattern(expiryPattern, Locale.getDefault())
    val temporalAccessor = formatter.parse(expiryDate)
    return LocalDate
        .of(
            temporalAccessor[ChronoField.YEAR],
            temporalAccessor[ChronoField.MONTH_OF_YEAR],
            1,
        ).plusMonths(1)
        .minusDays(1)
}

/**
 * Builds type, a four-dot separator and the last four digits, e.g. "visa •••• 1234", before
 * capitalize runs on the whole label.
 */
fun Card.maskedCardLabel() =
    buildString {
        append(type)
        append(" •••• ")
        append(maskedPanLastFour)
    }.capitalize()

@DrawableRes
fun Card.cardBrandIcon(): Int? {
    return when (type.lowercase()) {
        "visa" -> AppResources.Dimens.ic_visa
        "mastercard" -> AppResources.Dimens.ic_mastercard
        else -> null
    }
}

fun Card.maskedNumberLabel() = "•••• $maskedPanLastFour".capitalize()

/**
 * Falls back to the first card when no card prefers the flow; an empty list gives null.
 */
fun List<Card>.findCardForFlow(paymentFlow: PaymentFlow): Card? = find { it.preferredPaymentFlows.contains(paymentFlow) } ?: firstOrNull()

/**
 * singleOrNull gives null when zero or several cards prefer the flow, so both cases fall back to
 * the first card.
 */
fun List<Card>.findSingleCardForFlow(paymentFlow: PaymentFlow): Card? = singleOrNull { it.preferredPaymentFlows.contains(paymentFlow) } ?: firstOrNull()

fun Card.toCardBrand(): CellConstants.PaymentMethod? =
    when (type.lowercase()) {
        "visa" -> CellConstants.PaymentMethod.VISA
        "mastercard" -> CellConstants.PaymentMethod.MASTERCARD
        else -> null
    }

fun Card.isExpired(): Boolean = isExpiredOn(LocalDate.now())

/**
 * For "03/27" this returns false on 2027-03-31 and true on 2027-04-01.
 */
fun Card.isExpiredOn(now: LocalDate): Boolean {
    val formatter = DateTimeFormatter.ofPattern(expiryPattern, Locale.getDefault())
    val temporalAccessor = formatter.parse(expiryDate)

    val expiryDate =
        LocalDate
            .of(
                temporalAccessor[ChronoField.YEAR],
                temporalAccessor[ChronoField.MONTH_OF_YEAR],
                1,
            ).plusMonths(1)
            .minusDays(1) // Set last day of expiry month to check if valid until end of month

    return now.isAfter(expiryDate) // If now is after last day of month its considered expired
}

fun Card.toPaymentMethodItem(resourceProvider: ResourceProvider): PaymentMethodItem {
    // Any type other than visa, in any letter case, becomes MASTERCARD here, whereas toCardBrand
    // returns null for unknown types.
    val cardBrand = when (type.lowercase()) {
        "visa" -> CellConstants.PaymentMethod.VISA
        else -> CellConstants.PaymentMethod.MASTERCARD
    }
    return PaymentMethodItem(
        title = customName ?: cardBrand.name.lowercase().capitalize(),
        secondaryText = maskedNumberLabel(),
        expiredText = if (isExpired()) resourceProvider.getString(AppResources.StringIds.error_card_expired) else null,
        icon = cardBrandIcon(),
        card = this,
        type = cardBrand,
    )
}

fun List<Card>.toPaymentMethodItems(resourceProvider: ResourceProvider): List<PaymentMethodItem> = map { it.toPaymentMethodItem(resourceProvider) }

fun Card.toPaymentCardItem(): PaymentMethod = PaymentMethod.CardPayment(this)
