/*
 * Holds one composable value that renders the full My Space sheet content with fixed sample data.
 * When it runs, it creates a starting place named Your location at latitude and longitude 0.0. It
 * then builds five MySpaceItem entries: the same e-scooter rental and vehicle as the peek sample,
 * the rental options flag, the favourites entry, a critical situation message and a booked
 * demand-responsive trip. These are reordered by the comparator from randomSheetSortOrder and
 * passed to MySpaceSheetContent. Alongside them go the trip tab as the selected tab, no
 * destination place, a remembered scroll state and a callback that ignores every event.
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
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalErrorCode
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import no.renbeto.ds.view.messages.MessageType
import app.compose.search.SearchTab
import app.feature.situation.SituationSamples
import testdata.DemandResponsiveTransportTestData

// Sample content for the full My Space sheet.
internal object MySpaceSheetContentSingletons {
    /**
     * fromPlace and items are created inside the composable body without remember, so each
     * recomposition builds new instances. Each rebuild also re-reads LocalDateTime.now(), which
     * puts the rental start one hour before that run. toPlace is passed as null, matching the
     * nullable destination field in MySpaceViewState. The !! on DrtTileState.toTripState throws a
     * NullPointerException if that call yields null for bookedTrip. sortedWith returns a new
     * sorted list and keeps the listed order among items the comparator ranks equal. remember
     * keeps the ScrollState, which starts at offset 0, and the ignoring callback as the same
     * objects between recompositions.
     */
    val sheetContentLambda: @Composable () -> Unit = {
        val fromPlace =
            Place(
                id = "",
                name = "Your location",
                centroid =
                    GeoPoint(
                        latitude = 0.0,
                        longitude = 0.0,
                    ),
            )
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
                MySpaceItem.FavouriteContent,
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
                        no.calvadex.app.feature.peltalin.myspace.items.composable.drt.DrtTileState
                            .toTripState(DemandResponsiveTransportTestData.bookedTrip)!!,
                ),
            )
        val order = randomSheetSortOrder()
        MySpaceSheetContent(
            selectedTab = SearchTab.TripTab,
            fromPlace = fromPlace,
            toPlace = null,
            sheetItems = items.sortedWith(order),
            sheetScrollState = remember { ScrollState(0) },
            modifier = Modifier,
            emitEvent = remember { { _: HomeEvent -> } },
        )
    }
}
