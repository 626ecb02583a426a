/*
 * Holds two composable content lambdas. Each is built once when the class initializes and is then
 * handed out by a getter, so every caller and every recomposition gets the same object. One lambda
 * passes "Age" to TetLabel and the other passes "Phone number", and both forward their Composer.
 * Both follow one pattern: ask the composer whether to run, wrap the work in trace events while
 * tracing is active, and otherwise skip the group. Callers reach the lambdas through the shared
 * instance field.
 */
package no.calvadex.app.feature.profile.developersettings.ageverification;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import no.renbeto.ds.view.text.TetLabelKt;

import org.jetbrains.annotations.NotNull;

public final class AgeVerificationMockScreenSingletons {
    @NotNull
    public static final AgeVerificationMockScreenSingletons instance = new AgeVerificationMockScreenSingletons();

    @NotNull
    private static Function2<Composer, Integer, Unit> ageLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-822724117, false, new Function2<Composer, Integer, Unit>() {
        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            int flags = changed;
            // The first argument is true unless the low two bits of changed equal 2: changed 0 or
            // 3 gives true, while changed 2 gives false and lets the composer decide to skip.
            if (composer.shouldExecute(((flags & 3) != 2), (flags & 1))) {
                // Trace events are emitted only while a trace is in progress, and the end call
                // after the label has the same guard.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-822724117, flags, -1, "no.calvadex.app.feature.profile.developersettings.ageverification.ComposableSingletons$AgeVerificationMockScreenKt.lambda$-822724117.<anonymous> (AgeVerificationMockScreen.kt:30)");
                }

                TetLabelKt.TetLabel(
                    null,
                    "Age",
                    0.0F,
                    false,
                    false,
                    composer,
                    48,
                    29
                );
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // When skipped, the label is not emitted again and the composer jumps past this
                // lambda's group, so the earlier output stays in place.
                composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
    });

    @NotNull
    private static Function2<Composer, Integer, Unit> phoneNumberLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1447359458, false, new Function2<Composer, Integer, Unit>() {
        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            int flags = changed;
            if (composer.shouldExecute(((flags & 3) != 2), (flags & 1))) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1447359458, flags, -1, "no.calvadex.app.feature.profile.developersettings.ageverification.ComposableSingletons$AgeVerificationMockScreenKt.lambda$1447359458.<anonymous> (AgeVerificationMockScreen.kt:44)");
                }

                TetLabelKt.TetLabel(
                    null,
                    "Phone number",
                    0.0F,
                    false,
                    false,
                    composer,
                    48,
                    29
                );
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
    });

    @NotNull
    public final Function2<Composer, Integer, Unit> getAgeLambda() {
        return ageLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getPhoneNumberLambda() {
        return phoneNumberLambda;
    }
}
