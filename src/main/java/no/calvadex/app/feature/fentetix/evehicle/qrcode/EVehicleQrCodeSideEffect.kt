/*
 * One-off effects the code-input screen must act on: asking for camera permission, opening app
 * settings, or reporting a found vehicle or a failure.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode

import no.calvadex.lib.data.evehicle.model.EVehicleLite

sealed class EVehicleQrCodeSideEffect {
    data object LaunchCameraPermission : EVehicleQrCodeSideEffect()

    data object OpenAppSettings : EVehicleQrCodeSideEffect()

    data class Success(val eVehicle: EVehicleLite) : EVehicleQrCodeSideEffect()

    data object Error : EVehicleQrCodeSideEffect()
}
