/*
 * Holds three weather samples as shared composable lambdas, built once in the static initializer
 * and read through getters on INSTANCE. Each lambda delegates to a private content function that
 * renders TravelDetailsWeatherItem with a fixed condition, temperature text and message, or skips
 * when the composer allows it.
 */
package travel.details.detailitems;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import no.calvadex.lib.data.weather.WeatherCondition;

import app.function.p_2;

public final class TravelWeatherComposables {
    @k9.l_2
    public static final TravelWeatherComposables INSTANCE = new TravelWeatherComposables();
    /**
     * Assigned in the static block below, which runs after INSTANCE is created because static
     * initializers run in textual order.
     */
    @k9.l_2
    private static p_2<Composer, Integer, Unit> sunnyLambda;
    @k9.l_2
    private static p_2<Composer, Integer, Unit> snowyLambda;
    @k9.l_2
    private static p_2<Composer, Integer, Unit> cloudyLambda;

    @k9.l_2
    public final p_2<Composer, Integer, Unit> getSunnyLambda() {
        return sunnyLambda;
    }

    @k9.l_2
    public final p_2<Composer, Integer, Unit> getCloudyLambda() {
        return cloudyLambda;
    }

    @k9.l_2
    public final p_2<Composer, Integer, Unit> getSnowyLambda() {
        return snowyLambda;
    }

    // Each weather sample is wrapped in a composable lambda keyed by its group key.
    static {
        // Wraps sunnyContent under its group key, and that key is repeated in the function's
        // traceEventStart call; all three lambdas pass false as the second argument.
        p_2 lambda = (p_2) ComposableLambdaKt.composableLambdaInstance(-577086211, false,
                (p_2<Composer, Integer, Unit>) (composer, changed) -> sunnyContent(composer, (int) changed));

        sunnyLambda = (p_2<Composer, Integer, Unit>) lambda;
        lambda = (p_2) ComposableLambdaKt.composableLambdaInstance(956656508, false,
                (p_2<Composer, Integer, Unit>) (composer, changed) -> snowyContent(composer, (int) changed));

        snowyLambda = (p_2<Composer, Integer, Unit>) lambda;
        lambda = (p_2) ComposableLambdaKt.composableLambdaInstance(1895717006, false,
                (p_2<Composer, Integer, Unit>) (composer, changed) -> cloudyContent(composer, (int) changed));

        cloudyLambda = (p_2<Composer, Integer, Unit>) lambda;
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    private static final Unit sunnyContent(Composer $composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2 and the composer permits
        // skipping; for example, $changed 0 gives 0 != 2, so it renders, while $changed 2 allows a
        // skip.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Start and end are both gated on isTraceInProgress, so every started trace event gets
            // a matching end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-577086211, $changed, -1, "no.calvadex.app.feature.travel.details.detailitems.ComposableSingletons$TravelDetailsWeatherItemKt.lambda$-577086211.<anonymous> (TravelDetailsWeatherItem.kt:67)");
            }

            // Passes the fixed sample values and a changed mask of 3510, the same mask used by all
            // three samples.
            TravelDetailsWeatherItemKt.TravelDetailsWeatherItem(WeatherCondition.Sunny, "25", "Husk solkrem i dag", "", $composer, 3510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // In the skipped case, the output already composed for this group is kept.
            $composer.skipToGroupEnd();
        }

        // Returns Unit so the function matches the Unit result of the p_2 lambda.
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    private static final Unit snowyContent(Composer $composer, int $changed) {
        // Same skip and trace pattern as sunnyContent, under the snowy group key.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(956656508, $changed, -1, "no.calvadex.app.feature.travel.details.detailitems.ComposableSingletons$TravelDetailsWeatherItemKt.lambda$956656508.<anonymous> (TravelDetailsWeatherItem.kt:80)");
            }

            // Temperature is passed as text, so the minus sign is part of the string.
            TravelDetailsWeatherItemKt.TravelDetailsWeatherItem(WeatherCondition.Snowy, "-5", "Husk paraply", "", $composer, 3510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    private static final Unit cloudyContent(Composer $composer, int $changed) {
        // Same pattern again under the cloudy group key; only the condition and the texts differ.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1895717006, $changed, -1, "no.calvadex.app.feature.travel.details.detailitems.ComposableSingletons$TravelDetailsWeatherItemKt.lambda$1895717006.<anonymous> (TravelDetailsWeatherItem.kt:93)");
            }

            // The message spells its non-ASCII letters with Unicode escapes.
            TravelDetailsWeatherItemKt.TravelDetailsWeatherItem(WeatherCondition.Cloudy, "5", "N\u00e5 kan det v\u00e6re lurt \u00e5 vanne plantene", "", $composer, 3510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
