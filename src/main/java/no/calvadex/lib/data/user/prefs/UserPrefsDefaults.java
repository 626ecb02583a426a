/*
 * Static helpers that supply an omitted argument and then forward to the matching UserPrefs call.
 * Bit 0 of mask marks the argument as omitted, and handler is never read.
 */
package no.calvadex.lib.data.user.prefs;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.Flow;

// The code shows none of these defaults: each takes its type's plainest value (null, false, EmptyCoroutineContext).
public final class UserPrefsDefaults {
    private UserPrefsDefaults() {
    }

    /**
     * Returns null without reading prefs.
     */
    public static String getLastShownEVehicleRentalIdNoParkingPhoto(UserPrefs prefs) {
        return null;
    }

    public static Flow observeCyrazoActivated$default(UserPrefs prefs, CoroutineContext context, int mask, Object handler) {
        // Example: mask 1 sends EmptyCoroutineContext whatever context was passed, while mask 0
        // forwards context unchanged.
        return prefs.observeCyrazoActivated((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context);
    }

    public static void setCyrazoActivated$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
        // An omitted flag becomes false, so mask 1 with enabled true still stores false, while
        // mask 0 passes enabled through.
        prefs.setCyrazoActivated((mask & 1) == 0 && enabled);
    }

    public static void setVehicleProgressEnabled$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
        prefs.setVehicleProgressEnabled((mask & 1) == 0 && enabled);
    }

    public static void setShouldMigrateLocalData$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
        prefs.setShouldMigrateLocalData((mask & 1) == 0 && enabled);
    }

    public static void setLocationTracking$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
        prefs.setLocationTracking((mask & 1) == 0 && enabled);
    }
}
