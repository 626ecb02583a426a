/*
 * Draws a skeleton card for a travel suggestion, together with a themed preview of that card. Each
 * composable opens a restart group, draws only when the composer does not skip, closes the group,
 * and then registers a restart lambda so Compose can rerun it with forced change flags. The card
 * body and the preview content come from lambdas held by TravelSuggestionSkeletonItemComposables,
 * and the card is padded by the content_padding dimension.
 */
package no.calvadex.app.feature.travel.suggestions.ui;

import androidx.compose.ui.tooling.preview.Preview;

import androidx.compose.foundation.Q0_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import k9.m_2;

import kotlin.Unit;

import no.calvadex.app.R;
import no.renbeto.ds.themes.TetThemeKt;
import no.renbeto.ds.view.TetCardKt;

public final class TravelSuggestionSkeletonItemKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TravelSuggestionSkeletonItem(@m_2 Composer composer, int changed) {
        // The group key matches the trace key below, and every start must be paired with the
        // endRestartGroup call at the end of the method.
        Composer restartComposer = composer.startRestartGroup(1812000083);
        // Any nonzero changed value counts as a reason to draw; with changed = 0 the composer may
        // skip, and the else branch then closes the group unchanged.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1812000083, changed, -1, "no.calvadex.app.feature.travel.suggestions.ui.TravelSuggestionSkeletonItem (TravelSuggestionSkeletonItem.kt:21)");
            }
            // Mask 1022 sets bits 1 to 9, so the nine arguments between the modifier and the
            // content use their defaults; only the modifier and the shared card-content lambda are
            // supplied.
            TetCardKt.TetCard(Q0_2.a(PaddingKt.m(SizeKt.h(Modifier.Companion, 0.0f, 1, null), 0.0f,
                    V.f_2.b(R.dimen.content_padding, restartComposer, 0), 1, null)), false, 0L, null, 0.0f, null, null, null, null, null,
                    TravelSuggestionSkeletonItemComposables.instance.getCardContent(), restartComposer, 0, 6, 1022);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A null scope means no restart is needed, so no lambda is registered.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The lambda captures the original changed value, not the flags Compose passes to it.
            scopeUpdateScope.updateScope((composer2, changed2) -> skeletonItemRestart(changed, composer2, (int) changed2));
        }
    }

    // Recomposes the skeleton item with the original change flags.
    private static final Unit skeletonItemRestart(int changed, Composer composer, int changed2) {
        // changed | 1 sets the force bit so the rerun draws instead of skipping; for example,
        // changed = 0 becomes 1 before updateChangedFlags adjusts the rest.
        TravelSuggestionSkeletonItem(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    @Preview
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void TravelSuggestionSkeletonItemPreview(Composer composer, int changed) {
        // Same restart-group pattern as the item, under its own key.
        Composer restartComposer = composer.startRestartGroup(-1173177757);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1173177757, changed, -1, "no.calvadex.app.feature.travel.suggestions.ui.TravelSuggestionSkeletonItemPreview (TravelSuggestionSkeletonItem.kt:60)");
            }
            // Mask 15 sets bits 0 to 3, so the theme's first four arguments keep their defaults
            // and only the preview content is passed.
            TetThemeKt.TetTheme(false, null, null, null, TravelSuggestionSkeletonItemComposables.instance.getPreviewContent(), restartComposer, 24576, 15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((composer2, changed2) -> skeletonItemPreviewRestart(changed, composer2, (int) changed2));
        }
    }

    // Recomposes the preview with the original change flags.
    private static final Unit skeletonItemPreviewRestart(int changed, Composer composer, int changed2) {
        // Forces the rerun in the same way as skeletonItemRestart, with changed | 1.
        TravelSuggestionSkeletonItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
