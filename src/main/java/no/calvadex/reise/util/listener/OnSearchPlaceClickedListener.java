/*
 * Extends the place click listener for search results and chooses among three actions by the
 * Place's type and the chooseStop flag. A type 3 place without a house number opens the
 * house-number activity for a result. When chooseStop is set, types 1, 2 and 3 open the stop list
 * for a result. Otherwise the place goes straight to the callback. Results return to the activity
 * under the request codes SearchFragment.HOUSE_NUMBER_REQUEST and StopListActivity.PLACE_REQUEST.
 * Unlike the parent, this listener neither records recent places nor hides the keyboard.
 */
package no.calvadex.reise.util.listener;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import no.calvadex.reise.model.Place;
import no.calvadex.reise.ui.activity.StopListActivity;
import no.calvadex.reise.ui.fragment.SearchFragment;
import no.calvadex.reise.util.IntentUtil;
import no.calvadex.reise.util.adapter.PlaceAdapter;
import no.calvadex.reise.util.interfaces.OnSearchPlaceClickedCallBack;

/**
 * Screen record GA event also manages navigation
 */
public class OnSearchPlaceClickedListener extends OnPlaceClickListener {

    private final OnSearchPlaceClickedCallBack onSearchPlaceClickedCalBack;
    private final boolean chooseStop;

    /**
     * @param activity
     * @param place   the place that has been clicked
     * @param placesType type used to determine parameters in data requests.
     * @param onSearchPlaceClickedCallBack callback
     */
    public OnSearchPlaceClickedListener(FragmentActivity activity, Place place, PlaceAdapter.PlacesType placesType,
                                        OnSearchPlaceClickedCallBack onSearchPlaceClickedCallBack, boolean chooseStop) {
        super(activity, place, placesType);
        this.onSearchPlaceClickedCalBack = onSearchPlaceClickedCallBack;
        this.chooseStop = chooseStop;
    }

    @Override
    public void onClick(View v) {
        // A null place turns the click into a no-op, and no analytics report is sent either.
        if (place != null) {
            // This branch is checked first, so a type 3 place without a house number asks for one
            // even when chooseStop is set.
            if (place.type == 3 && place.houseNumber == null) {
                Intent intent = IntentUtil.createHouseNumberActivityIntent(activity, place, chooseStop, placesType);
                activity.startActivityForResult(intent, SearchFragment.HOUSE_NUMBER_REQUEST);
            } else if (chooseStop && (place.type == 1 || place.type == 3 ||
                    place.type == 2)){
                Intent intent = IntentUtil.createStopListActivityIntent(activity, place, placesType);
                activity.startActivityForResult(intent, StopListActivity.PLACE_REQUEST);
            } else {
                onSearchPlaceClickedCalBack.onSearchPlaceClicked(place);
            }

            reportClick();
        }
    }
}
