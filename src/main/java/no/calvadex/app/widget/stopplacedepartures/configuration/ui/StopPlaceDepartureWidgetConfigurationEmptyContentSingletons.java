/*
 * Holds one shared composable lambda that draws EmptyContentImage. The static field builds the
 * lambda once with a fixed key, and getLambda returns that same instance, so callers keep a stable
 * identity across recompositions. content runs the image between optional trace events, or skips
 * the group when the composer allows it.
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

public final class StopPlaceDepartureWidgetConfigurationEmptyContentSingletons {
    @NotNull
    public static final StopPlaceDepartureWidgetConfigurationEmptyContentSingletons INSTANCE = new StopPlaceDepartureWidgetConfigurationEmptyContentSingletons();

    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1187144295, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> content(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit content(Composer composer, int changed) {
        // For changed = 2, 2 & 3 = 2, so false is passed and skipping is allowed; changed = 0
        // passes true, and the image is drawn.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1187144295, changed, -1,
                        "no.calvadex.app.widget.stopplacedepartures.configuration.ui.ComposableSingletons$StopPlaceDepartureWidgetConfigurationEmptyContentKt.lambda$-1187144295.<anonymous> (StopPlaceDepartureWidgetConfigurationEmptyContent.kt:43)");
            }
            // 0 is passed as the image's changed flags.
            StopPlaceDepartureWidgetConfigurationEmptyContentKt.EmptyContentImage(composer, 0);
            // Ends the trace event only if tracing is active, keeping it paired with the guarded
            // start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // skipToGroupEnd keeps the composer in step when the image call is skipped.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda() {
        return lambda;
    }
}
