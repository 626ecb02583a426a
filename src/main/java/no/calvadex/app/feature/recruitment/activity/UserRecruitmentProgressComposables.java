/*
 * Keeps one shared Callback2 lambda, created once when the class loads under key 65350766, and
 * returns it from getProgressIndicatorLambda. When invoked with a composer and change flags, the
 * lambda runs progressIndicatorContent. That method checks the flags through E and then either
 * draws UserRecruitmentProgressIndicator with fixed values or calls f0.
 */
package no.calvadex.app.feature.recruitment.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import k9.NotNull;

import kotlin.Unit;

import app.function.Callback2;

public final class UserRecruitmentProgressComposables {

    @NotNull
    public static final UserRecruitmentProgressComposables INSTANCE = new UserRecruitmentProgressComposables();

    @NotNull
    private static Callback2<Composer, Integer, Unit> progressIndicatorLambda = (Callback2<Composer, Integer, Unit>) (Callback2) ComposableLambdaKt.c(65350766, false,
            (Callback2<Composer, Integer, Unit>) (composer, changed) -> progressIndicatorContent(composer, changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit progressIndicatorContent(Composer composer, int changed) {
        // The first argument is false only when the low two bits of changed equal 2. Bit 1 of
        // changed is passed as the second argument.
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(65350766, changed, -1, "no.calvadex.app.feature.recruitment.activity.ComposableSingletons$UserRecruitmentProgressIndicatorKt.lambda$65350766.<anonymous> (UserRecruitmentProgressIndicator.kt:139)");
            }
            // Uses the fixed values 10000 and 5000 with flags 54 and 0, so the indicator always
            // shows the same sample state.
            UserRecruitmentProgressIndicatorKt.UserRecruitmentProgressIndicator(10000, 5000, composer, 54, 0);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            composer.f0();
        }
        return Unit.a;
    }

    @NotNull
    public final Callback2<Composer, Integer, Unit> getProgressIndicatorLambda() {
        return progressIndicatorLambda;
    }
}
