/*
 * Supplies the body of the shared tooltip lambda. invoke unpacks a Composer and an integer mask
 * and calls content. content renders TetTooltip with fixed text and the theme's semantic
 * background and onBackground colors, or else calls $composer.f0, depending on the mask and
 * $composer.x().
 */
package no.renbeto.ds.view.badgesindicators;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import no.renbeto.ds.themes.TetTheme;

final class TooltipTextLambda implements Function2 {
    public static final TooltipTextLambda INSTANCE = new TooltipTextLambda();

    TooltipTextLambda() {
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void content(Composer $composer, int $changed) {
        // Draws unless the low two bits of $changed equal 2 and x() returns true. Example:
        // $changed = 6 has low bits 2, so x() decides; $changed = 1 has low bits 1 and always
        // draws.
        if ((($changed & 3) != 2) || !$composer.x()) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(-1755578019, $changed, -1, "no.renbeto.ds.view.badgesindicators.ComposableSingletons$TooltipKt.lambda$-1755578019.<anonymous> (Tooltip.kt:74)");
            }

            // Background and onBackground are the tooltip's two colors; the two nulls and the
            // trailing 6 and 24 go to TetTooltip unchanged.
            TooltipKt.TetTooltip(
                    "Tooltip text",
                    TetTheme.INSTANCE.getColors($composer, 6).getSemantic().getBackground(),
                    TetTheme.INSTANCE.getColors($composer, 6).getSemantic().getOnBackground(),
                    null,
                    null,
                    $composer,
                    6,
                    24
            );
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }

        } else {
            $composer.f0();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The casts require a Composer and a Number; other types throw ClassCastException and a
        // null p2 throws NullPointerException.
        this.content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
