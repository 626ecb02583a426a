/*
 * AccessibilityMessageComposables wraps this single stateless Function2 as its slot. It renders
 * one AccessibilityMessage into the given composer, optionally bracketed by trace events.
 */
package no.renbeto.ds.view.messages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/** Shows an accessibility message with the text "Good accessibility". */
final class AccessibilityMessageComposablesSlot implements Function2 {

    public static final AccessibilityMessageComposablesSlot INSTANCE = new AccessibilityMessageComposablesSlot();

    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(Composer composer, int $changed) {
        // Content is emitted only in this branch; when $changed & 3 equals 2 and composer.getSkipping() is
        // true, composer.skipToGroupEnd() runs instead.
        if ((($changed & 3) != 2 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the one AccessibilityMessageComposables uses in
                // composableLambdaInstance, and the end event is guarded separately by
                // isTraceInProgress.
                ComposerKt.traceEventStart(-1116382815, $changed, -1, "no.renbeto.ds.view.messages.ComposableSingletons$AccessibilityMessageKt.lambda$-1116382815.<anonymous> (AccessibilityMessage.kt:90)");
            }
            // Only the text argument is set, and the three nulls and both integer arguments are
            // passed as they stand. The composer received here is passed straight on.
            AccessibilityMessageKt.AccessibilityMessage(null, "Good accessibility", null, null, composer, 48, 13);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed must be a Number and composer a Composer, otherwise the casts throw
        // ClassCastException. Unit.INSTANCE is returned after render.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
