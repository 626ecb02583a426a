/*
 * Holds one static composable lambda, typed as p_2, that draws SkeletonScreen, exposed through
 * INSTANCE.getContent(). The lambda is created once at class load and forwards its composer and
 * change flags to Content, which follows the same run-or-skip and guarded tracing pattern as the
 * other holders in this package.
 */
package no.calvadex.app.feature.travel.drt.travellers;

import androidx.compose.foundation.layout.t1_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import app.function.p_2;

public final class DemandResponsiveSkeletonComposables {
    @NotNull
    public static final DemandResponsiveSkeletonComposables INSTANCE = new DemandResponsiveSkeletonComposables();
    /**
     * Lambda key 295357171 matches the key given to traceEventStart below.
     */
    @NotNull
    private static p_2<Composer, Integer, Unit> content = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.composableLambdaInstance(
            295357171,
            false,
            (p_2<Composer, Integer, Unit>) (composer, i) -> {
                DemandResponsiveSkeletonComposables.Content(composer, i);
                return Unit.INSTANCE;
            }
    );

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit Content(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // h0 guards both traceEventStart here and t0 after the call, so they run as a pair.
            if (ComposerKt.h0()) {
                ComposerKt.traceEventStart(295357171, i, -1, "no.calvadex.app.feature.travel.drt.travellers.ComposableSingletons$DemandResponsiveTransportTravellersSkeletonScreenKt.lambda$295357171.<anonymous> (DemandResponsiveTransportTravellersSkeletonScreen.kt:70)");
            }
            DemandResponsiveTransportTravellersSkeletonScreenKt.SkeletonScreen(t1_2.f(Modifier.Companion, 0.0F, 1, null), composer, 6, 0);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            // Runs when shouldExecute returns false, in place of drawing the skeleton.
            composer.f0();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final p_2<Composer, Integer, Unit> getContent() {
        return content;
    }
}
