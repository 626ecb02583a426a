/*
 * Holds one Compose lambda, created when the class loads, that renders a tutorial by passing a
 * remembered navigation controller to UiState.show. The lambda is registered under a fixed key and
 * forwards to AlroTixTutorialContent. That method runs its body only when the composer says the
 * group must execute and otherwise skips to the group end. Trace events wrap the body only while
 * tracing is in progress.
 */
package tutorial.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlroTixTutorialComposables {
    @NotNull
    public static final AlroTixTutorialComposables INSTANCE = new AlroTixTutorialComposables();

    @NotNull
    private static Function2<Composer, Integer, Unit> alroTixTutorialLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1386315046, false,
            (Function2<Composer, Integer, Unit>) (composer, i) -> AlroTixTutorialContent(composer, i));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit AlroTixTutorialContent(Composer composer, int i) {
        // shouldExecute receives whether the low two bits of i differ from 2, together with bit 0;
        // a false answer skips the group instead of recomposing it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1386315046, i, -1, "no.calvadex.app.feature.recruitment.turorial.ComposableSingletons$RecurrinSaleTutorialContentKt.lambda$-1386315046.<anonymous> (RecurrinSaleTutorialContent.kt:49)");
            }
            // rememberNavController with no extra navigators keeps the same controller across
            // recompositions, so the tutorial's navigation state survives redraws.
            UiState.show(NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getAlroTixTutorialLambda() {
        return alroTixTutorialLambda;
    }
}
