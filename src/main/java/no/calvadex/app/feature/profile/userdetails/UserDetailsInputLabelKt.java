/*
 * Draws one full-width text label from a string resource id, using the input-label text style from
 * the current TetTheme. It builds $dirty from the caller's $changed flags and whether n(label)
 * holds, and that decides whether the text is emitted or the group is skipped. If A() returns a
 * scope, a restart callback is registered so the label can be redrawn later with the same id.
 */
package no.calvadex.app.feature.profile.userdetails;

import V.StringResources;

import androidx.annotation.StringRes;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Q1_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.ui.Modifier;

import k9.Nullable;

import kotlin.Unit;

import no.renbeto.ds.themes.TetTheme;
import no.renbeto.ds.view.text.TetTextKt;

public final class UserDetailsInputLabelKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void userDetailsInputLabel(@StringRes int label, @Nullable Composer $composer, int $changed) {
        int $dirty;
        Composer $composer2 = $composer.v(-1918995195);
        // When neither bit of 6 is set, the caller gave no change state for label, so this call
        // works it out. Example: with $changed = 0, $dirty becomes 4 if n(label) is true and 2
        // otherwise.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.n(label) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // Continuing the example, $dirty = 4 gives ($dirty & 3) = 0, so the first argument is
        // true. $dirty = 2 makes it false, and skipping then depends on the second argument.
        if ($composer2.E(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(-1918995195, $dirty, -1, "no.calvadex.app.feature.profile.userdetails.UserDetailsInputLabel (UserDetailsInputLabel.kt:11)");
            }
            // Only label's flag bits ($dirty & 14) go to stringResource. The text gets the
            // resolved string, the modifier, and the theme's input-label style, and every other
            // argument is left at its default.
            TetTextKt.TetText(StringResources.stringResource(label, $composer2, $dirty & 14), SizeKt.h(Modifier.Companion, 0.0f, 1, null), null, TetTheme.DsThemeAccessor.current($composer2, TetTheme.DEFAULT_INDEX).getInputLabel(), 0L, null, 0.0f, 0.0f, null, null, 0L, null, null, 0L, 0, false, 0, null, null, false, $composer2, 48, 0, 1048564);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            $composer2.f0();
        }
        // The registered lambda keeps label and the original $changed, so a later redraw reuses
        // the same resource id.
        ScopeUpdateScope endRestartGroup = $composer2.A();
        if (endRestartGroup != null) {
            endRestartGroup.a((composer, force) -> restartUserDetailsInputLabel(label, $changed, composer, force));
        }
    }

    /**
     * Reruns userDetailsInputLabel with the saved label, setting bit 1 of $changed before it is
     * passed through Q1_2.b.
     */
    private static final Unit restartUserDetailsInputLabel(int label, int $changed, Composer composer, int force) {
        userDetailsInputLabel(label, composer, Q1_2.b($changed | 1));
        return Unit.a;
    }
}
