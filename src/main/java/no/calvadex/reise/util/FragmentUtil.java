/*
 * Navigation helpers that open the departures, departure-detail, map and travel screens. When the
 * given context is MainActivity, fragments are switched in place; otherwise a new MainActivity or
 * travel-results intent is started with the place in its extras.
 */
package no.calvadex.reise.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import no.calvadex.reise.R;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.activity.TravelResultsActivity;
import no.calvadex.reise.util.positioning.LocationProvider;

import org.joda.time.DateTime;

public class FragmentUtil {

	public static void startDetailedDeparturesFragment(MainActivity activity, DepartureGroup group, int expandedDepartureIndex) {

		RuterAnalyticsTracker analytics = new RuterAnalyticsTracker(activity);
		// Records an analytics event before navigating.
		analytics.registerEvent(R.string.screen_title_stop, R.string.event_action_show_route);


		Bundle bundle = BundleUtil.createDetailedDeparturesBundle(group, expandedDepartureIndex);
		// A failed fragment commit throws IllegalStateException; it is logged, and the switch is
		// dropped instead of crashing.
		try {
			activity.switchToFragmentWithExtra(8, bundle, false);
		} catch (IllegalStateException e) {
			Log.e("FragmentUtil", "startDetailedDeparturesFragment(): Commit fragment failed.");
		}
	}

	public static void showPlaceInMap(Context context, Place place) {
		// Inside MainActivity the place goes straight to the fragment switch; elsewhere it travels
		// in a map bundle to a fresh MainActivity.
		if (context instanceof MainActivity) {
			((MainActivity) context).switchToFragmentWithExtra(
					2, place, false);
		} else {
			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtras(BundleUtil.createMapBundle(place));
			context.startActivity(intent);
		}
	}

	public static void travelTo(Context context, Place destinationPlace) {
		DateTime now = DateTime.now();
		// The search runs from the device's current location to the destination, starting now, and
		// the search object travels as the "search" extra.
		Place currentLocation = LocationProvider.getMyLocation(context);
		TravelSearch travelSearch = new TravelSearch(currentLocation, destinationPlace, now, true, true);

		Intent intent = new Intent(context, TravelResultsActivity.class);
		intent.putExtra("search", travelSearch);
		context.startActivity(intent);
	}

	public static void showDepartures(Context context, Place fromStop) {
		if (context instanceof MainActivity) {
			((MainActivity) context).switchToFragmentWithExtra(4, fromStop, false);
		} else {
			// Outside MainActivity, the intent carries the stop in the departures bundle.
			Intent intent = IntentUtil.createDeparturesFragmentIntent(context, fromStop);
			context.startActivity(intent);
		}
	}
}
