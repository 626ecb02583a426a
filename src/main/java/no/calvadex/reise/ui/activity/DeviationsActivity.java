/*
 * Shows either deviation details or crisis details in one container. The static startActivity
 * helpers put an array of deviation ids and a start index into the intent. onCreate shows
 * DeviationDetailsFragment when the ids are present and CrisisDetailsFragment otherwise, as when
 * CrisisActivity starts it with only an "index" extra.
 */
package no.calvadex.reise.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Deviation;
import no.calvadex.reise.model.DeviationHeader;
import no.calvadex.reise.ui.fragment.CrisisDetailsFragment;
import no.calvadex.reise.ui.fragment.DeviationDetailsFragment;

public class DeviationsActivity extends AppCompatActivity {

    private static final String DEVIATIONS = "deviations";
    /**
     * CrisisActivity writes "index" as a literal, so renaming this key would break that path.
     */
    private static final String INDEX = "index";

    public  static void startActivity(Context context, int[] deviationIds, int index) {
        Intent intent = new Intent(context, DeviationsActivity.class);
        intent.putExtra(DEVIATIONS, deviationIds);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    public  static void startActivity(Context context, List<DeviationHeader> deviationHeaders, int index) {
       // Converts the headers to ids, so that only an int array is placed in the intent.
       startActivity(context, Deviation.deviationHeadersToIds(deviationHeaders), index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviations);
        setupActionBar();

        Intent intent = getIntent();
        // The index is 0 when the caller sent none.
        int index = intent.getIntExtra(INDEX, 0);
        if (intent.hasExtra(DEVIATIONS)) {
            int[] deviationIds = getIntent().getIntArrayExtra(DEVIATIONS);
            DeviationDetailsFragment deviationDetailsFragment = DeviationDetailsFragment.newInstance(index, deviationIds);

            // replace leaves only one fragment in the container, even when onCreate runs again
            // after the activity is recreated.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, deviationDetailsFragment).commit();
        } else {
            CrisisDetailsFragment crisisDetailsFragment = CrisisDetailsFragment.newInstance(index);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, crisisDetailsFragment).commit();
        }
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes this activity and returns to whichever screen started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
