/*
 * Reports whether the Mapbox common telemetry event collection state is enabled.
 */
package app.telemetry;

import com.mapbox.common.TelemetryUtils;
import com.mapbox.maps.module.MapTelemetry;

public final class TelemetryEvents {

    public static boolean isEventsCollectionEnabled(final MapTelemetry telemetryModule) {
        return TelemetryUtils.getEventsCollectionState();
    }
}
