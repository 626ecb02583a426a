package no.calvadex.reise.util.listener;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import no.calvadex.reise.model.Place;
import no.calvadex.reise.persistence.RecentPlaces;
import no.calvadex.reise.util.FragmentUtil;
import no.calvadex.reise.util.IntentUtil;
import no.calvadex.reise.util.Keyboard;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.adapter.PlaceAdapter;

/**
 * Determines which actions to take when clicking an item in the place list
 */
public class OnPlaceClickListener implements View.OnClickListener {

    protected Place place;
    protected FragmentActivity activity;
    protected PlaceAdapter.PlacesType placesType;

    /**
     * @param context the activity from which the place is clicked
     * @param place   the place that has been clicked
     * @param placesType type used to determine parameters in data requests.
     *                   null value indicates that we're selecting target, i.e. not selecting from a list of stops
     */
    public OnPlaceClickListener(FragmentActivity context, Place place, PlaceAdapter.PlacesType placesType) {
        this.place = place;
        this.activity = context;
        this.placesType = placesType;
    }

    /**
     * A null placesType makes onClick travel to the place instead of opening a stop list.
     */
    public OnPlaceClickListener(FragmentActivity context, Place place) {
        this(context, place, null);
    }

    /**
     * Stores the place as recent and opens it, its stop list or a travel to it
     */
    @Override
    public void onClick(View v) {
        // Stored as recent before navigating, for every place type.
        new RecentPlaces(activity).addRecentPlace(place);

        // Type 0 handles its own click. Otherwise a non-null placesType opens the stop list, and
        // null travels to the place.
        if (place.type == 0) {
            place.onClick(activity);
        } else if (placesType != null) {
            Intent intent = IntentUtil.createStopListActivityIntent(activity, place, placesType);
            activity.startActivity(intent);
        } else {
            FragmentUtil.travelTo(activity, place);
        }

        // Runs on every branch, after navigation has started.
        Keyboard.hideKeyboard(activity, v);
        reportClick();
    }

    /**
     * An UnsupportedOperationException while building or sending the event is dropped. The click
     * has already been handled, so a reporting failure never blocks navigation.
     */
    protected void reportClick() {
        try{
            new RuterAnalyticsTracker(activity).registerEvent(place.getGAClickEvent(activity, placesType));
        } catch (UnsupportedOperationException e) {
            // ignored
        }
    }
}
