/*
 * Holds one composable lambda that draws a weather badge with the fixed text 25° in the theme's
 * badge colors. The lambda is created once at class load with a fixed key and delegates to a
 * private function. That function checks whether the composer may skip, wraps the drawing in
 * optional trace events and calls WeatherBadge.
 */
package app.weather;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import no.calvadex.app.AppResources;
import no.renbeto.ds.themes.TetTheme;

import app.function.Callback2;

public final class WeatherBadgeComposables {
    @NotNull
    public static final WeatherBadgeComposables INSTANCE = new WeatherBadgeComposables();

    /**
     * The key -346903976 is the same one used in traceEventStart, so trace events line up with
     * this lambda's group; the returned instance is shared by every caller of the getter.
     */
    @NotNull
    private static Callback2<Composer, Integer, Unit> weatherBadgeLambda =
            (Callback2<Composer, Integer, Unit>) ComposableLambdaKt.composableLambdaInstance(
                    -346903976, false, (Callback2<Composer, Integer, Unit>) (composer, i1) -> {
                        weatherBadge(composer, i1);
                        return Unit.INSTANCE;
                    });

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit weatherBadge(Composer it, int i) {
        // With i = 2, (i & 3) != 2 is false, so the composer may choose to skip and jump to the
        // group end without drawing.
        if (!it.shouldExecute((i & 3) != 2, i & 1)) {
            it.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Start and end are each guarded by the same check, so trace events are emitted only while
        // tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-346903976, i, -1,
                    "no.calvadex.app.feature.peltalin.myspace.items.composable.weather.ComposableSingletons$WeatherBadgeKt.lambda$-346903976.<anonymous> (WeatherBadge.kt:57)");
        }
        WeatherBadgeKt.WeatherBadge(
                null,
                "25°",
                TetTheme.INSTANCE.getColors(it, TetTheme.STABLE).getBadge().getBackground(),
                TetTheme.INSTANCE.getColors(it, TetTheme.STABLE).getBadge().getForeground(),
                AppResources.Dimens.weather_badge,
                TetTheme.INSTANCE.getColors(it, TetTheme.STABLE).getBadge().getForeground(),
                it, 48, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public final @NotNull Callback2<Composer, Integer, Unit> getWeatherBadgeLambda() {
        return weatherBadgeLambda;
    }


}
