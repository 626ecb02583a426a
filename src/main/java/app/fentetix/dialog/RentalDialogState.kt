/*
 * Lists the rental dialogs that can be shown. Interactive variants carry the callbacks that the
 * mapper binds to their buttons, while Price carries only the vehicle whose pricing it displays.
 */
package app.fentetix.dialog

import no.calvadex.lib.data.evehicle.model.EVehicle

sealed class RentalDialogState {
	data class Price(val eVehicle: EVehicle) : RentalDialogState()

	data class Login(
		val onLoginClick: () -> Unit,
		val onDismissRequest: () -> Unit
	) : RentalDialogState()

	data object GetCloser : RentalDialogState()

	data class LocationPermission(
		val onSettingsClick: () -> Unit,
		val onDismissDialog: () -> Unit
	) : RentalDialogState()

	data class BoltPriceModelFirstRental(
		val onDismissDialog: () -> Unit,
		val onConfirmClick: () -> Unit
	) : RentalDialogState()
}
