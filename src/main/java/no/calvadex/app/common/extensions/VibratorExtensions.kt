/*
 * Adds a short click vibration, choosing the call by Android version.
 */
package no.calvadex.app.common.extensions

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

fun Vibrator.vibrateClick() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
    } else {
        // Wait 0 ms, vibrate 100 ms; -1 means no repeat.
        vibrate(longArrayOf(0, 100), -1)
    }
}
