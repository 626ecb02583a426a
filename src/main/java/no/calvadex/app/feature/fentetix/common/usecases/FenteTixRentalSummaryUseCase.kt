/*
 * Sends one analytics summary event per rental and then ends that rental in the active-rental
 * store. Both fetch overloads return at once if the store says the payment summary was already
 * shown. Otherwise they convert the rental to a FenteTixRental and hand it to logSummaryEvent,
 * which picks a cancelled-early event for zero-cost rentals or a vendor-specific summary. The
 * rental is ended only when that call reports an event was sent. deleteIfPaymentSummaryEventLogged
 * removes the stored rental only once the summary is marked shown.
 */
package no.calvadex.app.feature.fentetix.common.usecases

import app.analytics.fentetix.logRideCancelledEarly
import app.pelbetec.PelbeTecRental
import no.calvadex.app.feature.fentetix.pelbetec.logRental
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.evehicle.logRentalSummary
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.vehiclerental.model.VehicleRental

public class FenteTixRentalSummaryUseCase(
    private val activeRentalStatusDataSource: ActiveRentalRepository,
    private val analyticsClient: AnalyticsClient,
    private val eVehicleDataSource: EVehicleRepository,
    private val pelbeTecDataSource: PelbetecDataSource,
) {
    public suspend fun deleteIfPaymentSummaryEventLogged(rentalId: String) {
        // A null answer from the store counts as not shown, so the rental stays stored.
        if (activeRentalStatusDataSource.isPaymentSummaryShown(rentalId) != true) return

        activeRentalStatusDataSource.removeRental(rentalId)
    }

    public suspend fun fetchRentalSummaryInfoAndLogEvent(
        rental: PelbeTecRental,
        rentalFlowSource: RentalFlowSource,
    ): PelbeTecRental {
        // A failed station lookup yields null instead of throwing, and the hour price then falls
        // back to 0.
        val station = pelbeTecDataSource.getPelbeTecStation(rental.stationId, rental.vendor).getOrNull()
        val hourPrice = station?.unlockPrice?.toInt() ?: 0
        val rentalId = rental.id
        // Comparing with true makes a null from the store mean not shown, so logging goes ahead.
        val summaryShownBefore = activeRentalStatusDataSource.isPaymentSummaryShown(rentalId) == true
        if (summaryShownBefore) return rental

        val isSummaryEventLogged =
            logSummaryEvent(rental.toFenteTixRental(), hourPrice, rentalFlowSource)
        // A failed vehicle lookup returns false, so the rental is not ended and stays in the store
        // for a later call.
        if (isSummaryEventLogged) activeRentalStatusDataSource.endRental(rentalId)

        return rental
    }

    /**
     * Vehicle rentals skip the station lookup, so hourPrice keeps its default of 0.
     */
    public suspend fun fetchRentalSummaryInfoAndLogEvent(
        rental: VehicleRental,
        rentalFlowSource: RentalFlowSource,
    ): VehicleRental {
        val rentalId = rental.id
        val summaryShownBefore = activeRentalStatusDataSource.isPaymentSummaryShown(rentalId) == true
        if (summaryShownBefore) return rental

        val isSummaryEventLogged =
            logSummaryEvent(rental.toFenteTixRental(), rentalFlowSource = rentalFlowSource)
        if (isSummaryEventLogged) activeRentalStatusDataSource.endRental(rentalId)

        return rental
    }

    /**
     * Logs a ride-cancelled event when the rental has no cost, otherwise a rental summary event.
     *
     * @return True if any event was sent, false if not
     */
    private suspend fun logSummaryEvent(
        rental: FenteTixRental,
        hourPrice: Int = 0,
        rentalFlowSource: RentalFlowSource,
    ): Boolean {
        // A missing cost counts as 0.0, so a rental with no cost data is logged as cancelled
        // early.
        val grossAmount = rental.cost?.grossAmount ?: 0.0

        // For example, a gross amount of 0.0 or a negative amount takes this branch, while 25.0
        // goes to the vendor-specific summary.
        return if (grossAmount <= 0) {
            analyticsClient.logRideCancelledEarly(
                rental.vendor,
                rental.rentalProductType,
            )
            true
        } else {
            when (rental) {
                is FenteTixRental.PelbeTecRental -> {
                    analyticsClient.logRental(
                        rental.data,
                        rentalFlowSource,
                        hourPrice = hourPrice,
                    )
                    true
                }

                is FenteTixRental.EVehicleRental -> {
                    val vehicleId = rental.data.vehicleId
                    val vendor = rental.vendor
                    // If the vehicle can't be fetched, nothing is logged and false tells the
                    // caller not to end the rental.
                    val vehicle = eVehicleDataSource.getVehicle(vehicleId, vendor).getOrNull() ?: return false
                    analyticsClient.logRentalSummary(
                        rental.data,
                        eVehicle = vehicle,
                        rentalFlowSource = rentalFlowSource,
                    )
                    true
                }
            }
        }
    }

    public companion object {
        public const val receiptNotReadyError: String = "RECEIPT_NOT_READY_ERROR"
    }
}
