/*
 * Defines the navigation drawer's entries and maps a tapped row index to the tag of the screen it
 * opens. The order of rows in navigationRows and the cases in getDestinationTag must stay aligned,
 * since the row index is the only link between them. It also keeps the index of the last main page
 * in the default shared preferences.
 */
package no.calvadex.reise.ui.navigation;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import no.calvadex.reise.R;

public class RuterNavigation {
    /**
     * Each tag is returned for exactly one row index in getDestinationTag.
     */
    public static final String START_PAGE_TAG = "startPage";
    public static final String FAVORITES_TAG = "favorites";
    public static final String MAP_CONTAINER_TAG = "mapContainer";
    public static final String TRAVEL_PLANNER_TAG = "travelPlanner";
    public static final String PREFERENCES_TAG = "preferences";

    /**
     * Builds a new array on each call, and its index is the number getDestinationTag expects; for
     * example, the map row at index 2 yields MAP_CONTAINER_TAG.
     */
    public static DrawerNavigationRow[] navigationRows(Context context){
        return new DrawerNavigationRow[]{
                new DrawerNavigationRow(ContextCompat.getDrawable(context, R.drawable.ic_drawer_ruterreise), context.getString(R.string.title_main)),
                new DrawerNavigationRow(ContextCompat.getDrawable(context, R.drawable.ic_drawer_favourites), context.getString(R.string.title_favorites)),
                new DrawerNavigationRow(ContextCompat.getDrawable(context,R.drawable.ic_drawer_map), context.getString(R.string.title_map)),
                new DrawerNavigationRow(ContextCompat.getDrawable(context,R.drawable.ic_drawer_findjourny), context.getString(R.string.title_travel_planner)),
                new DrawerNavigationRow(ContextCompat.getDrawable(context,R.drawable.ic_drawer_settings), context.getString(R.string.settings))
        };
    }

    public static String getDestinationTag(int navbarRowNumber){
        String tag;

        switch (navbarRowNumber) {
            case 0:
                tag = START_PAGE_TAG;
                break;
            case 1:
                tag = FAVORITES_TAG;
                break;
            case 2:
                tag = MAP_CONTAINER_TAG;
                break;
            case 3:
                tag = TRAVEL_PLANNER_TAG;
                break;
            case 4:
                tag = PREFERENCES_TAG;
                break;
            // Any index outside 0 to 4, such as -1 or 5, is logged and falls back to the start
            // page.
            default:
                Log.e("Shortcut", "Unknown nav drawer choice, default to start screen");
                tag = START_PAGE_TAG;
        }
        return tag;

    }

    public static void saveLastUsedMainPage(Context context, int pageIndex){
        // apply() writes asynchronously, so this returns before the value is stored on disk.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pageIndex", pageIndex).apply();
    }

    public static int getLastUsedMainPage(Context context){
        // Returns 0, the start page index, when nothing has been saved yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pageIndex", 0);
    }
}
