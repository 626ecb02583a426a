/*
 * Holds one shared composable lambda that renders PickupDetailsContent with fixed sample ticket
 * values. The lambda is exposed through the INSTANCE singleton's getDetailsLambda. It is built
 * once when the class loads, and every call is passed to detailsContent, which either draws the
 * content or skips the group.
 */
package no.calvadex.app.feature.ticket.pickup.claim;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$PickupDetailsKt {
    @NotNull
    public static final ComposableSingletons$PickupDetailsKt INSTANCE = new ComposableSingletons$PickupDetailsKt();
    @NotNull
    private static Function2<Composer, Integer, Unit> detailsLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -272133233, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> detailsContent(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit detailsContent(Composer composer, int changed) {
        // When shouldExecute returns false, the else branch skips to the group end and keeps what
        // was composed before.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-272133233, changed, -1,
                        "no.calvadex.app.feature.ticket.pickup.claim.ComposableSingletons$PickupDetailsKt.lambda$-272133233.<anonymous> (PickupDetails.kt:106)");
            }
            // Every argument is a literal, so the rendered output is the same on every call.
            PickupDetailsKt.PickupDetailsContent("Enkeltbillett til henting", "AB-CD-EFG", "Sone 2", "1 Voksen", false,
                    composer, 3510, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getDetailsLambda() {
        return detailsLambda;
    }
}
