/*
 * Holds one shared composable lambda that draws a QuayHeader with fixed sample arguments. The
 * lambda is created once in a static field, and getLambda returns that same instance each time.
 * content runs the header between optional trace events, or calls skipToGroupEnd when the low two
 * bits of changed equal 2 and the composer allows skipping.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class StopPlaceDepartureWidgetConfigurationQuayHeaderSingletons {
    @NotNull
    public static final StopPlaceDepartureWidgetConfigurationQuayHeaderSingletons INSTANCE = new StopPlaceDepartureWidgetConfigurationQuayHeaderSingletons();

    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(20299205, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> content(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit content(Composer composer, int changed) {
        // changed = 2 passes false, so the composer may skip; changed = 1 gives 1 & 3 = 1, which
        // passes true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(20299205, changed, -1,
                        "no.calvadex.app.widget.stopplacedepartures.configuration.ui.ComposableSingletons$StopPlaceDeparturesWidgetConfigurationQuayHeaderKt.lambda$20299205.<anonymous> (StopPlaceDeparturesWidgetConfigurationQuayHeader.kt:49)");
            }
            // The three strings are fixed literals: "1", "Retning Sentrum" and an empty string.
            // 438 is passed as the callee's changed flags.
            StopPlaceDeparturesWidgetConfigurationQuayHeaderKt.QuayHeader("1", "Retning Sentrum", "", composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping must still advance the composer past this group so later groups line up.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda() {
        return lambda;
    }
}
