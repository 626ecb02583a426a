package no.calvadex.app.feature.profile.tickethistory.tickets.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import k9.NotNull;

import kotlin.Unit;

import app.function.Callback2;

/**
 * Holds one shared composable lambda that draws the empty ticket-history screen, so every caller
 * reuses the same instance.
 */
public final class TicketHistoryListEmptyComposables {

    @NotNull
    public static final TicketHistoryListEmptyComposables INSTANCE = new TicketHistoryListEmptyComposables();

    @NotNull
    private static Callback2<Composer, Integer, Unit> emptyScreenLambda = (Callback2<Composer, Integer, Unit>) (Callback2) ComposableLambdaKt.c(-1408050051, false,
            (Callback2<Composer, Integer, Unit>) (composer, changed) -> emptyScreenContent(composer, changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit emptyScreenContent(Composer composer, int changed) {
        // The first argument is false only when the low two bits of changed are 2: changed = 6
        // (binary 110) gives false, changed = 7 gives true.
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(-1408050051, changed, -1, "no.calvadex.app.feature.profile.tickethistory.tickets.list.ComposableSingletons$TicketHistoryListEmptyScreenKt.lambda$-1408050051.<anonymous> (TicketHistoryListEmptyScreen.kt:53)");
            }
            // The screen takes no arguments besides the composer, so 0 is passed as its flags.
            TicketHistoryListEmptyScreenKt.TicketHistoryListEmptyScreen(composer, 0);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        } else {
            composer.f0();
        }
        return Unit.a;
    }

    @NotNull
    public final Callback2<Composer, Integer, Unit> getEmptyScreenLambda() {
        return emptyScreenLambda;
    }
}
