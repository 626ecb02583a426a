/*
 * Shows the stages of one trip in a TravelStagesFragment built from the intent's extras, first
 * loading a saved search from Favorites when the intent asks for it.
 */
package no.calvadex.reise.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import no.calvadex.reise.R;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.fragment.TravelStagesFragment;
import no.calvadex.reise.util.CrisisHelper;

/**
 * Display the individual stages of a found trip.
 */
public class TravelStagesActivity extends AppCompatActivity {
    private CrisisHelper crisisHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_stages);
        Intent intent = getIntent();
        // With showTravel set, searchId (default 0) is looked up in Favorites. The result is added
        // as the search extra only for a nonzero id that has a saved trip; otherwise the extras
        // reach the fragment as they came.
        if (intent.getBooleanExtra("showTravel", false)) {
            long travelId = intent.getLongExtra("searchId", 0);
            Log.d("TravelId", "ID: " + travelId + " is shown from intent (notification clicked)");
            TravelSearch search = new Favorites(this).getTravel(travelId);
            if (travelId != 0 && search != null) {
                intent.putExtra("search", search);
            }
        }
        // Reads the extras after the search extra has been put into the intent, so the fragment
        // sees it.
        Fragment fragment = TravelStagesFragment.newInstance(intent.getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        if (getResources().getBoolean(R.bool.crisesEnabled)) {
            crisisHelper = new CrisisHelper(this);
        }
    }
}
