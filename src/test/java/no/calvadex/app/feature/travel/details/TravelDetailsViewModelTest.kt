/*
 * Tests TravelDetailsViewModel against an AppBackendStandIn backend. Trips are planned through
 * TravelRepositoryImpl over a GraphQL client on the backend's port, and the plan is foot-only.
 * Tests that need transit reshape the walk with copy into a bus ride with chosen zones or line
 * data. The view model is built positionally, with collaborators the test does not exercise filled
 * by blank() proxies. The ticket and store-trip repositories come from a per-instance Koin
 * application over the same backend. Results that arrive asynchronously are awaited by polling:
 * idle the main looper, sleep 50 ms, and repeat up to 100 times. Events are gathered by a
 * collector on the Unconfined dispatcher, started before the action that emits them. tearDown
 * closes Koin before stopping the backend.
 */
package no.calvadex.app.feature.travel.details

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.TransitRepository
import app.feature.travel.TravelDetailsParameters
import appbackend.AppBackendStandIn
import geo.stops.StopGraphQlRepository
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import java.time.OffsetDateTime
import app.result.LoadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.DeviceClock
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.travel.trip.FollowLiveVehicleButtonUseCase
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.data.accessibility.accessibilityDataModule
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.toUtcOffsetDateTime
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.storetrip.StoreTripRepository
import no.calvadex.lib.data.storetrip.storeTripModule
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.data.travel.TravelRepositoryImpl
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.weather.WeatherRepository
import no.calvadex.lib.data.travel.model.TripTicketState
import no.calvadex.lib.data.zone.ZoneV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import travel.model.MainMode
import travel.model.TransportMode

@RunWith(RobolectricTestRunner::class)
class TravelDetailsViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A Koin application private to this instance, never started globally. androidContext gives
     * the modules the app context. The inline module binds the GraphqlClient, Json and UserPrefs
     * that the store-trip, ticket and accessibility modules resolve, all pointed at this test's
     * backend.
     */
    private val koin = koinApplication {
        androidContext(context)
        modules(storeTripModule, ticketModule, accessibilityDataModule, module {
            single<GraphqlClient> { StandInGraphqlClient(backend.port) }
            single<Json> { Json }
            single<UserPrefs> { SharedPrefsUserPreferences(context, Json) }
        })
    }

    // An interface whose methods do nothing and answer their return type's zero.
    private inline fun <reified T> blank(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        })

    @After
    fun tearDown() {
        // Koin closes first, so nothing it built is left calling the backend after the backend
        // stops.
        koin.close()
        backend.stop()
    }

    @Test
    fun aStandInTripShowsItsLegsAndIsStoredForTheSignedInUser() {
        val signedIn = object : LoginStateProvider {
            override fun getLoginState() = LoginState.LOGGED_IN
            override fun isAuthenticated() = true
        }
        val client = StandInGraphqlClient(backend.port)
        val travel = TravelRepositoryImpl(TransitRepository(client), signedIn)
        val at = LocalDateTime.now().plusHours(1)
        val trip = runBlocking {
            // Asks for a foot-only trip from Parken to Torget, an hour ahead. Planning suspends,
            // so it runs under runBlocking, and getOrThrow fails the test on an error result.
            travel.planTripV3(null, Place("", "Parken", GeoPoint(59.9210, 10.7500)), Place("", "Torget", GeoPoint(59.9120, 10.7500)),
                listOf(DirectMode.Foot), null, null, TimeAdjustments(at.toUtcOffsetDateTime()), true, "travel", 0)
        }.getOrThrow().trips.first()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val prefs = SharedPrefsUserPreferences(context, Json)
        // The store-trip repository comes from Koin, so the assertion at the end reads back
        // through the same instance the view model saved through.
        val stored = koin.koin.get<StoreTripRepository>()
        val viewModel = TravelDetailsViewModel(
            TravelDetailsParameters(trip, false, "arguments", trip.encodedTrip, null, null, null),
            WeatherRepository(StopGraphQlRepository(client)), resources, blank(), blank(), prefs, blank(), blank(), BottomSheetState(),
            stored, signedIn, blank(), travel, DeviceClock(), blank(),
            TicketPurchaseUseCase(blank(), blank(), blank(), resources, blank(), blank(), prefs), blank(), MapState(),
            FollowLiveVehicleButtonUseCase(blank()), blank(), blank(),
        )

        // single() requires exactly one item, and the foot-only plan yields one walking item that
        // carries both place names.
        val walk = viewModel.uiState.value.items.single() as TravelDetailsItem.WalkingOrCycling
        assertEquals(listOf("Parken", "Torget"), listOf(walk.departureName, walk.arrivalName))

        viewModel.onSaveTripClicked(false)
        // Up to 100 passes of about 50 ms each. Once the stored trip id appears, the remaining
        // passes do nothing.
        repeat(100) {
            if (viewModel.uiState.value.storedTripId == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        assertEquals(trip.id, viewModel.uiState.value.storedTripId)
        // Reads the user's stored trips back from the backend. The cast throws if the refresh did
        // not succeed, so the test fails.
        assertEquals(listOf(trip.id), runBlocking { (stored.refreshStoreTrips() as Outcome.Success).data.map { it.id } })
    }

    @Test
    fun theTripsValidTicketMessageOpensThatTicketsDetails() {
        val client = StandInGraphqlClient(backend.port)
        val signedOut = object : LoginStateProvider {
            override fun getLoginState() = LoginState.ANONYMOUS
            override fun isAuthenticated() = false
        }
        val travel = TravelRepositoryImpl(TransitRepository(client), signedOut)
        val trip = runBlocking {
            travel.planTripV3(null, Place("", "Parken", GeoPoint(59.9210, 10.7500)), Place("", "Torget", GeoPoint(59.9120, 10.7500)),
                listOf(DirectMode.Foot), null, null, TimeAdjustments(LocalDateTime.now().plusHours(1).toUtcOffsetDateTime()), true, "travel", 0)
        }.getOrThrow().trips.first().let { walk ->
            // the stand-in plans walks only: the walk becomes a bus ride within zone 4, which the held "ticket-1" covers all along
            val zone = ZoneV2("RUT:FareZone:4", "4")
            walk.copy(tripType = MainMode.PublicTransport, legs = walk.legs.map { leg ->
                leg.copy(transportModeDetails = leg.transportModeDetails.copy(transportMode = TransportMode.Bus), authorityId = "RUT:Authority:RUT",
                    from = leg.from.copy(zoneV2 = zone), to = leg.to.copy(zoneV2 = zone))
            })
        }
        // The ticket runs from 5 minutes ago to 3 hours ahead, so it spans the trip planned an
        // hour from now.
        backend.tickets += AppBackendStandIn.HeldTicket("ticket-1", "Single ticket", listOf("RUT:FareZone:4"), OffsetDateTime.now().minusMinutes(5), OffsetDateTime.now().plusHours(3))
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val prefs = SharedPrefsUserPreferences(context, Json)
        // The ticket repository and two other collaborators come from Koin, so ticket lookups
        // reach the backend that holds ticket-1. The untyped get() calls take their types from the
        // parameters they fill.
        val viewModel = TravelDetailsViewModel(
            TravelDetailsParameters(trip, false, "arguments", trip.encodedTrip, null, null, null),
            WeatherRepository(StopGraphQlRepository(client)), resources, blank(), koin.koin.get<TicketRepository2>(), prefs, blank(), blank(), BottomSheetState(),
            koin.koin.get(), signedOut, blank(), travel, DeviceClock(), koin.koin.get(),
            TicketPurchaseUseCase(blank(), blank(), blank(), resources, blank(), blank(), prefs), blank(), MapState(),
            FollowLiveVehicleButtonUseCase(blank()), blank(), blank(),
        )
        val events = mutableListOf<TravelDetailsAction>()
        // With Unconfined, the collector subscribes at once, so events emitted while the view
        // model loads are not missed.
        val collector = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.events.collect { events += it } }
        // The ticket message loads on its own after construction; this waits for it to reach Done.
        repeat(100) { if (viewModel.uiState.value.ticketForTripMessage !is LoadResult.Done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        (viewModel.uiState.value.ticketForTripMessage as LoadResult.Done).data.onClick!!()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling stops the GlobalScope collector from outliving the test.
        collector.cancel()
        assertEquals(listOf(TravelDetailsAction.OpenTicketDetails("ticket-1")), events)
    }

    @Test
    fun aTripPartlyInAHeldTicketsZonesOpensAddZonesOnThatTicketOrTheChoiceBetweenSeveralSuch() {
        val client = StandInGraphqlClient(backend.port)
        val signedOut = object : LoginStateProvider {
            override fun getLoginState() = LoginState.ANONYMOUS
            override fun isAuthenticated() = false
        }
        val travel = TravelRepositoryImpl(TransitRepository(client), signedOut)
        val trip = runBlocking {
            travel.planTripV3(null, Place("", "Parken", GeoPoint(59.9210, 10.7500)), Place("", "Torget", GeoPoint(59.9120, 10.7500)),
                listOf(DirectMode.Foot), null, null, TimeAdjustments(LocalDateTime.now().plusHours(1).toUtcOffsetDateTime()), true, "travel", 0)
        }.getOrThrow().trips.first().let { walk ->
            // the walk becomes a bus ride from zone 4 into zone 2S; the held tickets cover zone 4 only
            walk.copy(tripType = MainMode.PublicTransport, legs = walk.legs.map { leg ->
                leg.copy(transportModeDetails = leg.transportModeDetails.copy(transportMode = TransportMode.Bus), authorityId = "RUT:Authority:RUT",
                    from = leg.from.copy(zoneV2 = ZoneV2("RUT:FareZone:4", "4")), to = leg.to.copy(zoneV2 = ZoneV2("RUT:FareZone:10", "2S")))
            })
        }
        // The assertion below expects the add-zones offer's total price to equal this 40.0.
        backend.tickets += AppBackendStandIn.HeldTicket("ticket-1", "Single ticket", listOf("RUT:FareZone:4"), OffsetDateTime.now().minusMinutes(5), OffsetDateTime.now().plusHours(3), price = 40.0)
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val prefs = SharedPrefsUserPreferences(context, Json)
        val viewModel = TravelDetailsViewModel(
            TravelDetailsParameters(trip, false, "arguments", trip.encodedTrip, null, null, null),
            WeatherRepository(StopGraphQlRepository(client)), resources, blank(), koin.koin.get<TicketRepository2>(), prefs, blank(), blank(), BottomSheetState(),
            koin.koin.get(), signedOut, blank(), travel, DeviceClock(), koin.koin.get(),
            TicketPurchaseUseCase(blank(), blank(), blank(), resources, blank(), blank(), prefs), blank(), MapState(),
            FollowLiveVehicleButtonUseCase(blank()), blank(), blank(),
        )
        val events = mutableListOf<TravelDetailsAction>()
        val collector = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.events.collect { events += it } }
        repeat(100) { if (viewModel.uiState.value.ticketForTripMessage !is LoadResult.Done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val message = (viewModel.uiState.value.ticketForTripMessage as LoadResult.Done).data
        // The trip ends in zone 10, outside ticket-1's zone 4, so the message asks for additional
        // zones.
        assertEquals(TripTicketState.ADDITIONALZONESNEEDED, message.state)

        // one such ticket: add zones opens on it, for the zone it lacks
        message.onClick!!()
        // Waits for the first event emitted by the click.
        repeat(100) { if (events.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val offer = (events.single() as TravelDetailsAction.OpenTicketAddZones).additionalZoneOffer
        // zonesNeeded lists only zone 10, the single zone the ticket lacks for the trip.
        assertEquals("ticket-1" to listOf("RUT:FareZone:10"), offer.ticket.id to offer.zonesNeeded.map { it.id })
        // On failure the message shows the whole ticket offer.
        assertTrue(offer.ticketOffer.toString(), offer.ticketOffer.totalPrice.amount == 40.0)

        // two such tickets: the choice between them opens
        backend.tickets += AppBackendStandIn.HeldTicket("ticket-2", "Single ticket", listOf("RUT:FareZone:4"), OffsetDateTime.now().minusMinutes(1), OffsetDateTime.now().plusHours(2))
        // The same message is clicked again after a second zone-4 ticket is added. The view model
        // is expected to look up the held tickets at click time, because the outcome changes from
        // add zones to a choice.
        message.onClick!!()
        // Waits until the second event has arrived.
        repeat(100) { if (events.size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        collector.cancel()
        // The selector offers both tickets in the order ticket-1, ticket-2.
        assertEquals(listOf("ticket-1", "ticket-2"), (events.last() as TravelDetailsAction.OpenBaseTicketsSelector).offers.map { it.ticket.id })
    }

    @Test
    fun aRideWithoutADestinationDisplayIsNamedByItsLineAlone() {
        val client = StandInGraphqlClient(backend.port)
        val signedOut = object : LoginStateProvider {
            override fun getLoginState() = LoginState.ANONYMOUS
            override fun isAuthenticated() = false
        }
        val travel = TravelRepositoryImpl(TransitRepository(client), signedOut)
        val trip = runBlocking {
            travel.planTripV3(null, Place("", "Parken", GeoPoint(59.9210, 10.7500)), Place("", "Torget", GeoPoint(59.9120, 10.7500)),
                listOf(DirectMode.Foot), null, null, TimeAdjustments(LocalDateTime.now().plusHours(1).toUtcOffsetDateTime()), true, "travel", 0)
        }.getOrThrow().trips.first().let { walk ->
            // the walk becomes a ride on line 31, which the API gives no destination display
            walk.copy(tripType = MainMode.PublicTransport, legs = walk.legs.map { leg ->
                leg.copy(transportModeDetails = leg.transportModeDetails.copy(transportMode = TransportMode.Bus), publicCode = "31", destinationDisplay = null)
            })
        }
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val prefs = SharedPrefsUserPreferences(context, Json)
        val viewModel = TravelDetailsViewModel(
            TravelDetailsParameters(trip, false, "arguments", trip.encodedTrip, null, null, null),
            WeatherRepository(StopGraphQlRepository(client)), resources, blank(), koin.koin.get<TicketRepository2>(), prefs, blank(), blank(), BottomSheetState(),
            koin.koin.get(), signedOut, blank(), travel, DeviceClock(), koin.koin.get(),
            TicketPurchaseUseCase(blank(), blank(), blank(), resources, blank(), blank(), prefs), blank(), MapState(),
            FollowLiveVehicleButtonUseCase(blank()), blank(), blank(),
        )

        // single() fails unless exactly one transit header is built from the reshaped legs.
        val header = viewModel.uiState.value.items.filterIsInstance<TravelDetailsItem.TransitHeader>().single()
        // With no destination display, the header name is the line's public code alone.
        assertEquals("31", header.lineName)
    }
}
