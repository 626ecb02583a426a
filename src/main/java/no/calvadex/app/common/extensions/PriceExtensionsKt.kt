/*
 * Formats amounts as localized currency strings and rounds percentages. Every currency variant
 * takes its amount through formatAmount and inserts the result into the same priceAmountFormat
 * string. The variants differ only in where they read the amount and whether they resolve the
 * string through Context, ResourceProvider or Compose.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlin.math.roundToLong
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.receipt.model.DeliveryKind
import no.calvadex.lib.data.receipt.model.PaymentDetails
import no.calvadex.lib.data.ticketV2.model.Price
import no.calvadex.lib.data.ticketV2.model.PriceWithVatPercentage

/**
 * roundToLong rounds halves upward, so 12.5 gives "13%" and 12.4 gives "12%".
 */
fun Double.formatPercent() = "${roundToLong()}%"

fun Double.getCurrencyString(
    context: Context,
    forceDecimals: Boolean = false,
) = context.getString(
    AppResources.StringIds.priceAmountFormat,
    formatAmount(this, forceDecimals),
)

fun Double.getCurrencyString(
    resourceProvider: ResourceProvider,
    forceDecimals: Boolean = false,
) = resourceProvider.formatString(
    AppResources.StringIds.priceAmountFormat,
    formatAmount(this, forceDecimals),
)

/**
 * stringResource reads the resources of the current composition, so this can only be called from a
 * composable.
 */
@Composable
fun Double.getCurrencyString(forceDecimals: Boolean = false) =
    stringResource(AppResources.StringIds.priceAmountFormat, formatAmount(this, forceDecimals))

/**
 * Uses totalAmount as the amount to show.
 */
fun PaymentDetails.getCurrencyString(
    context: Context,
    forceDecimals: Boolean = false,
) = context.getString(
    AppResources.StringIds.priceAmountFormat,
    formatAmount(totalAmount, forceDecimals),
)

/**
 * Uses unitPriceInTotalAmount as the amount to show.
 */
fun DeliveryKind.getCurrencyString(
    context: Context,
    forceDecimals: Boolean = false,
) = context.getString(
    AppResources.StringIds.priceAmountFormat,
    formatAmount(unitPriceInTotalAmount, forceDecimals),
)

/**
 * Delegates to the ResourceProvider overload, so both routes format a Price the same way.
 */
fun Price.getCurrencyString(
    context: Context,
    forceDecimals: Boolean = false,
) = getCurrencyString(AndroidResources(context), forceDecimals)

fun Price.getCurrencyString(
    resourceProvider: ResourceProvider,
    forceDecimals: Boolean = false,
) = resourceProvider.formatString(
    AppResources.StringIds.priceAmountFormat,
    formatAmount(amount, forceDecimals),
)

/**
 * Delegates like the Price overload.
 */
fun PriceWithVatPercentage.getCurrencyString(
    context: Context,
    forceDecimals: Boolean = false,
) = getCurrencyString(AndroidResources(context), forceDecimals)

fun PriceWithVatPercentage.getCurrencyString(
    resource: ResourceProvider,
    forceDecimals: Boolean = false,
) = resource.formatString(
    AppResources.StringIds.priceAmountFormat,
    formatAmount(amount, forceDecimals),
)

/**
 * A whole amount shows no decimals unless forceDecimals is set. Any fraction forces two decimals.
 * For example, 49.0 gives "49", 49.5 gives "49.50", and 49.0 with forceDecimals gives "49.00". A
 * negative fraction such as -1.5 also takes the two-decimal branch, because -1.5 % 1 is -0.5.
 */
fun formatAmount(
    amount: Double,
    forceDecimals: Boolean = false,
) = if (amount % 1 != 0.0 || forceDecimals) {
    "%.2f".format(amount)
} else {
    // This branch is reached only for whole values, so roundToLong just drops the ".0".
    amount.roundToLong().toString()
}
