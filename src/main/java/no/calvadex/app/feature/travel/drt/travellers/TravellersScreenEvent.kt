/*
 * One-off events for the travellers screen: open the agreement step with the required agreement,
 * show a modal of a given type, or close the screen.
 */
package no.calvadex.app.feature.travel.drt.travellers

import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.lib.data.drt.DrtEligibilityResult

internal sealed interface TravellersScreenEvent {
    data class NavigateToAgreement(
        val agreementNeeded: DrtEligibilityResult.Eligible.Agreement,
    ) : TravellersScreenEvent

    data class ShowModal(
        val modalType: DemandResponsiveModalType,
    ) : TravellersScreenEvent

    data object CloseScreen : TravellersScreenEvent
}
