/*
 * Hosts one settings screen, chosen by the intent's data URI. onCreate compares the URI string
 * with the four URI_ constants, puts the matching fragment into the container, and falls back to
 * the about page for any other URI. The layout must provide the container and tool_bar ids. The
 * static startActivity helpers do not open this activity: they build an intent for
 * DeviationsActivity carrying deviation ids and a start index.
 */
package no.calvadex.reise.ui.settings;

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
import no.calvadex.reise.ui.activity.DeviationsActivity;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Extra keys used by the startActivity helpers.
     */
    private static final String DEVIATIONS = "deviations";
    private static final String INDEX = "index";
    /**
     * The URI constants are matched as exact strings against the intent data, so a caller must set
     * the data to one of them.
     */
    public static final String URI_COUNTIES = "no.calvadex.reise.settings.county";
    public static final String URI_DEPARTURES = "no.calvadex.reise.settings.departures";
    public static final String URI_MAP = "no.calvadex.reise.settings.map";
    public static final String URI_ANALYTICS = "no.calvadex.reise.settings.analytics";

    /**
     * Puts the id array and the start index into the intent as extras.
     */
    public static void startActivity(Context context, int[] deviationIds, int index) {
        Intent intent = new Intent(context, DeviationsActivity.class);
        intent.putExtra(DEVIATIONS, deviationIds);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, List<DeviationHeader> headers, int index) {
        // Converts the headers to ids with Deviation.deviationHeadersToIds, then delegates to the
        // array overload.
        startActivity(context, Deviation.deviationHeadersToIds(headers), index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviations);
        setupActionBar();

        Intent intent = getIntent();

        // The intent must carry data, because each comparison calls toString on it.
        if (intent.getData().toString().equals(URI_COUNTIES)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new CountyPrefsFragment())
                    .commit();
        } else if (intent.getData().toString().equals(URI_DEPARTURES)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DeparturesPrefsFragment())
                    .commit();
        } else if (intent.getData().toString().equals(URI_MAP)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new MapPrefsFragment())
                    .commit();
        } else if (intent.getData().toString().equals(URI_ANALYTICS)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, InfoPrefsFragment.newInstance(InfoPrefsFragment.PrefsType.ANALYTICS))
                    .commit();
        } else {
            // Reached for any URI that matches none of the four constants, which shows the about
            // page.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, InfoPrefsFragment.newInstance(InfoPrefsFragment.PrefsType.ABOUT))
                    .commit();
        }
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Shows the up arrow; its tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this activity and returns to the previous screen. The superclass is
        // still called for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
