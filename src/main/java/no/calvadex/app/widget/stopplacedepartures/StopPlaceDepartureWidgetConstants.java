/*
 * Holds string prefixes for widget names and for update and subscribe work names, each ending in
 * an underscore so a suffix follows directly. It also holds a 60000 ms (one minute) update
 * interval.
 */
package no.calvadex.app.widget.stopplacedepartures;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class StopPlaceDepartureWidgetConstants {
    @NotNull
    public static final StopPlaceDepartureWidgetConstants INSTANCE = new StopPlaceDepartureWidgetConstants();
    public static final int stable = 0;
    @NotNull
    public static final String subscribeWorkPrefix = "stop_place_departure_widget_subscribe_work_";
    public static final long updateIntervalMillis = 60000L;
    @NotNull
    public static final String updateWorkPrefix = "stop_place_departure_widget_update_work_";
    @NotNull
    public static final String widgetNamePrefix = "stopPlaceDepartureWidget_";

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private StopPlaceDepartureWidgetConstants() {
    }
}
