/*
 * Holds one composable value that renders the My Space peek sheet filled with fixed sample items,
 * with no view model or data source behind it. When the lambda runs, it builds four MySpaceItem
 * entries in a set order: an active e-scooter rental paired with its vehicle, the rental options
 * flag, a critical situation message and a booked demand-responsive trip. It then reorders them
 * with the comparator returned by randomSortOrder. The result goes to MySpacePeekSheet together
 * with a fixed greeting, a remembered scroll state and an event callback that discards every
 * event. Nothing is kept between runs except what remember holds inside the composition.
 */
package no.calvadex.app.feature.peltalin.myspace

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.pelbetec.RentalCost
import app.departure.HomeEvent
import app.departure.MySpaceItem
import location2.GeoPoint
import java.time.LocalDateTime
import app.fentetix.RentalVehicle
import no.calvadex.lib.data.evehicle.model.EVehicle
import no.calvadex.lib.data.evehicle.model.Pricing
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalErrorCode
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import no.renbeto.ds.view.messages.MessageType
import app.feature.situation.SituationSamples
import testdata.DemandResponsiveTransportTestData

// Sample content for the My Space peek sheet.
internal object MySpacePeekContentSingletons {
    /**
     * Because items is built in the composable body without remember, the list is rebuilt on every
     * recomposition. Its LocalDateTime.now().minusHours(1) start time is re-read each time, so the
     * rental's start is one hour before the latest run of the body. The rental and the vehicle
     * share id ggg and vendor Voi, and both are EScooter. The !! on toTripState makes the lambda
     * throw if that call returns null for bookedTrip. sortedWith is stable, so items the
     * comparator ranks equal keep their listed order. ScrollState(0) starts at offset 0, and
     * remember keeps it and the no-op callback as the same instances across recompositions.
     */
    val peekContentLambda: @Composable () -> Unit = {
        val items =
            listOf<MySpaceItem>(
                MySpaceItem.ActiveRental(
                    id = "15:23",
                    microRental =
                        FenteTixRental.EVehicleRental(
                            rental = VehicleRental(
                                rentalProductType = RentalProductType.EScooter,
                                authenticationToken = "ff",
                                authenticationUrl = "ff",
                                refId = "444",
                                vehicleId = null,
                                isReporting = true,
                                startedAt = LocalDateTime.now().minusHours(1),
                                endedAt = null,
                                parkingPhotoUrl = null,
                                maxRentalDurationInSeconds = 150.0,
                                info = "ss",
                                vendor = Vendor.Voi,
                                id = "ggg",
                                availableForCheckout = true,
                                state = VehicleRentalState.Active,
                                endedInError = VehicleRentalErrorCode.Other,
                                cost = RentalCost(
                                    distanceCost = 2.0,
                                    timeCost = 2.0,
                                    unlockCost = 2.0,
                                    allCosts = emptyList(),
                                ),
                            ),
                        ),
                    vehicle =
                        RentalVehicle.EVehicleRental(
                            vehicle = EVehicle(
                                id = "ggg",
                                qrCode = null,
                                isCheckedOut = false,
                                geoPoint =
                                    GeoPoint(
                                        latitude = 0.0,
                                        longitude = 0.0,
                                    ),
                                vendor = Vendor.Voi,
                                batteryLevelPercentage = 40.0,
                                batteryRemainingMeters = 50.0,
                                vehicleType = RentalProductType.EScooter,
                                pricing =
                                    Pricing.PricingPerMinute(
                                        startPrice = 10F,
                                        timePrice = 2F,
                                    ),
                                systemInformation = null,
                                pickupInformation = null,
                            ),
                        ),
                    scooterRange = 50,
                ),
                MySpaceItem.FentetixOptions(showFentetixOptions = true),
                MySpaceItem.MySpaceSituation(
                    text = "Bad weather is causing stuff",
                    situations =
                        listOf(
                            SituationSamples.sampleSituation,
                        ),
                    messageType = MessageType.DANGER_CRITICAL,
                ),
                MySpaceItem.DemandResponsiveTransportActiveTrip(
                    trip = DemandResponsiveTransportTestData.bookedTrip,
                    tileState =
                        no.calvadex.app.feature.peltalin.myspace.items.composable.drt
                            .DrtTileState
                            .toTripState(DemandResponsiveTransportTestData.bookedTrip)!!,
                ),
            )
        val order = randomSortOrder()
        MySpacePeekSheet(
            greeting = "Good morning, Mary-Jane",
            sheetItems = items.sortedWith(order),
            sheetScrollState = remember { ScrollState(0) },
            emitEvent = remember { { _: HomeEvent -> } },
            modifier = Modifier,
        )
    }
}
