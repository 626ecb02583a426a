/*
 * Holds one shared composable lambda whose body draws nothing, as the existing comment notes. A
 * run only opens and closes an optional trace event, or skips the group. The lambda is built once
 * in a static field, and getLambda returns that same instance, so its identity never changes for
 * callers.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class GarriRenAreaSheetSingletons {
    @NotNull
    public static final GarriRenAreaSheetSingletons INSTANCE = new GarriRenAreaSheetSingletons();

    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2006512205,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> content(composer, (int) changed));

    // Empty content
    @Composable
    private static final Unit content(Composer composer, int changed) {
        // Low two bits of changed equal to 2, as with changed = 2, pass false so the composer may
        // skip; any other value passes true. Either branch ends with Unit.INSTANCE.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2006512205, changed, -1,
                        "no.calvadex.app.feature.peltalin.sheet.sheets.ComposableSingletons$GarriRenAreaSheetKt.lambda$2006512205.<anonymous> (GarriRenAreaSheet.kt:23)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still has to advance the composer to the group end so later groups line up.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda() {
        return lambda;
    }
}
