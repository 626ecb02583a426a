/*
 * Hosts a map fragment and a slider fragment and relays map taps between them. The map fragment
 * gets the launching intent's extras as its arguments and reports clicks back to this activity,
 * which forwards travel-stage clicks and empty-space clicks to the slider.
 */
package no.calvadex.reise.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.ui.fragment.MapSliderFragment;
import no.calvadex.reise.ui.fragment.TravelMapFragment;
import no.calvadex.reise.util.CrisisHelper;
import no.calvadex.reise.util.interfaces.OnMapClickedListener;

/**
 * Displays the travel on a map.
 */
public class TravelMapActivity extends AppCompatActivity implements OnMapClickedListener {
    private TravelMapFragment mapFragment;
    private MapSliderFragment mapSliderFragment;
    private CrisisHelper crisisHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_map);
        Bundle extras = getIntent().getExtras();
        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction transaction = mgr.beginTransaction();
        // Both fragments are created anew on every onCreate; replace swaps out any fragment
        // already in the containers, including ones restored after the activity is recreated.
        mapFragment = new TravelMapFragment();
        mapFragment.setArguments(extras);
        mapSliderFragment = new MapSliderFragment();
        mapFragment.setOnMapClickedListener(this);
        transaction.replace(R.id.map_fragment, mapFragment);
        transaction.replace(R.id.map_slider_fragment, mapSliderFragment);
        transaction.commit();
        // The CrisisHelper is built only when the crisesEnabled boolean resource is true;
        // otherwise the field stays null.
        if (getResources().getBoolean(R.bool.crisesEnabled)) {
            crisisHelper = new CrisisHelper(this);
        }
    }

    @Override
    public void onPlaceClicked(Place place) {
    }

    @Override
    public void onTravelClicked(TravelStage travelStage, Place place) {
        mapSliderFragment.onTravelClicked(travelStage, place);
    }

    @Override
    public void onNothingClicked() {
        mapSliderFragment.onNothingClicked();
    }

}
