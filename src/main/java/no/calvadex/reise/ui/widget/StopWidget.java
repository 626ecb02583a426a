/*
 * Draws and maintains the home-screen stop widgets and picks one of two display paths per widget
 * id from the data stored by WidgetPersistence. A widget flagged as location favourite gets a
 * placeholder "updating" layout, and WidgetStopService is started with the widget id. A widget
 * with a saved stop gets a layout sized from its current width, which shows the stop's names and,
 * when wide enough, its icons, and opens MainActivity on tap. Updates, option changes and the
 * configuration activity's broadcast all lead into updateAppWidget, and deleting a widget removes
 * its stored data.
 */
package no.calvadex.reise.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import no.calvadex.reise.R;
import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.RuterAnalyticsTracker;

/**
 * Implementation of App Widget functionality.
 */
public class StopWidget extends AppWidgetProvider {
    /**
     * Extra key carrying the widget id, both to WidgetStopService and in the MainActivity launch
     * intent.
     */
    public static final String WIDGET_ID = "no.shortcut.ruter.ui.activity.WIDGET_ID";
    public static final String MANUAL_UPDATE = "no.shortcut.ruter.ui.activity.MANUAL_UPDATE";

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // The superclass dispatches standard widget broadcasts to onUpdate, onDeleted and the
        // other callbacks, so tracking here comes on top of that.
        super.onReceive(context, intent);
        Log.d("StopWidget", "onReceive(): " + intent.getAction());
        if (intent.getBooleanExtra(MANUAL_UPDATE, false)) {
            trackEvent(context, R.string.screen_title_widget_nearby, R.string.event_action_widget_nearby_update, null);
        }
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d("StopWidget", "onUpdate()");
        for (int widgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, widgetId);
        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int widgetId : appWidgetIds) {
            Log.d("StopWidget", "Deleted app widget: " + widgetId);
            // Removes both the saved stop and the location flag, so stored data never outlives its
            // widget.
            new WidgetPersistence(context).deleteWidget(widgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d("StopWidget", "onAppWidgetOptionsChanged()");
        // Simply update the view
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }

    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Log.d("StopWidget", "Update app widget: " + appWidgetId);
        WidgetPersistence widgetPersistence = new WidgetPersistence(context);
        // The location flag takes priority: a widget that has both a flag and a saved stop is
        // shown as nearby.
        if (widgetPersistence.isLocationFavourite(appWidgetId)) {
            // Set initial view while determining position
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_stop_nearby_updating);

            TypedArray a = context.getTheme().obtainStyledAttributes(R.style.Theme_RuterMaterial, new int[]{
                    android.R.attr.textColorSecondary});
            // Falls back to 0 if the theme does not define the attribute; recycle returns the
            // array to the shared pool.
            int colorSecondary = a.getColor(0, 0);
            a.recycle();
            views.setTextColor(R.id.finding_closest, colorSecondary);

            appWidgetManager.updateAppWidget(appWidgetId, views);

            Intent intent = new Intent(context, WidgetStopService.class);
            intent.putExtra(WIDGET_ID, appWidgetId);
            context.startService(intent);
        } else {
            Stop stop = widgetPersistence.getStopForWidgetId(appWidgetId);
            // With no saved stop the widget is left unchanged, which is the case for a widget not
            // yet configured.
            if (stop != null) {
                int size = getSizeForWidget(appWidgetId, appWidgetManager, context);

                RemoteViews views = createRemoveViews(context, stop, appWidgetId, size);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    private RemoteViews createRemoveViews(Context context, Stop stop, int appWidgetId, int size) {
        Log.d("StopWidget", "Widget size: " + size);
        // Create an Intent to launch MainActivity
        Intent intent = new Intent(context, MainActivity.class);

        Bundle extras = new Bundle();
        extras.putInt(WIDGET_ID, appWidgetId);

        intent.putExtras(extras);

        // Using the widget id as request code keeps one PendingIntent per widget; with a shared
        // code, FLAG_UPDATE_CURRENT would overwrite one widget's WIDGET_ID extra with another's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Get the layout for the App Widget
        int layoutId = (size > 0 && size < 3) ? R.layout.widget_stop_m : R.layout.widget_stop;
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);

        views.setTextViewText(R.id.place_name, stop.getMainName());
        views.setTextViewText(R.id.place_secondary_text, stop.getSubtitle());

        TypedArray a = context.getTheme().obtainStyledAttributes(R.style.Theme_RuterMaterial, new int[]{
                android.R.attr.textColorPrimary, android.R.attr.textColorSecondary});
        int colorPrimary = a.getColor(0, 0);
        int colorSecondary = a.getColor(1, 0);
        a.recycle();

        views.setTextColor(R.id.place_name, colorPrimary);
        views.setTextColor(R.id.place_secondary_text, colorSecondary);

        // Transport icons only appear from size 3 up, and the second icon is made visible only
        // when the stop has one.
        if (size > 2) {
            views.setImageViewResource(R.id.place_image, stop.getTravelIcon());
            views.setContentDescription(R.id.place_image, stop.getTypeName(context));
            if (stop.getSecondaryIcon() != 0) {
                views.setImageViewResource(R.id.place_image_2, stop.getSecondaryIcon());
                views.setContentDescription(R.id.place_image_2, stop.getSecondaryTypeName(context));

                views.setViewVisibility(R.id.place_image_2, View.VISIBLE);
            }
        }

        // Widget click listener
        views.setOnClickPendingIntent(R.id.placename_container, pendingIntent);
        return views;
    }

    private int getSizeForWidget(int appWidgetId, AppWidgetManager appWidgetManager, Context context) {
        // Below Jelly Bean the size cannot be read and stays 4, which selects the full layout.
        int size = 4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            Log.d("StopWidget", "Widget width: " + minWidth);

            int workspaceCellWidth = 70;
            int sidePadding = 30;
            // Integer division runs before the ceil call, so the result is rounded down; for
            // example, a min width of 110 gives (110 + 30) / 70 = 2 (compact layout), and 180
            // gives 210 / 70 = 3 (full layout).
            size  = (int) Math.ceil((minWidth + sidePadding) / workspaceCellWidth);
        }
        return size;
    }

    private void trackEvent(Context ctx, int screen, int event, String label) {
        RuterAnalyticsTracker tracker = new RuterAnalyticsTracker(ctx, RuterApplication.getApp());
        // A null label logs the event without one, as onReceive does.
        if (label != null) {
            tracker.registerEvent(screen, event, label);
        } else {
            tracker.registerEvent(screen, event);
        }
    }

}
