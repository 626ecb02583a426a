/*
 * Events for the code-input screen: a found vehicle on success, or a request to focus the
 * keyboard.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode

import no.calvadex.lib.data.evehicle.model.EVehicleLite

sealed class EVehicleQrCodeInputEvent {
    data class Success(val eVehicle: EVehicleLite) : EVehicleQrCodeInputEvent()

    data object FocusKeyboard : EVehicleQrCodeInputEvent()
}
