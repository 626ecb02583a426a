/*
 * Shows travel search results by placing a TravelResultsFragment, built from the launching
 * intent's extras, in the container view.
 */
package no.calvadex.reise.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import no.calvadex.reise.R;
import no.calvadex.reise.ui.fragment.TravelResultsFragment;
import no.calvadex.reise.util.CrisisHelper;

/**
 * Displays the result of a travel search.
 */
public class TravelResultsActivity extends AppCompatActivity {
    private CrisisHelper crisisHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_results);
        // The extras are passed on unchanged; on recreation this replaces any restored fragment
        // with a new one.
        Fragment fragment = TravelResultsFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        // The CrisisHelper is only created when the crisesEnabled resource is true.
        if (getResources().getBoolean(R.bool.crisesEnabled)) {
            crisisHelper = new CrisisHelper(this);
        }
    }
}
