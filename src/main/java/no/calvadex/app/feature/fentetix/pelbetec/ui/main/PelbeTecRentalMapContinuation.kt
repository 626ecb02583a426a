package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import app.pelbetec.PelbeTecRental
import no.calvadex.lib.data.fentetix.FenteTixRental

private class PelbeTecRentalMapContinuation {
    /**
     * Null is passed through when toPelbeTecRental gives no city bike rental.
     */
    suspend fun run(rental: FenteTixRental): PelbeTecRental? = rental.toPelbeTecRental()
}
