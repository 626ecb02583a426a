/*
 * Lets the user pick what a newly placed stop widget shows, either a fixed favourite stop or the
 * "nearby favourite" mode, then saves that choice and hands control back to the hosting
 * configuration activity. The list puts the nearby option at row 0, with favourite stops after it.
 * Choosing a stop stores it through WidgetPersistence, while choosing the nearby option may first
 * ask for location permission and finish in onRequestPermissionsResult. Both paths end in the
 * activity's createWidget, which broadcasts an update for the widget id and returns RESULT_OK. On
 * creation it also removes stale widget ids and disables the nearby option if another widget
 * already uses it.
 */
package no.calvadex.reise.ui.widget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.PermissionsUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;

public class ConfigureStopWidgetFragment extends ListFragment {
    /**
     * Argument key used by newInstance to pass the widget id to onCreate.
     */
    private static final String APP_WIDGET_ID = "APP_WIDGET_ID";

    private RuterAnalyticsTracker tracker;
    private List<Stop> stops;
    private int appWidgetId;
    /**
     * Set to false by checkWidgetIds when any existing widget is a location favourite, because
     * only one nearby widget is allowed; it controls both the dimmed row and the toast on click.
     */
    private boolean canAddNearFavorite = true;

    public static ConfigureStopWidgetFragment newInstance(int appWidgetId) {
        ConfigureStopWidgetFragment fragment = new ConfigureStopWidgetFragment();
        Bundle args = new Bundle();
        args.putInt(APP_WIDGET_ID, appWidgetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_widget_configure_stop, container, false);

        rootView.findViewById(R.id.empty_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the main app, presumably so the user can add favourites when the list is
                // empty.
                getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });

        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.select_a_stop);
        tracker = new RuterAnalyticsTracker(getActivity());
        if (getArguments() != null) {
            appWidgetId = getArguments().getInt(APP_WIDGET_ID);
        }

        // Must run after appWidgetId is read, so that the widget being configured is never deleted
        // as stale.
        checkWidgetIds();
        tracker = new RuterAnalyticsTracker(getActivity());
        // The retained instance keeps stops, appWidgetId and canAddNearFavorite across
        // configuration changes without running onCreate again.
        setRetainInstance(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        tracker.registerScreenView(R.string.screen_title_widget_config);
        // Favourites are reloaded on each resume, so stops added in the main app show up on
        // return.
        Favorites favorites = new Favorites(getActivity());
        stops = favorites.getFavoriteStops();
        setListAdapter(new WidgetStopAdapter(getActivity(), stops, canAddNearFavorite));
    }

    /*
     * Widget ids are saved, so if there are ids present that can't be found, delete them
     */
    private void checkWidgetIds() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
        int widgetIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(getActivity(), StopWidget.class));
        WidgetPersistence widgetPersistence = new WidgetPersistence(getActivity());

        AppWidgetHost appWidgetHost = new AppWidgetHost(getActivity(), 0);
        // A widget id is stale when it has neither a saved stop nor the location flag and is not
        // the one being configured; for example, with ids {5, 7} where 7 is being configured and 5
        // has no stored data, only 5 is deleted.
        for (int id : widgetIds) {
            if (id != appWidgetId && widgetPersistence.getStopForWidgetId(id) == null
                    && !widgetPersistence.isLocationFavourite(id)) {
                appWidgetHost.deleteAppWidgetId(id);
            }
            if (widgetPersistence.isLocationFavourite(id)) {
                canAddNearFavorite = false;
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Row 0 is the nearby option that WidgetStopAdapter inserts, so stop rows are shifted by
        // one.
        if (position == 0) {
            if (!canAddNearFavorite) {
                Toast.makeText(getActivity(), R.string.widget_select_nearby_favourite_disabled, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!PermissionsUtil.haveLocationPermission(getContext())) {
                // Returns without creating the widget; the flow continues in
                // onRequestPermissionsResult once the user answers.
                requestPermissions(PermissionsUtil.getLocationPermissions(), LOCATION_PERMISSION_REQUEST);
                return;
            }
            saveLocationFavorite();

        } else {
            Place stop = stops.get(position - 1);

            WidgetPersistence widgetPersistence = new WidgetPersistence(getActivity());
            // The location flag is cleared first because StopWidget checks it before it reads the
            // saved stop.
            widgetPersistence.setWidgetAsLocationFavourite(appWidgetId, false);
            widgetPersistence.saveStopForWidgetId(appWidgetId, stop);
            tracker.registerEvent(R.string.screen_title_widget_config, R.string.event_action_widget_static_added);
        }

        createWidget();
    }

    private void createWidget() {
        // The cast requires the fragment to be hosted by ConfigureStopWidgetActivity.
        ConfigureStopWidgetActivity activity = (ConfigureStopWidgetActivity) getActivity();
        activity.createWidget();
    }

    private void saveLocationFavorite() {
        WidgetPersistence widgetPersistence = new WidgetPersistence(getActivity());
        // Only the flag is stored; no stop is saved for a nearby widget.
        widgetPersistence.setWidgetAsLocationFavourite(appWidgetId, true);
        tracker.registerEvent(R.string.screen_title_widget_config, R.string.event_action_widget_nearby_added);
        createWidget();
    }

    private static final int LOCATION_PERMISSION_REQUEST = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When permission is granted the widget is created from here; otherwise an error
                // dialog is shown and the widget stays unconfigured, so backing out leaves the
                // activity's RESULT_CANCELED in place.
                saveLocationFavorite();
            } else {
                Context context = getContext();
                RuterError error = new RuterError(ErrorUtil.LOCATION_PERMISSION_ERROR_NEARBY);
                new AlertDialog.Builder(context)
                        .setTitle(error.getHeader(context))
                        .setMessage(error.getBody(context))
                        .setPositiveButton(R.string.ok, null)
                       .show();
            }
        }
    }
}
