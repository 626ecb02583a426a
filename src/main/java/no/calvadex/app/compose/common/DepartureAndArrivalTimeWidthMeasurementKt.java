/*
 * Draws a placeholder time in the theme's text style: "00:00" for 24-hour format, "00:00 AM"
 * otherwise. The boolean's state is folded into $dirty, the body may be skipped, and a restart
 * lambda that reruns this function with the same inputs is registered.
 */
package no.calvadex.app.compose.common;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Q1_2;
import androidx.compose.runtime.ScopeUpdateScope;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import no.renbeto.ds.themes.DsThemeAccessor;
import no.renbeto.ds.view.text.TetTextKt;

public final class DepartureAndArrivalTimeWidthMeasurementKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void measureDepartureAndArrivalTime(final boolean is24HourFormat, @Nullable Composer composer, final int $changed) {
        int $dirty = $changed;
        Composer $composer = composer.v(2125979555);
        // Low two bits 0 mean the caller gave no state for is24HourFormat; they are then set to 4
        // or 2 from the composer's answer.
        if (($changed & 6) == 0) {
            $dirty |= $composer.j(is24HourFormat) ? 4 : 2;
        }
        // The body runs unless those bits equal 2; for example $dirty 2 goes to the else branch,
        // while 4 or 5 runs the body.
        if ($composer.E(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(2125979555, $dirty, -1, "no.calvadex.app.compose.common.DepartureAndArrivalTimeWidthMeasurement (DepartureAndArrivalTimeWidthMeasurement.kt:7)");
            }
            String text = is24HourFormat ? "00:00" : "00:00 AM";
            TetTextKt.TetText(text, null, null, DsThemeAccessor.INSTANCE.getTypography($composer, DsThemeAccessor.$stable).getTextStyle(), 0L, null, 0.0f, 0.0f, null, null, 0L, null, null, 0L, 0, false, 0, null, null, false, $composer, 0, 0, 1048566);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            $composer.f0();
        }
        ScopeUpdateScope scopeUpdateScope = $composer.A();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((composer1, force) -> repeatMeasurement(is24HourFormat, $changed, composer1, force));
        }
    }

    private static final Unit repeatMeasurement(boolean $is24HourFormat, int $$changed, Composer $composer, int $force) {
        // The original $changed is reused with bit 0 set, and bit 0 is the second value checked at
        // the top of the function.
        measureDepartureAndArrivalTime($is24HourFormat, $composer, Q1_2.b($$changed | 1));
        return Unit.INSTANCE;
    }
}
