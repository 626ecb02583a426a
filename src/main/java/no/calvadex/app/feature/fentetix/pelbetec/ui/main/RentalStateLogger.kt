/*
 * Writes each received rental state, or null, to the debug log under the RentalSubscription tag,
 * changing nothing else.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import app.pelbetec.PelbeTecRental
import timber.log.Timber

internal class RentalStateLogger {
    suspend operator fun invoke(rental: PelbeTecRental?) {
        Timber
            .tag("RentalSubscription")
            .d("PelbeTecStationViewModel: state received = ${rental?.state}")
    }
}
