/*
 * Keeps a single Compose lambda, built when the class loads, that shows a tutorial in
 * BottomSheet.show with a remembered navigation controller. The lambda is registered under a fixed
 * key and delegates to PelbeTecPilotTutorialContent. That method executes its body only when the
 * composer reports that the group needs to run, and otherwise jumps to the end of the group. While
 * tracing is active, begin and end trace events surround the body.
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

public final class PelbeTecPilotTutorialComposables {
    @NotNull
    public static final PelbeTecPilotTutorialComposables INSTANCE = new PelbeTecPilotTutorialComposables();

    @NotNull
    private static Function2<Composer, Integer, Unit> pelbeTecPilotTutorialLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(739640347, false,
            (Function2<Composer, Integer, Unit>) (composer, i) -> PelbeTecPilotTutorialContent(composer, i));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit PelbeTecPilotTutorialContent(Composer composer, int i) {
        // The first argument says whether the low two bits of i are anything other than 2 and the
        // second is bit 0; when shouldExecute refuses, the group is skipped.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(739640347, i, -1, "no.calvadex.app.feature.recruitment.turorial.ComposableSingletons$PelbeTecPilotTutorialContentKt.lambda$739640347.<anonymous> (PelbeTecPilotTutorialContent.kt:55)");
            }
            // The controller is remembered, so it is created once and reused on later
            // recompositions; no navigators beyond the defaults are added.
            BottomSheet.show(NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getPelbeTecPilotTutorialLambda() {
        return pelbeTecPilotTutorialLambda;
    }
}
