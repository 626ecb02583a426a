/*
 * ScaffoldComposables wraps this as slot1 through a single shared instance with no state. render
 * only chooses between running its empty body and skipping the group.
 */
package no.renbeto.ds.view.containers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/** Empty content of the first TetScaffold slot. */
final class ScaffoldComposablesSnackbarHostSlot implements Function2 {

    public static final ScaffoldComposablesSnackbarHostSlot INSTANCE = new ScaffoldComposablesSnackbarHostSlot();

    @Composable()
    public final void render(Composer composer, int $changed) {
        // Low two bits of $changed: with 6, 6 & 3 = 2 and composer.getSkipping() decides; with 1 this branch
        // always runs.
        if ((($changed & 3) != 2 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                // This is the same key as slot1's composableLambdaInstance call in
                // ScaffoldComposables, and traceEventEnd is reached only under its own
                // isTraceInProgress check.
                ComposerKt.traceEventStart(-126120864, $changed, -1, "no.renbeto.ds.view.containers.ComposableSingletons$TetScaffoldKt.lambda$-126120864.<anonymous> (TetScaffold.kt:18)");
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
        // Adapts the untyped Function2 call. changed must be a Number, read through intValue, and
        // composer must be a Composer, or a ClassCastException follows.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
