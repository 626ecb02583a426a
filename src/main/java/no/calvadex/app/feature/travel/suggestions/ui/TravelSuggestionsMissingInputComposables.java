/*
 * Holds one cached composable lambda that shows a Norwegian message saying a destination is needed
 * before travel suggestions can be given. Callers get it from getMissingInputLambda and invoke it
 * inside composition. It is built once in a static field, so each use shares the same instance.
 */
package no.calvadex.app.feature.travel.suggestions.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import app.function.p_2;

public final class TravelSuggestionsMissingInputComposables {
    @k9.l_2
    public static final TravelSuggestionsMissingInputComposables INSTANCE = new TravelSuggestionsMissingInputComposables();

    @k9.l_2
    private static p_2<Composer, Integer, Unit> missingInputLambda = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.composableLambdaInstance(1527846154, false,
            (p_2<Composer, Integer, Unit>) (composer, changed) -> missingInputContent(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit missingInputContent(Composer composer, int changed) {
        // Draws unless the low two change bits equal 2; for example, changed = 2 gives (2 & 3) ==
        // 2, which lets the composer skip to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1527846154, changed, -1, "no.calvadex.app.feature.travel.suggestions.ui.ComposableSingletons$TravelSuggestionsMissingInputKt.lambda$1527846154.<anonymous> (TravelSuggestionsMissingInput.kt:47)");
            }
            // Mask 2 sets bit 1, so the second argument, passed as null, takes its default.
            TravelSuggestionsMissingInputKt.MissingInputMessage("Vi mangler en destinasjon for at vi kan gi deg reiseforslasg", null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @k9.l_2
    public final p_2<Composer, Integer, Unit> getMissingInputLambda() {
        return missingInputLambda;
    }
}
