/*
 * Keeps one on/off flag per transport type in the "transportTypes" store and turns the flags into
 * display objects or an API filter string. Seven types share one fixed index order across
 * getTransportNames, getGATransportNames, getApiNames and getTransportTypes, so every list must
 * keep that order. The flags are keyed by the localized display names.
 */
package no.calvadex.reise.util.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

import no.calvadex.reise.R;
import no.calvadex.reise.model.TransportType;

public class TransportTypePreference {

    public static boolean[] getStoredValues(Context context) {
        // Flags default to true, so on a fresh install every type is enabled. Because keys are
        // localized names, a name that reads differently in another language finds no stored value
        // and falls back to true.
        SharedPreferences pref = context.getSharedPreferences("transportTypes", Context.MODE_PRIVATE);
        // The length 7 must match the number of names returned; fewer names would throw when
        // indexed.
        boolean[] retVal = new boolean[7];
        String[] transportNames = getTransportNames(context);
        for(int i = 0; i < retVal.length; i++) {
            retVal[i] = pref.getBoolean(transportNames[i], true);
        }
        return retVal;
    }

    public static TransportType[] getTransportTypes(Context context) {
        Resources resources = context.getResources();
        boolean[] values = getStoredValues(context);
        // Each entry takes the flag at the same index as its name in getTransportNames; airport
        // bus and airport train reuse the bus and train icons.
        return new TransportType[] {
                new TransportType(resources.getString(R.string.bus), ContextCompat.getColor(context, R.color.bus), R.drawable.ic_line_bus, values[0]),
                new TransportType(resources.getString(R.string.tram), ContextCompat.getColor(context, R.color.tram), R.drawable.ic_line_tram, values[1]),
                new TransportType(resources.getString(R.string.boat), ContextCompat.getColor(context, R.color.boat), R.drawable.ic_line_boat, values[2]),
                new TransportType(resources.getString(R.string.metro), ContextCompat.getColor(context, R.color.metro_line), R.drawable.ic_line_metro, values[3]),
                new TransportType(resources.getString(R.string.train), ContextCompat.getColor(context, R.color.train), R.drawable.ic_line_train, values[4]),
                new TransportType(resources.getString(R.string.airport_bus), ContextCompat.getColor(context, R.color.airport_bus), R.drawable.ic_line_bus, values[5]),
                new TransportType(resources.getString(R.string.airport_train), ContextCompat.getColor(context, R.color.airport_train), R.drawable.ic_line_train, values[6])
        };
    }

    public static String[] getTransportNames(Context context) {
        Resources resources = context.getResources();

        return new String[] {
                resources.getString(R.string.bus),
                resources.getString(R.string.tram),
                resources.getString(R.string.boat),
                resources.getString(R.string.metro),
                resources.getString(R.string.train),
                resources.getString(R.string.airport_bus),
                resources.getString(R.string.airport_train)
        };
    }

    /**
     * Fixed labels in the same order, unaffected by device language.
     */
    public static String[] getGATransportNames() {
        return new String[] {
                "Buss",
                "Trikk",
                "Båt",
                "T-bane",
                "Tog",
                "Flybuss",
                "Flytog"
        };
    }

    /**
     * API identifiers in the same order; getApiString picks from them by flag index.
     */
    public static String[] getApiNames() {
        return new String[]{
                "bus",
                "tram",
                "boat",
                "metro",
                "train",
                "airportbus",
                "airporttrain"
        };
    }

    /**
     * Joins the API names of enabled types with commas. For example, with only bus and train on
     * the result is "bus,train", and with all off it is an empty string.
     */
    public static String getApiString(Context context) {
        String retVal = "";
        String[] names = getApiNames();
        boolean[] activeTypes = getStoredValues(context);
        ArrayList<String> activeTypeStrings = new ArrayList<>();

        for(int i = 0; i < activeTypes.length; i++) {
            if(activeTypes[i]) {
                activeTypeStrings.add(names[i]);
            }
        }

        // Checking hasNext after each append puts commas only between items, never after the last.
        Iterator<String> iterator = activeTypeStrings.iterator();
        while (iterator.hasNext()) {
            retVal += iterator.next();
            if(iterator.hasNext()) {
                retVal += ",";
            }
        }
        return retVal;
    }
}
