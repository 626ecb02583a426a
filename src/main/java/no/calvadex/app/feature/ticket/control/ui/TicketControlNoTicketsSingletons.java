/*
 * Keeps one shared composable lambda that draws TicketControlNoTickets with its defaults. The
 * lambda is created once at class load and handed out by getNoTicketsLambda. It forwards to
 * noTicketsContent, which lets the Composer skip when nothing changed and otherwise traces and
 * composes the view.
 */
package no.calvadex.app.feature.ticket.control.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TicketControlNoTicketsSingletons {

    @NotNull
    public static final TicketControlNoTicketsSingletons Instance = new TicketControlNoTicketsSingletons();

    @NotNull
    private static Function2<Composer, Integer, Unit> noTicketsLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-910917748, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return TicketControlNoTicketsSingletons.noTicketsContent((Composer) composer, ((Integer) changed).intValue());
        }
    });

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit noTicketsContent(Composer composer, int changed) {
        // For example, changed 2 gives changed & 3 == 2, so nothing changed and, with bit 0 clear,
        // the Composer may skip; changed 0 or any odd value runs the body.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-910917748, changed, -1, "no.calvadex.app.feature.ticket.control.ui.ComposableSingletons$TicketControlNoTicketsKt.lambda$-910917748.<anonymous> (TicketControlNoTickets.kt:59)");
            }
            // Passes null, changed 0 and defaults 1, so the callee's first parameter takes its
            // default value.
            TicketControlNoTicketsKt.TicketControlNoTickets(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getNoTicketsLambda() {
        return noTicketsLambda;
    }
}
