/*
 * Holds one shared composable lambda that draws WeatherBadgeContent with true as its first
 * argument. The static field builds the lambda once, and getLambda returns that same instance each
 * time. content runs the badge between optional trace events, or skips the group when the low two
 * bits of changed equal 2, as with changed = 2.
 */
package no.calvadex.app.feature.peltalin.weatherbadge;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class HomeWeatherBadgeSingletons {
    @NotNull
    public static final HomeWeatherBadgeSingletons INSTANCE = new HomeWeatherBadgeSingletons();

    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1026336320, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> content(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit content(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1026336320, changed, -1,
                        "no.calvadex.app.feature.peltalin.weatherbadge.ComposableSingletons$HomeWeatherBadgeKt.lambda$-1026336320.<anonymous> (HomeWeatherBadge.kt:62)");
            }
            // The final 6 is passed through as the callee's changed flags.
            HomeWeatherBadgeKt.WeatherBadgeContent(true, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the composer positioned correctly when the badge call is skipped.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda() {
        return lambda;
    }
}
