/*
 * Provides NewTag, which renders a TetTag using the theme's new-tag background and text colours.
 * Its label is the given text, or the new_tag string resource when none is given. NewTag first
 * folds the caller's changed and defaults masks into a dirty mask, asking the composer about any
 * argument the caller said nothing about. It then either skips or applies defaults and draws.
 * After the group ends it registers a restart lambda that calls NewTag again with the captured
 * values and the force bit set. The preview wraps the shared NewTag lambda in TetTheme.
 */
package no.renbeto.ds.view.tag;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.tooling.preview.Preview;

import kotlin.Unit;

import no.renbeto.ds.themes.TetTheme;
import no.renbeto.ds.themes.TetThemeKt;

import org.jetbrains.annotations.Nullable;

import preview.ComponentPreview;

import resources.R;

public final class TetNewTagKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void NewTag(@Nullable Modifier modifier, @Nullable String text, @Nullable Composer composer, int changed, int defaults) {
        // dirty starts as the caller's flags. Each argument owns three bits: modifier uses bits
        // 1–3 and text uses bits 4–6.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-22739740);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if(modifierDefault != 0) {
            // A defaulted modifier is marked static (6), so it never counts as changed. The real
            // default is only filled in after the skip check.
            dirty = changed | 6;
            currentModifier = modifier;
        }
        else if((changed & 6) == 0) {
            currentModifier = modifier;
            // The caller gave no information, so the composer compares modifier with the last call
            // and records 4 (different) or 2 (same).
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        }
        else {
            currentModifier = modifier;
        }

        int textDefault = defaults & 2;
        String currentText;
        if(textDefault != 0) {
            dirty |= 0x30;
            currentText = text;
        }
        else if((changed & 0x30) == 0) {
            currentText = text;
            // The same comparison for text, placed in its slot: 32 if it differs, 16 if it is the
            // same.
            dirty |= (restartComposer.changed(text) ? 32 : 16);
        }
        else {
            currentText = text;
        }

        // Mask 0x13 keeps bit 0 (force) and the low bit of each argument slot; 18 means both
        // arguments are the same or static and nothing is forced. For example, an unchanged
        // modifier (2) with changed text (32) gives 2, so the body runs. Values 2 and 16 give 18,
        // so the body may skip.
        if((dirty & 0x13) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        }
        else {
            // Defaults are substituted only after the skip decision. The restart lambda captures
            // these values together with the original defaults mask.
            if(modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }

            if(textDefault != 0) {
                currentText = null;
            }

            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-22739740, dirty, -1, "no.renbeto.ds.view.tag.TetNewTag (TetNewTag.kt:14)");
            }

            // Wraps the conditional stringResource call in its own group, so the composition
            // structure stays consistent whichever branch is taken.
            restartComposer.startReplaceGroup(-378049605);
            // Falls back to the default label when no text is given
            String label = currentText == null ? StringResources_androidKt.stringResource(R.string.new_tag, restartComposer, 0) : currentText;
            restartComposer.endReplaceGroup();
            TetTheme theme = TetTheme.INSTANCE;
            // dirty << 9 & 0x1C00 moves the modifier's bits 1–3 to bits 10–12, the slot of
            // TetTag's fourth argument, so its change state is passed on. Defaults 112 = 16 + 32 +
            // 64 marks the three trailing nulls. The label and colour slots stay 0, so TetTag
            // checks those itself.
            TetTagKt.TetTag(label, theme.getColors(restartComposer, 6).getTag().getNewBackground(), theme.getColors(restartComposer, 6).getTag().getNewText(), currentModifier, null, null, null, restartComposer, dirty << 9 & 0x1C00, 112);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // A non-null scope receives a lambda that reruns NewTag with the same modifier, text and
        // masks when recomposition is requested.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if(scope != null) {
            Modifier scopeModifier = currentModifier;
            String scopeText = currentText;
            scope.updateScope((composer2, changed2) -> restartNewTag(scopeModifier, scopeText, changed, defaults, composer2, (int) changed2));
        }
    }

    // Invoked by the recompose scope to run NewTag again
    private static final Unit restartNewTag(Modifier modifier, String text, int changed, int defaults, Composer composer, int changed2) {
        // changed | 1 sets the force bit, so the rerun passes the (dirty & 0x13) == 18 test and
        // draws again.
        NewTag(modifier, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    @ComponentPreview
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview(fontScale = 2.0F)
    private static final void previewNewTag(Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-2075352353);
        // The preview has no parameters, so any nonzero changed value makes it run, such as the
        // force bit from a restart.
        if(changed == 0 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2075352353, changed, -1, "no.renbeto.ds.view.tag.NewTagPreview (TetNewTag.kt:26)");
            }

            // Flags 24576 = 3 << 13 mark the fifth argument, the shared NewTag lambda, as static.
            // Defaults 15 leaves the first four arguments at their defaults.
            TetThemeKt.TetTheme(false, null, null, null, NewTagComposables.instance.getNewTagLambda(), restartComposer, 24576, 15);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if(scope != null) {
            scope.updateScope((composer2, changed2) -> restartPreviewNewTag(changed, composer2, (int) changed2));
        }
    }

    // Invoked by the recompose scope to run the preview again
    private static final Unit restartPreviewNewTag(int changed, Composer composer, int changed2) {
        // Like restartNewTag, this sets bit 0 so the rerun is never skipped.
        previewNewTag(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
