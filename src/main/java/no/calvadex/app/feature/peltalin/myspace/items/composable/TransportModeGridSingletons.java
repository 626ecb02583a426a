/*
 * Holds one shared composable lambda that draws a TransportModeGrid filled with five fixed
 * transport modes. The static field wraps content in composableLambdaInstance once, when the class
 * loads, and getLambda always returns that same instance, so callers keep one stable lambda
 * identity across recompositions. content either runs its body between optional trace events or
 * skips the whole group.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.collections.F_2;

import no.calvadex.app.compose.common.TransportModePreviewColor;

import transport.TransportMode;
import travel.model.TransportModeDetails;

public final class TransportModeGridSingletons {
    @NotNull
    public static final TransportModeGridSingletons INSTANCE = new TransportModeGridSingletons();

    /**
     * The key passed here is the same one passed to traceEventStart in content, and false is
     * passed as the second argument; the lambda only forwards composer and the boxed changed value
     * to content.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1060358339,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> content(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit content(Composer composer, int changed) {
        // The first argument is true unless the low two bits of changed equal 2. For example,
        // changed = 2 gives 2 & 3 = 2, so false is passed and the composer may skip, while changed
        // = 0 gives 0 & 3 = 0, so true is passed.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1060358339, changed, -1,
                        "no.calvadex.app.feature.peltalin.myspace.items.composable.ComposableSingletons$TransportModeGridKt.lambda$-1060358339.<anonymous> (TransportModeGrid.kt:82)");
            }
            // One grid entry per transport mode
            TransportModePreviewColor colors = TransportModePreviewColor.INSTANCE;
            // The first argument is null and the trailing ints are 0 and 1. The array holds Bus,
            // Tram, Train, Metro and Boat in that order, and its order is kept through F_2.Q. Each
            // entry pairs that mode's colors.color value with the shared colors.contentColor, both
            // read through the current composer.
            TransportModeGridKt.TransportModeGrid(null,
                    F_2.Q(new TransportModeDetails[]{
                            new TransportModeDetails(TransportMode.Bus, colors.color(TransportMode.Bus, composer, 54), colors.contentColor(composer, 6)),
                            new TransportModeDetails(TransportMode.Tram, colors.color(TransportMode.Tram, composer, 54), colors.contentColor(composer, 6)),
                            new TransportModeDetails(TransportMode.Train, colors.color(TransportMode.Train, composer, 54), colors.contentColor(composer, 6)),
                            new TransportModeDetails(TransportMode.Metro, colors.color(TransportMode.Metro, composer, 54), colors.contentColor(composer, 6)),
                            new TransportModeDetails(TransportMode.Boat, colors.color(TransportMode.Boat, composer, 54), colors.contentColor(composer, 6))}),
                    composer, 0, 1);
            // The end event is emitted only while tracing is active, matching the guarded start so
            // start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is not run, skipToGroupEnd moves the composer past this group so its
            // recorded content stays in step.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda() {
        return lambda;
    }
}
