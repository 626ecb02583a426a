/*
 * Draws the ticket control backside as a TetCard filled with shared content from
 * TicketControlBacksideSingletons, plus a preview that wraps shared preview content in TetTheme.
 * Each composable opens a restart group, lets the Composer skip the body when nothing changed, and
 * traces only while tracing is on. On closing, each registers a lambda that reruns it with the
 * same arguments when its scope is invalidated. The restart helpers pass changed | 1 through
 * updateChangedFlags, so the low bit that shouldExecute reads is set on the rerun.
 */
package no.calvadex.app.feature.ticket.control.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import b0.f_2;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import no.renbeto.ds.themes.TetThemeKt;
import no.renbeto.ds.view.TetCardKt;

public final class TicketControlBacksideKt {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void TicketControlBackside(@Nullable Modifier modifier, @Nullable Composer composer, final int changed, final int defaults) {
        Modifier modifier2;
        int dirty;
        Composer restartComposer = composer.startRestartGroup(-899381584);
        // Bit 0 of defaults set means the caller gave no modifier, so Modifier.Companion replaces
        // it once the body runs.
        int defaultModifier = defaults & 1;
        // Bits 1-2 of dirty record whether the modifier has changed.
        if (defaultModifier != 0) {
            // OR-ing 6 marks a defaulted modifier as settled, so dirty & 3 equals 2 unless bit 0
            // of changed is set.
            dirty = changed | 6;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((changed & 6) == 0) {
                // Asks the Composer whether modifier differs from the last run, giving 4 if it
                // does and 2 if not, and keeps the caller's other bits.
                dirty = (restartComposer.changed(modifier2) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
        }
        // For example, dirty 2 gives dirty & 3 == 2, so parametersChanged is false and, with bit 0
        // clear, the Composer may skip. Dirty 4 gives 0, so parametersChanged is true.
        if (!restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            // When the body is skipped, modifier3 keeps the passed value, and the rerun, with the
            // same defaults, applies the default again.
            if (defaultModifier != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-899381584, dirty, -1, "no.calvadex.app.feature.ticket.control.ui.TicketControlBackside (TicketControlBackside.kt:22)");
            }
            // dirty & 14 keeps bits 1-3, the modifier's change bits, and passes them as TetCard's
            // flags for its first argument, the modifier.
            TetCardKt.TetCard(modifier2, false, 0L, null, 0.0f, null, null, null, null, null, TicketControlBacksideSingletons.Instance.getBacksideContent(), restartComposer, dirty & 14, 6, 1022);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // modifier2 is reassigned above, so it is copied into a final local that the restart
        // lambda can capture.
        final Modifier modifier3 = modifier2;
        // A null scope means there is no scope to restart, so no rerun lambda is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TicketControlBacksideKt.backsideRestartBody(modifier3, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * The Composer's own flags in ignoredChanged are dropped, and the original changed flags, with
     * bit 0 set, are reused together with the same modifier and defaults.
     */
    private static final Unit backsideRestartBody(Modifier modifier, int changed, int defaults, Composer composer, int ignoredChanged) {
        TicketControlBackside(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    @f_2
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final void TicketControlBacksidePreview(Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(1938514675);
        // The preview has no parameters, so any nonzero changed counts as a change; changed 0 lets
        // the Composer skip the body.
        if (!restartComposer.shouldExecute(changed != 0, changed & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1938514675, changed, -1, "no.calvadex.app.feature.ticket.control.ui.TicketControlBacksidePreview (TicketControlBackside.kt:39)");
            }
            TetThemeKt.TetTheme(false, null, null, null, TicketControlBacksideSingletons.Instance.getPreviewContent(), restartComposer, 24576, 15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TicketControlBacksideKt.previewRestartBody(changed, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Reruns the preview with the original flags plus bit 0 and drops the flags the Composer
     * supplies.
     */
    private static final Unit previewRestartBody(int changed, Composer composer, int ignoredChanged) {
        TicketControlBacksidePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
