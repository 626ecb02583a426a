/*
 * Keeps a single shared composable lambda that shows the ticket history empty screen, along with
 * the getter that returns it. The lambda is built once, when the class loads, under the group key
 * -1408050051. Each time it is composed it calls emptyScreenContent. That method either draws
 * TicketHistoryListEmptyScreen or skips its group, depending on the change flags it receives.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TicketHistoryListEmptyComposables {

    @NotNull
    public static final TicketHistoryListEmptyComposables INSTANCE = new TicketHistoryListEmptyComposables();

    @NotNull
    private static Function2<Composer, Integer, Unit> emptyScreenLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1408050051, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> emptyScreenContent(composer, changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit emptyScreenContent(Composer composer, int changed) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // permits skipping. Bit 1 of changed is passed as the second argument, so a forced
        // recomposition still runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing is checked separately before and after the call, so traceEventStart and
            // traceEventEnd stay paired around the same content.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1408050051, changed, -1, "no.calvadex.app.feature.profile.tickethistory.tickets.list.ComposableSingletons$TicketHistoryListEmptyScreenKt.lambda$-1408050051.<anonymous> (TicketHistoryListEmptyScreen.kt:53)");
            }
            // The empty screen takes no parameters, so it receives 0 as its change flags.
            TicketHistoryListEmptyScreenKt.TicketHistoryListEmptyScreen(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the content is skipped, the composer jumps to the group's end and keeps what
            // was composed before.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getEmptyScreenLambda() {
        return emptyScreenLambda;
    }
}
