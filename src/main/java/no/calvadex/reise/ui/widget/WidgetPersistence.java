/*
 * Stores each widget's configuration in one private SharedPreferences file, under keys made of a
 * prefix plus the widget id: a JSON-serialised stop via Gson and a location-favourite flag. Writes
 * use commit, so they are written synchronously before the method returns. deleteWidget removes
 * both keys for an id.
 */
package no.calvadex.reise.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;

/**
 * Widget persistence
 */
public class WidgetPersistence {
    private static final String WIDGET_STOP = "widgetStop-";
    private static final String IS_LOCATION_FAV = "IsLocationFavourite-";
    private static final String WIDGET_PREFS = "IsLocationFavourite";

    private Context context;

    public WidgetPersistence(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLocationFavourite(int appWidgetId) {
        return getPreferences().getBoolean(IS_LOCATION_FAV + appWidgetId, false);
    }

    /**
     * A missing key yields a null string, and Gson's fromJson returns null for it, which callers
     * treat as "no stop configured".
     */
    public Stop getStopForWidgetId(int appWidgetId) {
        String json = getPreferences().getString(WIDGET_STOP + appWidgetId, null);
        return new Gson().fromJson(json, Stop.class);
    }

    public void saveStopForWidgetId(int appWidgetId, Place stop) {
        // Gson serialises the fields of the object passed in, but reads always build a Stop.
        String json = new Gson().toJson(stop);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(WIDGET_STOP + appWidgetId, json);
        editor.commit();
    }

    public void setWidgetAsLocationFavourite(int appWidgetId, boolean isLocationFavourite) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(IS_LOCATION_FAV + appWidgetId, isLocationFavourite);
        editor.commit();
    }

    public void deleteWidget(int appWidgetId) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(WIDGET_STOP + appWidgetId);
        editor.remove(IS_LOCATION_FAV + appWidgetId);
        editor.commit();
    }
}
