/*
 * Holds two composable lambdas, each created once in a static field, that render an email button's
 * icon and label. Each lambda wraps a private composable under a key matching the one that
 * function reports when tracing. Field names do not match content: buttonLambda renders the label
 * text and textLambda the icon.
 */
package no.calvadex.app.feature.authentication.enteremail;

import resources.IconResources;
import resources.StringResources;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import no.calvadex.app.AppResources;
import no.renbeto.ds.themes.DsThemeAccessor;
import no.renbeto.ds.view.text.TetTextKt;

import app.function.Callback2;

public final class EnterEmailComposableSingletons {

    /**
     * Shared instance; its getters return the static lambdas, so every caller gets the same
     * objects.
     */
    @NotNull
    public static final EnterEmailComposableSingletons instance = new EnterEmailComposableSingletons();

     @NotNull
     private static Callback2<Composer, Integer, Unit> buttonLambda = (Callback2<Composer, Integer, Unit>) (Callback2) ComposableLambdaKt.c(-2047262566, false, (Callback2<Composer, Integer, Unit>) (composer, changed) ->  {
        return EnterEmailComposableSingletons.labelTextContent(composer, changed);
    });

     @NotNull
     private static Callback2<Composer, Integer, Unit> textLambda = (Callback2<Composer, Integer, Unit>) (Callback2) ComposableLambdaKt.c(1639989660, false, (Callback2<Composer, Integer, Unit>) (composer, changed) -> {
        return EnterEmailComposableSingletons.buttonIconContent(composer, changed);
    });

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit buttonIconContent(Composer $composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2; in that case the else branch
        // runs instead.
        if ($composer.E(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(1639989660, $changed, -1, "no.calvadex.app.feature.authentication.enteremail.ComposableSingletons$EnterEmailContentKt.lambda$1639989660.<anonymous> (EnterEmailContent.kt:69)");
            }
            // Loads the enter_email_button_icon drawable via IconResources and passes it on with
            // the other arguments null or zero.
            IconKt.c(IconResources.getIcon(AppResources.drawable.enter_email_button_icon, $composer, 0), null, null, 0L, $composer, 48, 12);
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
    private static final Unit labelTextContent(Composer $composer, int $changed) {
        // Same skip check as buttonIconContent.
        if ($composer.E(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(-2047262566, $changed, -1, "no.calvadex.app.feature.authentication.enteremail.ComposableSingletons$EnterEmailContentKt.lambda$-2047262566.<anonymous> (EnterEmailContent.kt:75)");
            }
            // The label uses the theme's primary text colour, read from DsThemeAccessor on each
            // run.
            TetTextKt.TetText(StringResources.getString(AppResources.string.enter_email_button_label, $composer, 0), null, null, null, DsThemeAccessor.INSTANCE.getColors($composer, DsThemeAccessor.$stable).getText().getPrimary(), null, 0.0f, 0.0f, null, null, 0L, null, null, 0L, 0, false, 0, null, null, false, $composer, 0, 0, 1048558);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            $composer.f0();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the lambda that renders the label text.
     */
    @NotNull
    public final Callback2<Composer, Integer, Unit> getButtonLambda() {
        return buttonLambda;
    }

    /**
     * Returns the lambda that renders the icon.
     */
    @NotNull
    public final Callback2<Composer, Integer, Unit> getTextLambda() {
        return textLambda;
    }
}
