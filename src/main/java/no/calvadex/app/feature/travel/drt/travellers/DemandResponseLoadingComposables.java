/*
 * Holds a single static composable lambda that renders DemandResponseTransportLoadingScreen,
 * handed out through INSTANCE.getContent(). The lambda is built once at class load, so every
 * caller receives the same object, and it forwards the composer and change flags to Content, which
 * either draws the screen or skips.
 */
package no.calvadex.app.feature.travel.drt.travellers;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class DemandResponseLoadingComposables {

    @NotNull
    public static final DemandResponseLoadingComposables INSTANCE = new DemandResponseLoadingComposables();
    /**
     * Keyed with -1388749385, the same key traceEventStart reports, linking trace output to this
     * lambda.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> content = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
        -1388749385,
        false,
        (Function2<Composer, Integer, Unit>) (composer, i) -> {
            DemandResponseLoadingComposables.Content(composer, i);
            return Unit.INSTANCE;
        }
    );

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit Content(Composer composer, int i) {
        // When the change bits in i equal 2, the composer may skip, and the else branch calls skipToGroupEnd()
        // instead of rendering.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and traceEventEnd() are both gated on isTraceInProgress(), which keeps them paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1388749385, i, -1, "no.calvadex.app.feature.travel.drt.travellers.ComposableSingletons$DemandResponseTransportLoadingScreenKt.lambda$-1388749385.<anonymous> (DemandResponseTransportLoadingScreen.kt:60)");
            }
            // The screen takes no arguments besides the composer; 0 passes no change flags down.
            DemandResponseTransportLoadingScreenKt.DemandResponseTransportLoadingScreen(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously composed screen in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getContent() {
        // Returns the shared static lambda, not a fresh copy.
        return content;
    }
}
