/*
 * Maps each rental dialog state to the design system's dialog content, getting every title,
 * message and button label from the resource provider. States that carry callbacks have those
 * callbacks wired to their buttons. Price and GetCloser carry no callbacks, so they use the
 * function's onDismissDialog parameter. The Price message calls getPricingText, which picks the
 * price line for the vehicle's pricing model.
 */
package app.fentetix.dialog

import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDecimal
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorDisplayName
import no.calvadex.lib.data.evehicle.model.EVehicle
import no.calvadex.lib.data.evehicle.model.Pricing
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * The when is exhaustive over the sealed state class, so a new state will not compile until it
 * gets a branch here. In the Price and GetCloser branches, onDismissDialog means this parameter,
 * because those states declare no callback of that name.
 */
fun RentalDialogState.toDialogContent(
	resourceProvider: ResourceProvider,
	onDismissDialog: () -> Unit,
	onNegativeAction: () -> Unit
): DialogContent {
	return when (this) {
		is RentalDialogState.Price -> {
			// Joins three lines with "\n": the unlock start fee, then the per-minute or per-km
			// line, then the price info string filled with "60".
			val text = resourceProvider.formatString(
				AppResources.StringIds.priceStartFee,
				eVehicle.pricing.unlockPrice.formatDecimal()
			) + "\n" + getPricingText(eVehicle, resourceProvider) + "\n" +
				resourceProvider.formatString(AppResources.StringIds.priceInfo, "60")
			val icon = AppResources.DrawableIds.eVehicleIcon
			val title = resourceProvider.formatString(
				AppResources.StringIds.priceTitle,
				eVehicle.vendor.getVendorDisplayName(resourceProvider)
			)
			val closeText = resourceProvider.getString(AppResources.StringIds.closeButton)
			// Price has one button, and both pressing it and dismissing the dialog run the
			// parameter onDismissDialog.
			DialogContent.Action(
				image = icon,
				title = title,
				text = text,
				confirmButtonText = closeText,
				onClickConfirmButton = onDismissDialog,
				onDismissRequest = onDismissDialog
			)
		}

		is RentalDialogState.GetCloser -> {
			val title = resourceProvider.getString(AppResources.StringIds.getCloserTitle)
			val text = resourceProvider.getString(AppResources.StringIds.getCloserMessage)
			val closeText = resourceProvider.getString(AppResources.StringIds.closeButton)
			// Alert is used here, with no image, since this message needs only a close button.
			DialogContent.Alert(
				title = title,
				text = text,
				confirmButtonText = closeText,
				onClickConfirmButton = onDismissDialog,
				onDismissRequest = onDismissDialog
			)
		}

		is RentalDialogState.LocationPermission -> {
			val title = resourceProvider.getString(AppResources.StringIds.locationPermissionTitle)
			val text = resourceProvider.getString(AppResources.StringIds.locationPermissionMessage)
			val settingsText = resourceProvider.getString(AppResources.StringIds.openSettingsButton)
			val closeText = resourceProvider.getString(AppResources.StringIds.closeButton)
			// "this." selects the state's own callback instead of the function parameter
			DialogContent.Action(
				title = title,
				text = text,
				confirmButtonText = settingsText,
				onClickConfirmButton = onSettingsClick,
				dismissButtonText = closeText,
				onClickDismiss = this.onDismissDialog,
				onDismissRequest = this.onDismissDialog
			)
		}

		is RentalDialogState.BoltPriceModelFirstRental -> {
			val icon = AppResources.DrawableIds.eVehicleIcon
			val title = resourceProvider.getString(AppResources.StringIds.firstRentalTitle)
			val text = resourceProvider.getString(AppResources.StringIds.firstRentalMessage)
			val closeText = resourceProvider.getString(AppResources.StringIds.closeButton)
			// The confirm button shows the close label but runs onConfirmClick. Back or outside
			// dismissal runs the state's own onDismissDialog, and there is no separate dismiss
			// button.
			DialogContent.Action(
				image = icon,
				title = title,
				text = text,
				confirmButtonText = closeText,
				onClickConfirmButton = onConfirmClick,
				onDismissRequest = this.onDismissDialog
			)
		}
		is RentalDialogState.Login -> {
			val title = resourceProvider.getString(AppResources.StringIds.loginTitle)
			val text = resourceProvider.getString(AppResources.StringIds.loginMessage)
			val loginText = resourceProvider.getString(AppResources.StringIds.loginButton)
			val closeText = resourceProvider.getString(AppResources.StringIds.closeButton)
			// Closing runs the state's own onDismissRequest, like LocationPermission's callback.
			DialogContent.Action(
				title = title,
				text = text,
				confirmButtonText = loginText,
				onClickConfirmButton = onLoginClick,
				dismissButtonText = closeText,
				onClickDismiss = this.onDismissRequest,
				onDismissRequest = this.onDismissRequest
			)
		}
	}
}

/**
 * Chooses the format string by pricing type. A per-minute price fills perMinutePrice, and a per-km
 * price fills fixedPrice. The when must cover every Pricing subtype.
 */
internal fun getPricingText(vehicle: EVehicle, resourceProvider: ResourceProvider): String {
	return when (val pricing = vehicle.pricing) {
		is Pricing.PricingPerMinute -> resourceProvider.formatString(
			AppResources.StringIds.perMinutePrice,
			pricing.pricePerMinute.formatDecimal()
		)

		is Pricing.PricingPerKm -> resourceProvider.formatString(
			AppResources.StringIds.fixedPrice,
			pricing.pricePerKm.formatDecimal()
		)
	}
}
