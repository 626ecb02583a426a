/*
 * Holds fixed composable lambdas that each render the ticket purchase modal with hard-coded sample
 * values, or the loading button entry. The four modal lambdas pass the same ticket, zone, payment,
 * discount and no-op callback values to TicketPurchaseModalContent. They differ only in a few
 * layout flags and optional texts. No state is shared between them. Because they call
 * stringResource, they can only run inside a composition, where resources can be resolved.
 */
package no.calvadex.app.feature.ticket.purchase.newpurchase

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.messages.MessageType

// Shared composable lambdas used by TicketPurchaseModalContent.
internal object TicketPurchaseModalContentKt2 {
	/**
	 * This is the only lambda that passes a non-null quantity, built by formatting the quantity
	 * string resource with "20 %" as its argument. Its onEdit and onAction callbacks are empty, so
	 * taps change nothing. loadingState stays at Default.
	 */
	val cyrazoChildTicketLambda: @Composable () -> Unit = {
		TicketPurchaseModalContent(
			isMaxWidth = false,
			hideRoutePlanner = false,
			isSheet = false,
			ticketType = "Enkeltbillett",
			quantityLabel = AppResources.Dimens.quantityLabel,
			quantity = stringResource(AppResources.StringIds.quantity, "20 %"),
			ticketTypeDescription = "1 barn",
			subscriptionDescription = null,
			showQuantity = true,
			zone = "Sone 1",
			showExpandIcon = true,
			paymentMethodTitle = stringResource(AppResources.StringIds.paymentMethodTitle),
			paymentMethodDescription = "An error occured while the purchase was made",
			timeAndDateText = "Nå, 13. september 14:47",
			paymentMethodLabel = "Cyrazo",
			paymentMethod = CellConstants.PaymentMethod.CYRAZO,
			action = CellConstants.CellAction.EDIT,
			showActionIcon = false,
			databadgeLabel = "Du får 20% rabatt på alle barnebilletter",
			databadgeType = MessageType.INFO,
			priceWithoutDiscount = "20 kr",
			discountedPrice = "16 kr",
			showDiscountedPrice = true,
			loadingState = LoadingState.Default,
			onEdit = {},
			onAction = {},
		)
	}

	/**
	 * Its arguments match cyrazoChildTicketLambda's except that quantity is null. showQuantity is
	 * still true, so this shows how the content handles a shown quantity row without a formatted
	 * value.
	 */
	val childTicketLambda: @Composable () -> Unit = {
		TicketPurchaseModalContent(
			isMaxWidth = false,
			hideRoutePlanner = false,
			isSheet = false,
			ticketType = "Enkeltbillett",
			quantityLabel = AppResources.Dimens.quantityLabel,
			quantity = null,
			ticketTypeDescription = "1 barn",
			subscriptionDescription = null,
			showQuantity = true,
			zone = "Sone 1",
			showExpandIcon = true,
			paymentMethodTitle = stringResource(AppResources.StringIds.paymentMethodTitle),
			paymentMethodDescription = "An error occured while the purchase was made",
			timeAndDateText = "Nå, 13. september 14:47",
			paymentMethodLabel = "Cyrazo",
			paymentMethod = CellConstants.PaymentMethod.CYRAZO,
			action = CellConstants.CellAction.EDIT,
			showActionIcon = false,
			databadgeLabel = "Du får 20% rabatt på alle barnebilletter",
			databadgeType = MessageType.INFO,
			priceWithoutDiscount = "20 kr",
			discountedPrice = "16 kr",
			showDiscountedPrice = true,
			loadingState = LoadingState.Default,
			onEdit = {},
			onAction = {},
		)
	}

	/**
	 * Its arguments match childTicketLambda's except for isMaxWidth = true. That makes it the
	 * width variant to compare against the same content at normal width.
	 */
	val childTicketNoSubtitleLambda: @Composable () -> Unit = {
		TicketPurchaseModalContent(
			isMaxWidth = true,
			hideRoutePlanner = false,
			isSheet = false,
			ticketType = "Enkeltbillett",
			quantityLabel = AppResources.Dimens.quantityLabel,
			quantity = null,
			ticketTypeDescription = "1 barn",
			subscriptionDescription = null,
			showQuantity = true,
			zone = "Sone 1",
			showExpandIcon = true,
			paymentMethodTitle = stringResource(AppResources.StringIds.paymentMethodTitle),
			paymentMethodDescription = "An error occured while the purchase was made",
			timeAndDateText = "Nå, 13. september 14:47",
			paymentMethodLabel = "Cyrazo",
			paymentMethod = CellConstants.PaymentMethod.CYRAZO,
			action = CellConstants.CellAction.EDIT,
			showActionIcon = false,
			databadgeLabel = "Du får 20% rabatt på alle barnebilletter",
			databadgeType = MessageType.INFO,
			priceWithoutDiscount = "20 kr",
			discountedPrice = "16 kr",
			showDiscountedPrice = true,
			loadingState = LoadingState.Default,
			onEdit = {},
			onAction = {},
		)
	}

	/**
	 * The ColumnScope receiver means the lambda can only be invoked from a scope that supplies
	 * one, such as a Column's content. It passes no arguments, so TicketPurchaseLoadingButtonEntry
	 * shows whatever its own defaults give.
	 */
	val tetCardPreviewLambda: @Composable ColumnScope.() -> Unit = {
		TicketPurchaseLoadingButtonEntry()
	}

	/**
	 * This is the only lambda that sets hideRoutePlanner and isSheet to true and showActionIcon to
	 * true. It is also the only one with a non-null subscriptionDescription, passed with its
	 * leading space as written. The ticket, price and payment values match the other modal
	 * lambdas.
	 */
	val otherPhoneLambda: @Composable () -> Unit = {
		TicketPurchaseModalContent(
			isMaxWidth = false,
			hideRoutePlanner = true,
			isSheet = true,
			ticketType = "Enkeltbillett",
			quantityLabel = AppResources.Dimens.quantityLabel,
			quantity = null,
			ticketTypeDescription = "1 barn",
			subscriptionDescription = " til en annen telefon",
			showQuantity = true,
			zone = "Sone 1",
			showExpandIcon = true,
			paymentMethodTitle = stringResource(AppResources.StringIds.paymentMethodTitle),
			paymentMethodDescription = "An error occured while the purchase was made",
			timeAndDateText = "Nå, 13. september 14:47",
			paymentMethodLabel = "Cyrazo",
			paymentMethod = CellConstants.PaymentMethod.CYRAZO,
			action = CellConstants.CellAction.EDIT,
			showActionIcon = true,
			databadgeLabel = "Du får 20% rabatt på alle barnebilletter",
			databadgeType = MessageType.INFO,
			priceWithoutDiscount = "20 kr",
			discountedPrice = "16 kr",
			showDiscountedPrice = true,
			loadingState = LoadingState.Default,
			onEdit = {},
			onAction = {},
		)
	}

}
