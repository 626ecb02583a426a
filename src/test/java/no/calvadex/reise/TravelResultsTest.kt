/*
 * Trip-planning tests against the backend. Most drive the travel planner page through
 * ReiseHost.planTrip, which picks a from-place and a to-place on the search screen and opens
 * TravelResultsActivity. They then check the proposals, the stage screen, the saved-trip reminder,
 * the time and transport dialogs, or the departures from a ride's stop. A choice made in a planner
 * dialog is confirmed before planTrip, so it applies to the search that planTrip sends. proposals
 * and plannerDialog hold shared steps, and each test stops the backend in finally.
 */
package no.calvadex.reise

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.test.core.app.ApplicationProvider
import no.calvadex.reise.model.DepartureGroup
import no.calvadex.reise.model.Place
import no.calvadex.reise.model.Stop
import no.calvadex.reise.model.StreetAddress
import no.calvadex.reise.model.Travel
import no.calvadex.reise.model.TravelSearch
import no.calvadex.reise.network.Backend
import no.calvadex.reise.ui.activity.MainActivity
import no.calvadex.reise.ui.activity.TravelResultsActivity
import no.calvadex.reise.util.TimeUtil
import no.calvadex.reise.util.error.RuterError
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ReiseTestRunner::class)
@Config(application = RuterApplication::class)
class TravelResultsTest {
    /**
     * Builds a point-of-interest place from a name and two coordinates, so a search can be made
     * without going through the search screen.
     */
    private fun place(name: String, x: Double, y: Double) = Place(name, x, y).apply { type = Place.TYPE_POI }

    @Test
    fun aTripSearchListsTheBackendsProposals() {
        val backend = ReiseHost.startBackend()
        try {
            val search = TravelSearch(place("Home", 597000.0, 6643000.0), place("Work", 601000.0, 6645000.0), DateTime.now(), true, true)
            // The search goes straight into the intent under "search", the extra the results
            // activity reads, which skips the planner page.
            val intent = Intent(ApplicationProvider.getApplicationContext(), TravelResultsActivity::class.java).putExtra("search", search)
            val activity = Robolectric.buildActivity(TravelResultsActivity::class.java, intent).setup().get()
            val list = activity.findViewById<ListView>(R.id.travel_alternatives_list)!!
            // The adapter count includes header and footer views, so they are subtracted before
            // checking that at least one proposal has arrived.
            assertTrue(ReiseHost.idleUntil { list.adapter != null && list.adapter.count - list.headerViewsCount - list.footerViewsCount > 0 })
            // The first proposal sits at the first position after the header views.
            val first = list.adapter.getItem(list.headerViewsCount) as Travel
            // The expected shape is a walk, one ride, then a walk.
            assertEquals(listOf("WalkingStage", "TravelStage", "WalkingStage"), first.stages.map { it.javaClass.simpleName })
        } finally {
            backend.stop()
        }
    }

    /** The proposals listed on the results screen, once the backend has answered. */
    private fun proposals(results: TravelResultsActivity): List<Travel> {
        val list = results.findViewById<ListView>(R.id.travel_alternatives_list)!!
        assertTrue(ReiseHost.idleUntil { list.adapter != null && list.adapter.count - list.headerViewsCount - list.footerViewsCount > 0 })
        // The range covers only data positions: it starts after the header views and stops before
        // the footer views.
        return (list.headerViewsCount until list.adapter.count - list.footerViewsCount).map { list.adapter.getItem(it) as Travel }
    }

    @Test
    fun thePlannerPlansFromAStopToAStreetsHouseNumber() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            // Row 1 of "Storgata" is the street, because the backend answers with a stop, a street
            // and an area in that order. pickPlace then takes the street's first house number.
            val results = ReiseHost.planTrip(activity, "Jernbanetorget", 0, "Storgata", 1)
            val search = results.intent.getParcelableExtra<TravelSearch>("search")!!
            assertTrue(search.fromPlace is Stop)
            // The first house number listed for the street is named "1".
            assertEquals("1", (search.toPlace as StreetAddress).houseNumber.name)
            assertEquals(listOf("WalkingStage", "TravelStage", "WalkingStage"), proposals(results).first().stages.map { it.javaClass.simpleName })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aSavedTripsReminderNamesItsDestinationAndDeparture() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            val stages = ReiseHost.openStages(ReiseHost.planTrip(activity, "Jernbanetorget", 0, "Majorstuen", 0))
            // Runs pending main-looper work on the stage screen before its menu item is clicked.
            shadowOf(Looper.getMainLooper()).idle()
            // Marking the trip as a favourite triggers the reminder notification and alarm checked
            // below.
            shadowOf(stages).clickMenuItem(R.id.toggle_favorite)
            val departure = stages.intent.getParcelableExtra<TravelSearch>("search")!!.travel.operationalStages[0].departureTime

            // a trip planned for now leaves within minutes
            assertTrue(Math.abs(departure.millis - System.currentTimeMillis()) < 15 * 60_000)
            val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            // single fails if there is no notification or more than one.
            val notification = notifications.single()
            // The notification's timestamp is the departure of the first ride.
            assertEquals(departure.millis, notification.`when`)
            // The RemoteViews are inflated into a throwaway FrameLayout so their texts can be
            // read.
            val shown = notification.contentView.apply(activity, FrameLayout(activity))
            assertTrue(shown.findViewById<TextView>(R.id.notification_main)!!.text.contains("Majorstuen"))
            assertTrue(shown.findViewById<TextView>(R.id.notification_sub)!!.text.contains(TimeUtil.getMinuteHour(activity, departure)))
            val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            // the reminder shows at once, so no alarm is left for it an hour before the departure
            assertTrue(alarms.none { it.triggerAtTime == departure.minusMinutes(60).millis })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aRidesStopsButtonListsTheStopsBetweenItsEnds() {
        val backend = ReiseHost.startBackend()
        try {
            val stages = ReiseHost.openStages(ReiseHost.planTrip(ReiseHost.startMainActivity(), "Jernbanetorget", 0, "Majorstuen", 0))
            // The stops button is shown only once the stage view has loaded, so its visibility is
            // polled.
            assertTrue(ReiseHost.idleUntil { stages.findViewById<View>(R.id.show_all_stops)?.isShown == true })
            stages.findViewById<View>(R.id.show_all_stops)!!.performClick()
            // Two child views are expected in the stops container after the click.
            assertEquals(2, stages.findViewById<LinearLayout>(R.id.travelStageStops)!!.childCount)
        } finally {
            backend.stop()
        }
    }

    /** The travel planner's dialog that the row [chooser] opens, once shown. */
    private fun plannerDialog(activity: MainActivity, chooser: Int): AlertDialog {
        ReiseHost.openDrawerPage(activity, 3)
        activity.findViewById<View>(chooser)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast assumes the planner builds its dialogs with the support library's AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aTripPlannedToArriveByATimeArrivesByIt() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            val dialog = plannerDialog(activity, R.id.travel_time_chooser)
            dialog.findViewById<View>(R.id.time_picker_arrival)!!.performClick()
            // Sets the hour two hours ahead, wrapping past midnight. For example, at 23:xx, (23 +
            // 2) % 24 gives 1.
            dialog.findViewById<TimePicker>(R.id.timePicker)!!.hour = (DateTime.now().hourOfDay + 2) % 24
            // The dialog is confirmed before planTrip, so the arrival time applies to the search
            // planTrip sends.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val results = ReiseHost.planTrip(activity, "Jernbanetorget", 0, "Majorstuen", 0)
            // In arrival mode, the search's time is the deadline the trips must meet.
            val arriveBy = results.intent.getParcelableExtra<TravelSearch>("search")!!.time
            // the list goes on with earlier and later trips; the one planned arrives by the time, within minutes of it
            assertTrue(proposals(results).any { !it.arrivalTime.isAfter(arriveBy) && it.arrivalTime.isAfter(arriveBy.minusMinutes(10)) })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun thePlannersFieldsShowThePickedPlaces() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            ReiseHost.openDrawerPage(activity, 3)
            ReiseHost.pickPlace(activity, activity.findViewById<View>(R.id.from_button)!!, "Jernbanetorget", 0)
            ReiseHost.pickPlace(activity, activity.findViewById<View>(R.id.to_button)!!, "Majorstuen", 0)
            shadowOf(Looper.getMainLooper()).idle()
            for ((field, name) in listOf(R.id.from_place_text to "Jernbanetorget", R.id.to_place_text to "Majorstuen")) {
                val text = activity.findViewById<TextView>(field)!!
                assertEquals(name, text.text.toString())
                // the field, as tall as the planner sizes it, holds its texts whole
                val row = text.parent as ViewGroup
                // Each visible child must lie between the row's top (0) and its height. A text
                // taller than the row would end below row.height and fail the check.
                assertTrue(text.height > 0 && (0 until row.childCount).map { row.getChildAt(it) }
                    .all { it.visibility != View.VISIBLE || it.top >= 0 && it.bottom <= row.height })
            }
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aPlaceNameWithAnAmpersandIsSearchedWhole() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            ReiseHost.openDrawerPage(activity, 3)
            // The query contains "&", which must reach the search whole rather than being cut at
            // the ampersand.
            ReiseHost.pickPlace(activity, activity.findViewById<View>(R.id.from_button)!!, "Storo & Grefsen", 0)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Storo & Grefsen", activity.findViewById<TextView>(R.id.from_place_text)!!.text.toString())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theTimeDialogsArrivalChoiceCanBeTapped() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            val dialog = plannerDialog(activity, R.id.travel_time_chooser)
            val arrival = dialog.findViewById<RadioButton>(R.id.time_picker_arrival)!!
            val shown = Rect()
            // The visible rectangle's height equals the button's full height only when no part of
            // the button is clipped.
            assertTrue(arrival.height > 0 && arrival.getGlobalVisibleRect(shown) && shown.height() == arrival.height)
            // a finger's tap on its middle
            val at = IntArray(2).also { arrival.getLocationInWindow(it) }
            val x = at[0] + arrival.width / 2f
            val y = at[1] + arrival.height / 2f
            // The events go to the dialog's decor view so they travel through the whole view
            // hierarchy as a real touch would. That way, a view lying over the button would
            // intercept them, which performClick would not reveal.
            dialog.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            dialog.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(arrival.isChecked)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val search = ReiseHost.planTrip(activity, "Jernbanetorget", 0, "Majorstuen", 0).intent.getParcelableExtra<TravelSearch>("search")!!
            // Choosing arrival shows up as "isAfter" set to "false" in the search's request
            // parameters.
            assertEquals("false", search.getParams(activity)["isAfter"])
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aTripsLineIsOneItsDepartureStopServes() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            // single requires the first proposal to have exactly one operational stage.
            val ride = proposals(ReiseHost.planTrip(activity, "Jernbanetorget", 0, "Majorstuen", 0)).first().operationalStages.single()
            var served: List<DepartureGroup>? = null
            // Calls the backend directly for the departures of the ride's departure stop,
            // bypassing the UI.
            Backend.getDeparturesFrom(ride.departurePlace.apiID, ride.departurePlace.name, object : Backend.DeparturesFromStopFetchedCallback {
                override fun onResponse(departureGroups: ArrayList<DepartureGroup>, serverTime: DateTime?) { served = departureGroups }
                override fun onError(error: RuterError) {}
            })
            assertTrue(ReiseHost.idleUntil { served != null })
            // The ride's transport type is converted with stopTypeToDepartureType so it can be
            // compared with the departure group's type.
            assertTrue(served!!.any { it.lineName == ride.lineName && it.transportationType == DepartureGroup.stopTypeToDepartureType(ride.transportationType) })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aModeLeftOutInTheSettingsIsLeftOutOfTheTrips() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            val dialog = plannerDialog(activity, R.id.travel_transport_type_chooser)
            // the first row is the bus
            dialog.findViewById<LinearLayout>(R.id.transport_filter_container)!!.getChildAt(0).performClick()
            // The dialog is confirmed before planning, so the changed transport filter applies to
            // the search.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val rides = proposals(ReiseHost.planTrip(activity, "Jernbanetorget", 0, "Majorstuen", 0)).flatMap { it.operationalStages }
            // isNotEmpty keeps the test from passing when no rides come back at all.
            assertTrue(rides.isNotEmpty() && rides.none { DepartureGroup.stopTypeToDepartureType(it.transportationType) == DepartureGroup.TYPE_BUS })
        } finally {
            backend.stop()
        }
    }
}
