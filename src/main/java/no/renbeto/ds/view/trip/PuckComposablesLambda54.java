/*
 * Shows a Puck labelled "A", the same call as PuckComposablesLambda46, as the body of a composable
 * lambda kept by PuckComposables under its own key. invoke casts its arguments and calls
 * invokeContent, which skips when allowed and otherwise calls Puck between trace events.
 */
package no.renbeto.ds.view.trip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PuckComposablesLambda54 implements Function2 {
    public static final PuckComposablesLambda54 INSTANCE = new PuckComposablesLambda54();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invokeContent(Composer composer, int changed) {
        // changed = 2 or 6 gives 2 here, and the body is skipped if the composer allows it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(454602474, changed, -1, "no.renbeto.ds.view.trip.ComposableSingletons$PuckKt.lambda$454602474.<anonymous> (Puck.kt:54)");
        }
        // Default mask 2 makes Puck use its own value for the second parameter in place of null.
        PuckKt.Puck("A", null, composer, 6, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invokeContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
