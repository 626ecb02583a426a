/*
 * Holds a cached composable lambda that draws the on-demand transport loading animation, padded by
 * the content_padding dimension. Callers get the lambda from getLoadingAnimationLambda and invoke
 * it inside composition. It is created once, in a static field under a fixed group key, so every
 * use shares one instance.
 */
package no.calvadex.app.feature.travel.drt.trip.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import no.calvadex.app.R;

import app.function.p_2;

public final class DrtLoadingAnimationComposables {
    @k9.l_2
    public static final DrtLoadingAnimationComposables INSTANCE = new DrtLoadingAnimationComposables();
    @k9.l_2
    private static p_2<Composer, Integer, Unit> loadingAnimationLambda = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.composableLambdaInstance(-579320364, false,
            (p_2<Composer, Integer, Unit>) (composer, changed) -> loadingAnimationContent(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit loadingAnimationContent(Composer composer, int changed) {
        // Draws unless the low two change bits equal 2. For example, changed = 2 gives (2 & 3) ==
        // 2, so the first argument is false and the composer may skip to the group end; changed =
        // 0 gives a first argument of true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-579320364, changed, -1,
                        "no.calvadex.app.feature.travel.drt.trip.ui.ComposableSingletons$DrtLoadingAnimationKt.lambda$-579320364.<anonymous> (DrtLoadingAnimation.kt:74)");
            }
            // Mask 30 sets bits 1 to 4, so the four arguments after the modifier (0L, 0f, 0f, 0)
            // take the animation's own defaults.
            DrtLoadingAnimation.DrtLoadingAnimation(PaddingKt.k(Modifier.Companion, V.f_2.b(R.dimen.content_padding, composer, 0)), 0L, 0.0f, 0.0f, 0, composer, 0, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @k9.l_2
    public final p_2<Composer, Integer, Unit> getLoadingAnimationLambda() {
        return loadingAnimationLambda;
    }
}
