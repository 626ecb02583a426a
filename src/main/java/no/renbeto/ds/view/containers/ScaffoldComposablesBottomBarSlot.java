/*
 * Supplies the content that ScaffoldComposables wraps as slot3, as one shared stateless Function2
 * that composes nothing. Its only work is the skip decision and the optional trace pair.
 */
package no.renbeto.ds.view.containers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ScaffoldComposablesBottomBarSlot implements Function2 {

    public static final ScaffoldComposablesBottomBarSlot INSTANCE = new ScaffoldComposablesBottomBarSlot();

    @Composable()
    public final void render(Composer composer, int $changed) {
        // With $changed = 2, 2 & 3 = 2 and composer.getSkipping() decides; with 0 or 1 this branch always
        // runs and emits nothing.
        if ((($changed & 3) != 2 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key equals the key ScaffoldComposables passes to
                // composableLambdaInstance for slot3, and start and end are each guarded
                // separately.
                ComposerKt.traceEventStart(426838335, $changed, -1, "no.renbeto.ds.view.containers.ComposableSingletons$TetScaffoldKt.lambda$426838335.<anonymous> (TetScaffold.kt:20)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The arguments are cast without checks: a non-Composer composer or a non-Number changed
        // throws ClassCastException.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
