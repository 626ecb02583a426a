/*
 * Implements Clock with the device's wall-clock time and with the monotonic time since boot, which
 * includes deep sleep.
 */
package clock;

import android.os.SystemClock;

import time.Clock;

public final class DeviceClock implements Clock {
    @Override
    public long nowMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
