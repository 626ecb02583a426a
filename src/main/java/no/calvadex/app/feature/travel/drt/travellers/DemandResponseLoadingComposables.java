package no.calvadex.app.feature.travel.drt.travellers;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import app.function.p_2;

public final class DemandResponseLoadingComposables {

    @NotNull
    public static final DemandResponseLoadingComposables INSTANCE = new DemandResponseLoadingComposables();
    /**
     * One shared lambda instance, created at class load; the key -1388749385 also appears in
     * traceEventStart below.
     */
    @NotNull
    private static p_2<Composer, Integer, Unit> content = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.composableLambdaInstance(
        -1388749385,
        false,
        (p_2<Composer, Integer, Unit>) (composer, i) -> {
            DemandResponseLoadingComposables.Content(composer, i);
            return Unit.INSTANCE;
        }
    );

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit Content(Composer composer, int i) {
        // When the change bits in i equal 2, the composer may skip, and the else branch calls f0()
        // instead of rendering.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and t0() are both gated on h0(), which keeps them paired.
            if (ComposerKt.h0()) {
                ComposerKt.traceEventStart(-1388749385, i, -1, "no.calvadex.app.feature.travel.drt.travellers.ComposableSingletons$DemandResponseTransportLoadingScreenKt.lambda$-1388749385.<anonymous> (DemandResponseTransportLoadingScreen.kt:60)");
            }
            DemandResponseTransportLoadingScreenKt.DemandResponseTransportLoadingScreen(composer, 0);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            composer.f0();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final p_2<Composer, Integer, Unit> getContent() {
        return content;
    }
}
