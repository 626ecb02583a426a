/*
 * Actions the active trip screen can request: show a rental's summary, open support chat for a
 * rental id, or dial support by phone.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip

import no.calvadex.lib.data.fentetix.FenteTixRental

sealed class ActivePelbeTecTripAction {
    data class ShowRentalSummary(val rental: FenteTixRental) : ActivePelbeTecTripAction()

    data class ShowSupportChat(val rentalId: String) : ActivePelbeTecTripAction()

    data class DialPelbeTecSupport(val phoneNumber: String) : ActivePelbeTecTripAction()
}
