/*
 * Sealed set of age verification start events: going back, showing the not-old-enough screen for a
 * vendor with an optional minimum age, or opening a URL.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.start

import no.calvadex.lib.data.evehicle.model.Vendor

sealed class StartAgeVerificationEvent {

    data object NavigateBack : StartAgeVerificationEvent()

    data class NavigateToNotOldEnoughScreen(
        val vendor: Vendor,
        val agreementMinimumAge: Int?,
    ) : StartAgeVerificationEvent()

    data class OpenCyrazo(
        val url: String,
    ) : StartAgeVerificationEvent()
}
