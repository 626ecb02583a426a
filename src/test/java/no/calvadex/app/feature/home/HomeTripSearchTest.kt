/*
 * Drives home's trip and departure searches end to end under Robolectric. The search activity that
 * home starts for a result is built by hand and typed into, and its pick is fed back with
 * receiveResult. The outcome is read from the BottomSheetState route that Koin holds, or from the
 * screens that follow. AppBackendStandIn is seeded with places, stops, lines and tickets before
 * the application is created, and the device's position comes from the shadow LocationManager
 * through grantPosition and movesTo. The choreographer stays paused throughout, so frames arrive
 * only as idle moves the looper clock, and clickable climbs from a matched node to the ancestor
 * that takes the tap.
 */
package no.calvadex.app.feature.home

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import no.calvadex.app.AppResources
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.peltalin.sheet2.component.SheetRoute
import no.calvadex.app.feature.search.results.SearchActivity
import no.calvadex.app.feature.ticket.addzones.TicketAddZonesEntryPointFragment
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.lib.data.search.SearchRepository
import search.history.HistorySource
import search.history.SearchHistoryEntry
import no.calvadex.app.feature.travel.suggestions.filter.ui.TravelSuggestionsFilterActivity
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import travel.model.Trip

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeTripSearchTest {
    /**
     * JUnit makes a new instance for each test, so every test starts its own backend with only the
     * data it seeds.
     */
    private val backend = AppBackendStandIn().start()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    // frames come only as the clock moves on, so the save button's looping bounce lets the looper go idle
    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun tearDown() {
        // Tears down every activity a test built, search and filter activities included.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        // The unmerged tree keeps each text or description on the node that declares it, not on
        // its clickable ancestor. This is why matching a node and climbing to a clickable parent
        // are separate steps.
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    /**
     * 200 ms of looper time. With the 16 ms frame delay from setUp that is twelve frames, and
     * every task due within the span runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun clickable(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        var node = nodes(view).firstOrNull(match)
        // Climbs parents until one has OnClick. The result is null when nothing matches or no
        // ancestor is clickable.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    private fun awaitClickable(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        // Up to 200 rounds of 200 ms looper time and 50 ms real sleep, at least 10 seconds in all;
        // once a node is found, the remaining rounds do nothing.
        repeat(200) {
            if (found == null) {
                idle()
                Thread.sleep(50)
                found = clickable(view, match)
            }
        }
        // The failure lists each node's text or, when it has none, its content description.
        return found ?: error("Nothing clickable matches; shown: " + nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) ?: it.config.getOrNull(SemanticsProperties.ContentDescription) })
    }

    /**
     * Descriptions are joined with a comma and a space, and the result is empty when the node has
     * none.
     */
    private fun description(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString()

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString()

    /** The device's position, as the location service gives it, once home has started. */
    private fun grantPosition() {
        // Asking for the context creates the lazy application, so callers install the key store
        // first. Tests call this before building home, so the permission and the enabled provider
        // are in place from its first start.
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    private fun movesTo(latitude: Double, longitude: Double) {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // simulateLocation hands the fix to the GPS provider's registered listeners, and idle then
        // lets the app process the update on the main looper.
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
        idle()
    }

    /** Home's search box, to field: the query's result named [name] is chosen and handed back to home. */
    private fun searchDestination(home: HomeScreenActivity, query: String, name: String) {
        // No wait precedes this lookup, so !! fails at once if the hint is not shown yet.
        clickable(home.window.decorView) { n -> text(n) == home.getString(R.string.search_card_hint) }!!.config[SemanticsActions.OnClick].action!!()
        idle()
        // The intent home started for a result; receiveResult below must send back this same
        // intent.
        val started = shadowOf(home).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().also { controllers += it }.get()
        idle()
        // The first node that accepts SetText is the query field.
        nodes(search.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(query))
        // A result row exposes its content in its description, which starts with the place's name.
        awaitClickable(search.window.decorView) { description(it).startsWith(name) }.config[SemanticsActions.OnClick].action!!()
        idle()
        // Passing the same intent lets home match the result to its request; the code and data are
        // whatever the search set when the pick finished it.
        shadowOf(home).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        idle()
    }

    /** The trip of the details sheet opened by tapping the suggestion whose description has [described]. */
    private fun openSuggestion(home: HomeScreenActivity, described: String): Trip {
        // Substring match: a suggestion's description holds the mode summary among other details.
        awaitClickable(home.window.decorView) { described in description(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
        // The cast throws unless tapping the suggestion moved the sheet to TravelDetails.
        return (GlobalContext.get().get<BottomSheetState>().currentRoute as SheetRoute.TravelDetails).travelDetailsParameters.initialTrip
    }

    @Test
    fun theSearchBoxsToFieldOpensTheSearchAndTheChosenStopOpensTheTripSuggestionsSheetFromHere() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        idle()

        val hint = app.getString(R.string.search_card_hint)
        // Matches a node with any text equal to the hint, then climbs to its clickable parent.
        clickable(home.window.decorView) { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == hint } }!!
            .config[SemanticsActions.OnClick].action!!()
        idle()
        val started = shadowOf(home).nextStartedActivityForResult
        // The search must be started for a result from home, not as a plain activity.
        assertEquals(SearchActivity::class.java.name, started.intent.component?.className)

        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().also { controllers += it }.get()
        idle()
        nodes(search.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("station"))
        var stop: SemanticsNode? = null
        // Its own wait: up to 100 rounds, each 200 ms of looper time and 50 ms of sleep. Past
        // that, stop stays null and the !! below fails.
        repeat(100) {
            if (stop == null) {
                idle()
                Thread.sleep(50)
                stop = clickable(search.window.decorView) { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith("Central Station") } }
            }
        }
        stop!!.config[SemanticsActions.OnClick].action!!()
        idle()

        // Feeding the pick back to home is what opens the suggestions sheet read below.
        shadowOf(home).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        idle()
        // the sheet the travel tab shows on top (either sheet host): the stop is the trip's destination, from the user's position (no start chosen)
        val route = GlobalContext.get().get<BottomSheetState>().currentRoute as SheetRoute.TravelSuggestions
        // from is null because the search filled in only the destination.
        assertEquals(listOf(null, "Central Station"), listOf(route.initialPlaceToPlace.from?.name, route.initialPlaceToPlace.to?.name))
    }

    /**
     * Texts and content descriptions together, so a match can hit either one.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    @Test
    fun aPlacePickedInTheSearchIsKeptInItsHistoryAndListedWhenTheSearchIsOpenedAgainWithNothingTyped() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        idle()
        val hint = app.getString(R.string.search_card_hint)
        // Each call opens the search from home's hint and returns a newly built search activity,
        // taking one started-for-result intent each time.
        fun openSearch(): SearchActivity {
            awaitClickable(home.window.decorView) { hint in texts(it) }.config[SemanticsActions.OnClick].action!!()
            idle()
            val started = shadowOf(home).nextStartedActivityForResult
            return Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().also { controllers += it }.get().also { idle() }
        }

        val first = openSearch()
        nodes(first.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("museum"))
        // The first pick both returns the place and stores it in the history the repository reads.
        awaitClickable(first.window.decorView) { n -> texts(n).any { it.startsWith("City Museum") } }.config[SemanticsActions.OnClick].action!!()
        idle()
        // Reads the place-search history straight from the repository; the cast expects every
        // entry to be a place search.
        assertEquals(listOf("City Museum"), GlobalContext.get().get<SearchRepository>().createSearchPager(HistorySource.PlaceSearch).getEntries().map { (it as SearchHistoryEntry.PlaceSearch).place.name })

        // opened again, nothing typed: the pick is listed (not the empty state) and picking it again returns it
        val again = openSearch()
        // Nothing is typed this time, so the museum row can only come from the history list.
        awaitClickable(again.window.decorView) { n -> texts(n).any { it.startsWith("City Museum") } }.config[SemanticsActions.OnClick].action!!()
        idle()
        // The empty-state text is absent, which shows the history list took its place.
        assertEquals(false, nodes(again.window.decorView).any { app.getString(R.string.search_empty_state) in texts(it) })
        // The second pick's result carries the SearchResult parcelable under RESULT_DATA, and its
        // selection item holds the chosen place.
        val picked = shadowOf(again).resultIntent.getParcelableExtra<SearchResult>(SearchActivity.RESULT_DATA)!!.selectionItem
        assertEquals("City Museum", (picked as SearchResult2.TravelSearchResult).search.toPlace?.name)
    }

    // a phone's height: on Robolectric's default 470dp screen the sheet's fixed top (200 px) and its peek leave the list no room
    @Config(qualifiers = "h640dp")
    @Test
    fun theDeparturesTabsSearchOpensTheChosenStopsDeparturesWhoseRowOpensTheDeparturesDetails() {
        // The known place makes the stop findable by search; the stop place gives it one bus quay
        // and one tram quay.
        backend.places += AppBackendStandIn.KnownPlace("NSR:StopPlace:7", "Elm Square", "StopPlace", 59.92, 10.76, "Old town", "RUT:FareZone:4", listOf("Bus", "Tram"))
        backend.stopPlaces += AppBackendStandIn.StopPlace(
            "NSR:StopPlace:7", "Elm Square", 59.92, 10.76,
            listOf(
                AppBackendStandIn.StopQuay("Q:7b", "4", "Bus", listOf(AppBackendStandIn.StopLine("L:54", "54", "Kjelsås", 12))),
                AppBackendStandIn.StopQuay("Q:7t", "3", "Tram", listOf(AppBackendStandIn.StopLine("L:17", "17", "Rikshospitalet", 8))),
            ),
        )
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        idle()
        val tab = app.getString(R.string.search_tab_departures)
        // the sheet hosts each draw the tabs: each tab button is pressed
        nodes(home.window.decorView).filter { tab in texts(it) }.forEach { t ->
            generateSequence(t) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }!!.config[SemanticsActions.OnClick].action!!()
            idle()
        }
        // The node showing All Areas is the one that starts the stop search from the departures
        // tab.
        awaitClickable(home.window.decorView) { "All Areas" in texts(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
        val started = shadowOf(home).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().also { controllers += it }.get()
        idle()
        nodes(search.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("elm"))
        awaitClickable(search.window.decorView) { n -> texts(n).any { it.startsWith("Elm Square") } }.config[SemanticsActions.OnClick].action!!()
        idle()
        // No idle here, because the awaitClickable below advances the looper itself.
        shadowOf(home).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        // the first mode's (tram's) row, then the bus chip's row; the row opens its departure's details
        awaitClickable(home.window.decorView) { "Rikshospitalet" in texts(it) }
        // the chips show a frame after the list
        awaitClickable(home.window.decorView) { "Bus" in texts(it) }
        // Every node showing Bus is tried; the ?. calls skip nodes that have no clickable
        // ancestor.
        nodes(home.window.decorView).filter { "Bus" in texts(it) }.forEach { chip ->
            generateSequence(chip) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        }
        // Only the bus quay's line runs to this destination, so its row appears once the bus chip
        // has switched the list.
        awaitClickable(home.window.decorView) { "Kjelsås" in texts(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
        // The cast throws unless the sheet now shows the departure details.
        val details = GlobalContext.get().get<BottomSheetState>().currentRoute as SheetRoute.DepartureDetails
        // The public code and quay id must be those of the bus line and its quay, not the tram's.
        assertEquals(listOf("54", "Q:7b"), listOf(details.initialDepartureDetails.publicCode, details.quayId))
    }

    @Test
    fun aDestinationPickedOnHomeIsPlannedFromTheDevicesPosition() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // Called before home is built, so the permission and provider are in place at its first
        // start.
        grantPosition()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        // The fix arrives after home has started.
        movesTo(59.9300, 10.7400)

        searchDestination(home, "road", "Station Road 1")
        // The picked address becomes the destination on the suggestions sheet.
        val route = GlobalContext.get().get<BottomSheetState>().currentRoute as SheetRoute.TravelSuggestions
        val here = home.getString(AppResources.StringIds.currentLocationName)
        // The start carries the current-location name and exactly the coordinates that were
        // simulated.
        assertEquals(listOf(here, 59.9300, 10.7400), route.initialPlaceToPlace.from!!.let { listOf(it.name, it.location.latitude, it.location.longitude) })
        // the suggestion is a walk from the device's position to the address
        val walk = openSuggestion(home, home.getString(AppResources.StringIds.walkModeLabel)).legs.single()
        assertEquals(listOf(here, 59.9300, 10.7400, "Station Road 1"), listOf(walk.from.name, walk.from.location.latitude, walk.from.location.longitude, walk.to.name))
    }

    @Test
    fun aPublicTransportTripSavedFromItsDetailsShowsInTheProfilesSavedTrips() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // One tram line serves both stops, so a single-leg ride between them is possible.
        val tram = StopLine("L:13", "13", "Bekkestua", 12)
        backend.stopPlaces += StopPlace("NSR:StopPlace:2", "Harbour Square", 59.9100, 10.7300, listOf(StopQuay("Q:harbour", "C", "Tram", listOf(tram))))
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Central Station", 59.9111, 10.7503, listOf(StopQuay("Q:central", "D", "Tram", listOf(tram))))
        // Creates the application so that Koin exists for the sign-in below.
        ApplicationProvider.getApplicationContext<MainApplication>()
        val authentication = GlobalContext.get().get<AuthenticationRepository>() as AuthenticationRepository2
        val phone = "+4798765432"
        // Signs in the way the login screen does, with the code the backend recorded for this
        // phone.
        runBlocking {
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            authentication.changePassword(phone, backend.outbox.getValue(phone), session)
        }
        grantPosition()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        // A point close to Harbour Square's coordinates; the assertion below expects the tram leg
        // to start there.
        movesTo(59.9104, 10.7309)

        searchDestination(home, "station", "Central Station")
        // Chooses the suggestion whose description names the tram mode.
        val ride = openSuggestion(home, home.getString(R.string.legs_summary_transit_modes, home.getString(R.string.mode_tram)))
        assertEquals(listOf("13", "Harbour Square", "Central Station"), ride.legs.single().let { listOf(it.publicCode, it.from.name, it.to.name) })
        // The save control is found by its content description, not by a text.
        awaitClickable(home.window.decorView) { description(it) == home.getString(R.string.save) }.config[SemanticsActions.OnClick].action!!()
        // once stored, the button removes the trip
        awaitClickable(home.window.decorView) { description(it) == home.getString(R.string.delete_saved_trip) }

        // The profile tab is matched by its exact text.
        awaitClickable(home.window.decorView) { text(it) == home.getString(AppResources.Strings.profileTab) }.config[SemanticsActions.OnClick].action!!()
        awaitClickable(home.window.decorView) { text(it) == home.getString(R.string.profile_menu_saved_trips) }.config[SemanticsActions.OnClick].action!!()
        // Saved trips are labelled origin – destination, and the origin is the current-location
        // name because no start was chosen.
        val saved = "${home.getString(AppResources.StringIds.currentLocationName)} – Central Station"
        // Waits up to 200 rounds for the saved trip to load; the assertion below lists all texts
        // if it never appears.
        repeat(200) { if (nodes(home.window.decorView).none { text(it) == saved }) { idle(); Thread.sleep(50) } }
        assertTrue(nodes(home.window.decorView).map(::text).toString(), nodes(home.window.decorView).any { text(it) == saved })
    }

    @Test
    fun aBusTripThatAHeldTicketCoversInPartOffersItsAdditionalZonesWhoseTapOpensAddZones() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // the bus (leaving on whole minutes) goes from zone 1 into zone 2S; the ticket held, from and to whole minutes, is for zone 1
        val bus = StopLine("L:31", "31", "Ski", 1)
        // The known place gives Ski Square a fare zone different from the one the ticket below
        // holds.
        backend.places += AppBackendStandIn.KnownPlace("NSR:StopPlace:9", "Ski Square", "StopPlace", 59.9000, 10.7700, "Ski", "RUT:FareZone:10", listOf("Bus"))
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Central Station", 59.9111, 10.7503, listOf(StopQuay("Q:1-bus", "A", "Bus", listOf(bus))))
        backend.stopPlaces += StopPlace("NSR:StopPlace:9", "Ski Square", 59.9000, 10.7700, listOf(StopQuay("Q:9-bus", "B", "Bus", listOf(bus))))
        val now = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES)
        // Valid from 5 minutes ago until 3 hours ahead, so it spans the trip; the price is set
        // explicitly.
        backend.tickets += AppBackendStandIn.HeldTicket("t-zone1", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(5), now.plusHours(3), price = 40.0)
        grantPosition()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        // Close to Central Station's coordinates, so the bus leg can start there.
        movesTo(59.9115, 10.7495)
        searchDestination(home, "ski", "Ski Square")
        openSuggestion(home, home.getString(R.string.legs_summary_transit_modes, home.getString(R.string.mode_bus)))

        // Tapping the status that says more zones are needed opens the add-zones flow.
        awaitClickable(home.window.decorView) { text(it) == home.getString(R.string.status_ticket_zone_need_additional) }.config[SemanticsActions.OnClick].action!!()
        // A lambda, so each check reads the fragment manager anew; singleOrNull yields null while
        // there are zero or several such fragments.
        val addZones = { home.supportFragmentManager.fragments.filterIsInstance<TicketAddZonesEntryPointFragment>().singleOrNull() }
        // Up to 200 rounds until the add-zones fragment is added.
        repeat(200) { if (addZones() == null) { idle(); Thread.sleep(50) } }
        assertTrue(home.supportFragmentManager.fragments.toString(), addZones() != null)
    }

    @Test
    fun theModeFilterLeavesOutTheLinesOfTheModesSwitchedOff() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // the bus leaves every minute, the tram every half hour: unfiltered, the bus arrives first
        val bus = StopLine("L:31", "31", "Snaroya", 1)
        val tram = StopLine("L:12", "12", "Majorstuen", 30)
        // Both stops have a bus quay and a tram quay, served by the same two lines.
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Central Station", 59.9111, 10.7503, listOf(StopQuay("Q:1-bus", "A", "Bus", listOf(bus)), StopQuay("Q:1-tram", "B", "Tram", listOf(tram))))
        backend.stopPlaces += StopPlace("NSR:StopPlace:2", "Harbour Square", 59.9100, 10.7300, listOf(StopQuay("Q:2-bus", "E", "Bus", listOf(bus)), StopQuay("Q:2-tram", "F", "Tram", listOf(tram))))
        grantPosition()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        movesTo(59.9115, 10.7495)
        searchDestination(home, "harbour", "Harbour Square")
        val byBus = home.getString(R.string.legs_summary_transit_modes, home.getString(R.string.mode_bus))
        // Waits until the unfiltered search shows a bus suggestion, so the filter changes results
        // that have already arrived.
        awaitClickable(home.window.decorView) { byBus in description(it) }

        // The mode filter opens as its own activity, started for a result.
        awaitClickable(home.window.decorView) { text(it) == home.getString(R.string.all_travel_modes) }.config[SemanticsActions.OnClick].action!!()
        idle()
        val started = shadowOf(home).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(TravelSuggestionsFilterActivity::class.java, started.intent).setup().also { controllers += it }.get()
        idle()
        // the bus row's switch, as the filter's rows hold them
        var busRow: SemanticsNode? = nodes(filter.window.decorView).first { text(it) == filter.getString(R.string.filter_bus) }
        // Searches for a node with a toggleable state: the direct children first, then each
        // child's subtree in turn.
        fun SemanticsNode.switch(): SemanticsNode? = children.firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } ?: children.firstNotNullOfOrNull { it.switch() }
        // Climbs from the label until the subtree under the current node holds a switch.
        while (busRow!!.switch() == null) busRow = busRow.parent
        // Tapping the switch turns the bus mode off.
        busRow.switch()!!.config[SemanticsActions.OnClick].action!!()
        idle()
        // Confirm finishes the filter with its result, which the next line feeds back to home.
        clickable(filter.window.decorView) { text(it) == filter.getString(R.string.confirm) }!!.config[SemanticsActions.OnClick].action!!()
        idle()
        shadowOf(home).receiveResult(started.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)

        // With bus switched off, a tram suggestion is opened.
        val ride = openSuggestion(home, home.getString(R.string.legs_summary_transit_modes, home.getString(R.string.mode_tram)))
        // The only leg is the tram line between the two stops; the bus, which comes first
        // unfiltered, is left out.
        assertEquals(listOf("12", "Central Station", "Harbour Square"), ride.legs.single().let { listOf(it.publicCode, it.from.name, it.to.name) })
    }
}
