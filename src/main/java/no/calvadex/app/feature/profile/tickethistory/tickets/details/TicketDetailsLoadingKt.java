/*
 * Draws a loading placeholder for ticket details: a TetCard whose modifier is built from the
 * card_padding dimension and whose body comes from a shared lambda. A second, private function
 * annotated @Preview wraps another shared lambda in TetTheme for tooling previews. Both use the
 * same restart-group pattern: open a group with a fixed key, run or skip the body, close the
 * group, and register a callback that can call the function again with changed plus bit 1.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.details;

import androidx.compose.ui.tooling.preview.Preview;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import no.calvadex.app.R;
import no.renbeto.ds.themes.TetThemeKt;
import no.renbeto.ds.view.TetCardKt;

import org.jetbrains.annotations.Nullable;

public final class TicketDetailsLoadingKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TicketDetailsLoading(@Nullable Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(-1407198870);
        // With changed 0 the first argument is false, so the composer may skip; any nonzero
        // changed, such as 1, makes it true.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1407198870, changed, -1, "no.calvadex.app.feature.profile.tickethistory.tickets.details.TicketDetailsLoading (TicketDetailsLoading.kt:24)");
            }

            // R.dimen.card_padding is passed with this composer to V.f_2.b, that result feeds
            // PaddingKt.k on the base Modifier, and SizeKt.h is applied after it; the card content
            // is the getTetCardLambda lambda.
            TetCardKt.TetCard(
                SizeKt.h(
                    PaddingKt.k(
                        Modifier.Companion,
                        V.f_2.b(R.dimen.card_padding, restartComposer, 0)
                    ),
                    0.0F,
                    1,
                    null
                ),
                false,
                0L,
                null,
                0.0F,
                null,
                null,
                null,
                null,
                null,
                TicketDetailsLoadingComposableSingletons.INSTANCE.getTetCardLambda(),
                restartComposer,
                0,
                6,
                1022
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        // endRestartGroup returns null when nothing needs to restart this call, and in that case
        // no callback is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The callback reruns this function with changed OR 1, passed through
            // updateChangedFlags.
            scope.updateScope((scopeComposer, scopeChanged) -> {
                TicketDetailsLoadingKt.TicketDetailsLoading(
                    scopeComposer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            });
        }
    }

    @Preview
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void TicketDetailsLoadingPreview(Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(-2141176406);
        // This uses the same run-or-skip check as above: changed 0 lets the composer skip the
        // preview body.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2141176406, changed, -1, "no.calvadex.app.feature.profile.tickethistory.tickets.details.TicketDetailsLoadingPreview (TicketDetailsLoading.kt:105)");
            }

            // The theme receives the getLoadingLambda content, so theme values read inside that
            // content come from this TetTheme call.
            TetThemeKt.TetTheme(
                false,
                null,
                null,
                null,
                TicketDetailsLoadingComposableSingletons.INSTANCE.getLoadingLambda(),
                restartComposer,
                24576,
                15
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((scopeComposer, scopeChanged) -> {
                TicketDetailsLoadingKt.TicketDetailsLoadingPreview(
                    scopeComposer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            });
        }
    }

}
