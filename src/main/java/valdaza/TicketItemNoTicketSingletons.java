/*
 * Holds two shared composable lambdas, created when the class loads. Both render
 * ticketItemBigNoTicket, one with false and one with true as the first argument, and all other
 * arguments are the same. Each getter returns its cached lambda, so callers reuse one instance
 * rather than building a new lambda each time.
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

public final class TicketItemNoTicketSingletons {

    /**
     * The key here and the key on the next field each match the traceEventStart call in the body
     * they wrap.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> disabledLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1696957787, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> disabledContent(composer, (int) changed));
    @NotNull
    private static Function2<Composer, Integer, Unit> enabledLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-433514656, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> enabledContent(composer, (int) changed));

    @NotNull
    public static final TicketItemNoTicketSingletons INSTANCE = new TicketItemNoTicketSingletons();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit disabledContent(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2 and the composer chooses to
        // skip. For example, changed 6 has low bits 2 and may skip, while changed 5 has low bits 1
        // and runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1696957787, changed, -1, "no.example.app.feature.tickettab.main.topitem.valdaza.ComposableSingletons$TicketItemBigNoTicketKt.lambda$-1696957787.<anonymous> (TicketItemBigNoTicket.kt:86)");
            }
            // Only the leading boolean differs from enabledContent. null with mask 2 lets the
            // callee's second parameter take its default.
            TicketItemBigNoTicketKt.ticketItemBigNoTicket(false, null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // This call is needed when the body is skipped, so the composer's groups stay
            // balanced.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit enabledContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-433514656, changed, -1, "no.example.app.feature.tickettab.main.topitem.valdaza.ComposableSingletons$TicketItemBigNoTicketKt.lambda$-433514656.<anonymous> (TicketItemBigNoTicket.kt:78)");
            }
            // Same call as disabledContent apart from passing true first.
            TicketItemBigNoTicketKt.ticketItemBigNoTicket(true, null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getDisabledLambda() {
        // Returns the same cached lambda on every call, as getEnabledLambda does for its own
        // lambda.
        return disabledLambda;
    }
    @NotNull
    public final Function2<Composer, Integer, Unit> getEnabledLambda() {
        return enabledLambda;
    }
}
