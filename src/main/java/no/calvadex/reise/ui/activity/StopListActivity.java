/*
 * Shows the stops near a Place passed in the launching intent and lets the user pick one. onCreate
 * binds one observable list to both the layout and the PlaceAdapter, then asks Backend for nearby
 * stops around the place's coordinates. onResponse fills that list when the answer arrives. A
 * click either hands the chosen place back to a caller that started this activity for a result, or
 * opens departures for it.
 */
package no.calvadex.reise.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.databinding.ActivityAreaBinding;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.util.IntentUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.adapter.PlaceAdapter;
import no.calvadex.reise.util.interfaces.OnSearchPlaceClickedCallBack;
import no.calvadex.reise.util.recyclerviewutils.VerticalDividerItemDecoration;

/**
 * Presents a list of stops around a location.
 */
public class StopListActivity extends AppCompatActivity implements Backend.NearbyStopsSearchCallback, OnSearchPlaceClickedCallBack {
    /**
     * Request code used with #startActivityForResult(Intent, int).
     */
    public static final int PLACE_REQUEST = 99;
    /**
     * The name of the chosen {@link Place} in the results.
     */
    public static final String PLACE_RESULT_NAME = "placeResultName";
    /**
     * The {@link Place} representing the search area.
     */
    public static final String PLACE_NAME = "placeName";
    /**
     * The {@link PlaceAdapter.PlacesType} passed as a serializable extra.
     */
    public static final String PLACES_TYPE_NAME = "placesType";
    private final ObservableArrayList<Place> places = new ObservableArrayList<>();
    private PlaceAdapter adapter;
    private PlaceAdapter.PlacesType placesType;
    private RuterAnalyticsTracker tracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding and the adapter below get the same places instance, so one list drives both
        // the layout and the RecyclerView.
        ActivityAreaBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_area);
        binding.setPlaces(places);
        Intent intent = getIntent();
        // The PLACE_NAME extra is required: its main name is read right away, so an intent without
        // it fails here.
        Place area = intent.getParcelableExtra(PLACE_NAME);
        setupActionBar(area.getMainName());
        placesType = (PlaceAdapter.PlacesType) intent.getSerializableExtra(PLACES_TYPE_NAME);
        RecyclerView list = (RecyclerView) findViewById(R.id.stops_list);
        adapter = new PlaceAdapter(this, places);
        adapter.setOnSearchPlaceClickedCallBack(this);
        list.setAdapter(adapter);
        list.addItemDecoration(new VerticalDividerItemDecoration(this));
        tracker = new RuterAnalyticsTracker(this);
        // Starts the search last, after the adapter exists, because the result is delivered to
        // onResponse, which uses the adapter.
        Backend.findNearbyStops(area.getLatLng(), -1, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so coming back to this screen is recorded again.
        tracker.registerSubScreenView(R.string.screen_select_stop);
    }

    private void setupActionBar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onSearchPlaceClicked(Place place) {
        try {
            // A place that cannot build an analytics event throws UnsupportedOperationException;
            // it is ignored so the click still navigates.
            tracker.registerEvent(place.getGAClickEvent(this, placesType));
        } catch (UnsupportedOperationException ignored) {
        }
        // getCallingActivity is non-null only when this activity was started with
        // startActivityForResult, for example with PLACE_REQUEST; then the place goes back under
        // PLACE_RESULT_NAME with RESULT_OK. Otherwise the departures screen is opened for it.
        if (getCallingActivity() != null) {
            Intent searchResultIntent = new Intent();
            searchResultIntent.putExtra(PLACE_RESULT_NAME, place);
            setResult(RESULT_OK, searchResultIntent);
            finish();
        } else {
            Intent intent = IntentUtil.createDeparturesFragmentIntent(this, place);
            startActivity(intent);
        }
    }

    @Override
    public void onResponse(ArrayList<Stop> nearbyStops, long searchTime) {
        // Clears before adding so that a new response replaces the earlier stops instead of being
        // appended to them.
        places.clear();
        places.addAll(nearbyStops);
        adapter.notifyDataSetChanged();
    }
}
