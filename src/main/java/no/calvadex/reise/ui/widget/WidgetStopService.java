/*
 * Fills a home-screen widget with the favourite stop nearest to the device. An incoming intent
 * supplies the widget id, which is kept in a field and used by every later step, and a location
 * lookup is then started with this service as callback. When a position arrives, the favourites
 * are scanned for the closest stop, the choice is saved for that widget, and stop views are pushed
 * to it. With no widget id nothing happens, while a failed location start, a missing location or
 * no usable favourite replaces the widget with an error layout. Both layouts carry a button that
 * broadcasts an update request for the same widget id.
 */
package no.calvadex.reise.ui.widget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.LocationUpdateCallback;
import no.calvadex.reise.util.positioning.LatLongPair;
import no.calvadex.reise.util.positioning.LocationProvider;

public class WidgetStopService extends IntentService implements LocationUpdateCallback {

	/**
	 * Id of the widget being served. It is set at the start of each handled intent and read by the
	 * location callbacks, the saved-stop mapping and both pending intents, so those must run after
	 * onHandleIntent has set it.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	public WidgetStopService() {
		super("WidgetStopService");
	}

	/**
	 * Only adds a log line; the superclass queues the intent for onHandleIntent on its worker
	 * thread.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		Log.d("WidgetStopService", "onStart()");
		super.onStart(intent, startId);
	}

	@Override
	public void onHandleIntent(Intent intent) {
		// A missing extra yields INVALID_APPWIDGET_ID, in which case no lookup starts and the
		// widget is left unchanged.
		appWidgetId = intent.getIntExtra("no.shortcut.ruter.ui.activity.WIDGET_ID", AppWidgetManager.INVALID_APPWIDGET_ID);

		if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			findUserLocation();
		}
	}

	/**
	 * Tries to find user current location
	 */
	private void findUserLocation() {
		// This service is passed as the callback, so a started lookup ends in onLocationUpdate or
		// onNoLocationAvailable. A false return from updateLocation means no lookup started, and
		// the error header for that error code is shown at once.
		LocationProvider provider = new LocationProvider(getApplicationContext(), this);
		if (!provider.updateLocation()) {
			RuterError error = new RuterError(ErrorUtil.LOCATION_PERMISSION_ERROR_NEARBY);
			showErrorMessage(error.getHeader(getApplicationContext()));
		}
	}

	/**
	 * Find the stop closest to the given position that is also a favorite stop
	 *
	 */
	private void findNearestFavourite(Location location) {
		Favorites favs = new Favorites(getApplicationContext());
		List<Stop> stops = favs.getFavoriteStops();

		Stop nearest = null;
		// Start value for the minimum search. A stop is picked only if its distance is below it,
		// so with no favourites, or none closer than this, nearest stays null and the
		// no-favourites message is shown.
		double nearestDistance = 999999999;
		for (Stop stop : stops) {
			double dist = distanceBetween(location, stop.getLatLng());
			Log.d("WidgetStopService", "My location to " + stop.getMainName() + ": " + dist);
			// The strict comparison keeps the earlier stop on ties; for example, two stops both at
			// 120 leave the first one in the list chosen.
			if (dist < nearestDistance) {
				nearestDistance = dist;
				nearest = stop;
			}
		}

		if (nearest != null) {
			showWidget(nearest);
		} else {
			showErrorMessage(getResources().getString(R.string.widget_stop_nearby_error_no_favourites));
		}
	}

	/**
	 * Updates the widget to show the given stop
	 *
	 */
	private void showWidget(Stop nearest) {
		WidgetPersistence persistence = new WidgetPersistence(getApplicationContext());
		// Stores which stop this widget shows before the views are pushed.
		persistence.saveStopForWidgetId(appWidgetId, nearest);

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		RemoteViews views = createViews(nearest);

		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	/**
	 * Create RemoteViews showing the given stop
	 *
	 */
	protected RemoteViews createViews(Stop stop) {
		RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget_stop_nearby);
		views.setTextViewText(R.id.place_name, stop.getMainName());

		String subTitle = createSubtitle(stop);
		views.setTextViewText(R.id.place_secondary_text, subTitle);

		// Resolves the primary and secondary text colours from the app theme style and sets them
		// explicitly on the views. Indexes 0 and 1 follow the order of the attribute array, 0 is
		// the fallback colour, and the TypedArray is recycled once read.
		TypedArray typedArray = getApplicationContext().getTheme().obtainStyledAttributes(R.style.Theme_RuterMaterial, new int[]{android.R.attr.textColorPrimary, android.R.attr.textColorSecondary});
		int textColorPrimary = typedArray.getColor(0, 0);
		int textColorSecondary = typedArray.getColor(1, 0);
		typedArray.recycle();

		views.setTextColor(R.id.place_name, textColorPrimary);
		views.setTextColor(R.id.place_secondary_text, textColorSecondary);

		Intent showStopIntent = new Intent(getApplicationContext(), MainActivity.class);
		Bundle extras = new Bundle();
		extras.putInt("no.shortcut.ruter.ui.activity.WIDGET_ID", appWidgetId);
		showStopIntent.putExtras(extras);
		// The request code is the widget id, so each widget keeps its own PendingIntent. Intents
		// that differ only in extras count as equal, so with a shared code FLAG_UPDATE_CURRENT
		// would overwrite one widget's id with another's.
		PendingIntent showStopPendingIntent = PendingIntent.getActivity(getApplicationContext(), appWidgetId,
				showStopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		views.setOnClickPendingIntent(R.id.placename_container, showStopPendingIntent);
		views.setOnClickPendingIntent(R.id.widget_update_btn, createUpdateIntent());
		return views;
	}

	@Override
	public void onLocationUpdate(final Location location) {
		Log.d("WidgetStopService", "Location found: " + location);
		findNearestFavourite(location);
	}

	@Override
	public void onNoLocationAvailable(final String message) {
		Log.d("WidgetStopService", "Location error: " + message);
		showErrorMessage(getResources().getString(R.string.widget_stop_nearby_error_location));
	}

	/**
	 * Converts both points to LatLongPair and lets it compute the distance; the result is only
	 * compared against other results of this method.
	 */
	private double distanceBetween(Location loc, LatLng latLng) {
		LatLongPair start = new LatLongPair(loc.getLatitude(), loc.getLongitude());
		LatLongPair end = new LatLongPair(latLng.latitude, latLng.longitude);
		return start.distance(end);
	}

	/**
	 * Builds the tap action for the refresh button: a widget-update broadcast to StopWidget,
	 * flagged as manual and limited to this widget's id, again keyed by the widget id as request
	 * code.
	 */
	private PendingIntent createUpdateIntent() {
		Intent intentUpdate = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this, StopWidget.class);
		intentUpdate.putExtra("no.shortcut.ruter.ui.activity.MANUAL_UPDATE", true);
		intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
		return PendingIntent.getBroadcast(getApplicationContext(), appWidgetId, intentUpdate,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private void showErrorMessage(String message) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		// The error layout still wires up the refresh button, so the user can retry from the error
		// state.
		RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget_stop_nearby_error);
		views.setOnClickPendingIntent(R.id.widget_update_btn, createUpdateIntent());
		views.setTextViewText(R.id.error_text, message);

		TypedArray typedArray = getApplicationContext().getTheme().obtainStyledAttributes(R.style.Theme_RuterMaterial, new int[]{android.R.attr.textColorSecondary});
		int textColorSecondary = typedArray.getColor(0, 0);
		typedArray.recycle();

		views.setTextColor(R.id.error_text, textColorSecondary);
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	/**
	 * Create string to show in subtitle field.
	 *
	 */
	private String createSubtitle(Stop destination) {
		String subTitle = destination.getSubName();
		// The district replaces a null or empty sub name. Example: sub name null, district
		// "Centre", type "Bus" and no secondary type give "Centre, bus".
		if ((subTitle == null || subTitle.isEmpty()) && destination.district != null && !destination.district.isEmpty()) {
			subTitle = destination.district;
		}
		if (subTitle != null && !subTitle.isEmpty()) {
			subTitle += ", ";
		} else {
			subTitle = "";
		}
		String type = destination.getTypeName(getApplicationContext());
		// The type is lower-cased only when it follows a prefix, and the metro type string is
		// never lower-cased. With no sub name or district, the result is just "Bus".
		if (subTitle.length() > 0 && !type.equals(getApplicationContext().getResources().getString(R.string.metro))) {
			type = type.toLowerCase();
		}
		subTitle += type;

		// The secondary type is appended lower-cased after the localised "and" word, for example
		// "North, bus and tram".
		if (!destination.getSecondaryTypeName(getApplicationContext()).isEmpty()) {
			subTitle += " " + getApplicationContext().getResources().getString(R.string.and) + " ";
			subTitle += destination.getSecondaryTypeName(getApplicationContext()).toLowerCase();
		}
		return subTitle;
	}

}
