/*
 * Holds four composable lambdas, created once in static fields, that each render one string
 * resource for the name-entry screen: a title, a label, a hint and an error text. Every lambda
 * wraps a private composable under a key equal to the one that composable reports when tracing,
 * and the getters hand out the same shared objects each time. All four bodies share one shape: a
 * skip check on $changed, optional tracing, then a TetText call with only the string supplied.
 */
package no.calvadex.app.feature.authentication.entername;

import resources.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import no.calvadex.app.AppResources;
import no.renbeto.ds.view.text.TetTextKt;

import app.function.Callback2;

public final class EnterNameComposableSingletons {

    /**
     * Single shared instance through which callers reach the four getters.
     */
    @NotNull
    public static final EnterNameComposableSingletons instance = new EnterNameComposableSingletons();

    @NotNull
    private static Callback2<Composer, Integer, Unit> nameLabelLambda = (Callback2<Composer, Integer, Unit>) (Callback2) androidx.compose.runtime.internal.ComposableLambdaKt.c(1773361671, false, (Callback2<Composer, Integer, Unit>) (composer, changed) -> {
        return EnterNameComposableSingletons.nameLabelContent(composer, changed);
    });

    @NotNull
    private static Callback2<Composer, Integer, Unit> nameHintLambda = (Callback2<Composer, Integer, Unit>) (Callback2) androidx.compose.runtime.internal.ComposableLambdaKt.c(384700761, false, (Callback2<Composer, Integer, Unit>) (composer, changed) -> {
        return EnterNameComposableSingletons.nameHintContent(composer, changed);
    });

    @NotNull
    private static Callback2<Composer, Integer, Unit> nameTitleLambda = (Callback2<Composer, Integer, Unit>) (Callback2) androidx.compose.runtime.internal.ComposableLambdaKt.c(1697264944, false, (Callback2<Composer, Integer, Unit>) (composer, changed) -> {
        return EnterNameComposableSingletons.nameTitleContent(composer, changed);
    });

    @NotNull
    private static Callback2<Composer, Integer, Unit> nameErrorLambda = (Callback2<Composer, Integer, Unit>) (Callback2) androidx.compose.runtime.internal.ComposableLambdaKt.c(-1366007806, false, (Callback2<Composer, Integer, Unit>) (composer, changed) -> {
        return EnterNameComposableSingletons.nameErrorContent(composer, changed);
    });

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit nameTitleContent(Composer $composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2, in which case the else branch
        // runs; bit 0 is passed as the second value.
        if ($composer.E(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(1697264944, $changed, -1, "no.calvadex.app.feature.authentication.entername.ComposableSingletons$EnterNameContentKt.lambda$1697264944.<anonymous> (EnterNameContent.kt:108)");
            }
            // Only the enter_name_title string is supplied; every other argument is null, zero or
            // false, unlike the email label, which also passes a colour.
            TetTextKt.TetText(StringResources.getString(AppResources.string.enter_name_title, $composer, 0), null, null, null, 0L, null, 0.0f, 0.0f, null, null, 0L, null, null, 0L, 0, false, 0, null, null, false, $composer, 0, 0, 1048574);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            $composer.f0();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit nameLabelContent(Composer $composer, int $changed) {
        // Same skip check as the title.
        if ($composer.E(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(1773361671, $changed, -1, "no.calvadex.app.feature.authentication.entername.ComposableSingletons$EnterNameContentKt.lambda$1773361671.<anonymous> (EnterNameContent.kt:71)");
            }
            // Renders the enter_name_label string with nothing else set.
            TetTextKt.TetText(StringResources.getString(AppResources.string.enter_name_label, $composer, 0), null, null, null, 0L, null, 0.0f, 0.0f, null, null, 0L, null, null, 0L, 0, false, 0, null, null, false, $composer, 0, 0, 1048574);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            $composer.f0();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit nameHintContent(Composer $composer, int $changed) {
        // Same skip check; for example $changed 2 goes to the else branch, while 0 or 1 runs the
        // body.
        if ($composer.E(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(384700761, $changed, -1, "no.calvadex.app.feature.authentication.entername.ComposableSingletons$EnterNameContentKt.lambda$384700761.<anonymous> (EnterNameContent.kt:66)");
            }
            // Renders the enter_name_hint string with nothing else set.
            TetTextKt.TetText(StringResources.getString(AppResources.string.enter_name_hint, $composer, 0), null, null, null, 0L, null, 0.0f, 0.0f, null, null, 0L, null, null, 0L, 0, false, 0, null, null, false, $composer, 0, 0, 1048574);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            $composer.f0();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit nameErrorContent(Composer $composer, int $changed) {
        // Same skip check as the other three.
        if ($composer.E(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(-1366007806, $changed, -1, "no.calvadex.app.feature.authentication.entername.ComposableSingletons$EnterNameContentKt.lambda$-1366007806.<anonymous> (EnterNameContent.kt:103)");
            }
            // Renders the enter_name_error string; no colour or style is passed, so this call
            // matches the other three apart from the resource.
            TetTextKt.TetText(StringResources.getString(AppResources.string.enter_name_error, $composer, 0), null, null, null, 0L, null, 0.0f, 0.0f, null, null, 0L, null, null, 0L, 0, false, 0, null, null, false, $composer, 0, 0, 1048574);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            $composer.f0();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns its static field, so repeated calls give the same lambda.
     */
    @NotNull
    public final Callback2<Composer, Integer, Unit> getNameErrorLambda() {
        return nameErrorLambda;
    }

    @NotNull
    public final Callback2<Composer, Integer, Unit> getNameTitleLambda() {
        return nameTitleLambda;
    }

    @NotNull
    public final Callback2<Composer, Integer, Unit> getNameLabelLambda() {
        return nameLabelLambda;
    }

    @NotNull
    public final Callback2<Composer, Integer, Unit> getNameHintLambda() {
        return nameHintLambda;
    }
}
