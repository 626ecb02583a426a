/*
 * Sealed set of rental actions; three carry data or click callbacks, and GetCloser carries
 * nothing.
 */
package app.renritor

import no.calvadex.lib.data.evehicle.model.Vendor

sealed class PelbeTecRentalAction {
    data object GetCloser : PelbeTecRentalAction()

    /**
     * Callbacks are stored as function values, so data-class equality compares the lambda
     * instances rather than their behaviour.
     */
    data class LocationPermission(
        val onSettingsClick: () -> Unit,
        val onDismissDialog: () -> Unit,
    ) : PelbeTecRentalAction()

    data class Price(
        val vendor: Vendor,
        val price: Int,
    ) : PelbeTecRentalAction()

    data class Login(
        val onLoginClick: () -> Unit,
        val onDismissRequest: () -> Unit,
    ) : PelbeTecRentalAction()
}
