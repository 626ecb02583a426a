package no.calvadex.reise.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import no.calvadex.reise.R;

/**
 * Configuration screen the launcher opens when a StopWidget is placed. It hosts the stop picker
 * and reports the chosen widget id back to the host.
 */
public class ConfigureStopWidgetActivity extends AppCompatActivity {
    public static final String TAG = ConfigureStopWidgetActivity.class.getSimpleName();

    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.activity_widget_configure);


        Intent intent = getIntent();
        // Falls back to INVALID_APPWIDGET_ID when the id extra is absent.
        mAppWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        Log.d(TAG, "App widget id: " + mAppWidgetId);

        Fragment configureStopsFragment = ConfigureStopWidgetFragment.newInstance(mAppWidgetId);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, configureStopsFragment).commit();

    }

    /**
     * Called by the fragment once a choice is stored. The broadcast makes StopWidget draw the
     * widget at once, and RESULT_OK with the same id then confirms the placement to the host.
     */
    public void createWidget() {

        // Push widget update to surface
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this, StopWidget.class);

        int[] appWidgetIds = new int[]{mAppWidgetId};
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        sendBroadcast(intent);

        // Make sure we pass back the original appWidgetId
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
