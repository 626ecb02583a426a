/*
 * Holds one shared composable lambda, created when the class loads. The lambda renders
 * ticketItemBigError with its first argument left to its default, and callers get it through the
 * singleton getter.
 */
package valdaza;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TicketItemBigSingletons {
    /**
     * The integer key matches the one passed to traceEventStart below, which ties trace events to
     * this lambda.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> ticketItemBigErrorLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-2114195859, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> ticketItemBigErrorContent(composer, (int) changed));

    @NotNull
    public static final TicketItemBigSingletons INSTANCE = new TicketItemBigSingletons();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit ticketItemBigErrorContent(Composer composer, int changed) {
        // (changed & 3) != 2 is false only when the low two bits equal 2. For example, changed 2
        // gives false and lets the composer skip, while changed 1 gives true and forces the body
        // to run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2114195859, changed, -1, "no.example.app.feature.tickettab.main.topitem.valdaza.ComposableSingletons$TicketItemBigErrorKt.lambda$-2114195859.<anonymous> (TicketItemBigError.kt:60)");
            }
            // Passes null with a trailing 1, so the first parameter of the callee takes its
            // default value.
            TicketItemBigErrorKt.ticketItemBigError(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body does not run, this call keeps the composer's group structure balanced.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getTicketItemBigErrorLambda() {
        return ticketItemBigErrorLambda;
    }
}
