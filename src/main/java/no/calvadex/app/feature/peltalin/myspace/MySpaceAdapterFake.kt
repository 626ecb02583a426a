/*
 * Builds fixed preview items for my space: one active e-scooter rental and one situation. Each
 * call builds them anew, so the rental's start time follows the current clock.
 */
package no.calvadex.app.feature.peltalin.myspace

import app.departure.MySpaceItem
import app.feature.situation.SituationSamples
import java.time.LocalDateTime
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import no.renbeto.ds.view.messages.MessageType

// Preview data for my space's items.
internal object MySpaceAdapterFake {
    /**
     * An e-scooter rental started an hour ago (its duration as the rental handler writes it) and one situation.
     */
    fun testDataWithActiveRentalAndSituation(): List<MySpaceItem> {
        // The rental starts one hour before now and has no end, overtime, distance or cost, and
        // its state is Active. All three ids reuse the same value.
        val rental = FenteTixRental.EVehicleRental(
            VehicleRental(
                id = "ggg",
                vehicleId = "ggg",
                vehicleCode = "ggg",
                rentalProductType = RentalProductType.EScooter,
                endedAt = null,
                startedAt = LocalDateTime.now().minusHours(1),
                overtimeAt = null,
                distanceTraveledMeters = null,
                reservedAmount = 0.0,
                vendor = Vendor.Voi,
                state = VehicleRentalState.Active,
                deliveryRef = null,
                orderId = null,
                isV3Rental = true,
                errorCode = null,
                cost = null,
            ),
        )
        // The label is durationInMinutes followed by "min". The situation item puts one sample
        // situation under a shared title and marks it DANGER_CRITICAL.
        return listOf(
            MySpaceItem.ActiveRental("${rental.durationInMinutes()} min", rental, null, null),
            MySpaceItem.MySpaceSituation(
                commonTitle = "Bad weather is causing stuff",
                situations = listOf(SituationSamples.getSampleSituation()),
                messageType = MessageType.DANGER_CRITICAL,
            ),
        )
    }
}
