/*
 * Exposes a single composable lambda that shows the fixed hint "Leave empty for null values". It
 * is built once at class initialization and reused through its getter. Unlike the feature-flag
 * search hint, it passes 0L for the color argument, so no explicit color is chosen here. The
 * lambda checks with the composer before drawing, wraps the text in trace events while tracing is
 * active, and otherwise skips its group.
 */
package no.calvadex.app.feature.profile.developersettings.testpush;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import no.renbeto.ds.view.text.TetTextKt;

import org.jetbrains.annotations.NotNull;

public final class SendTestPushScreenSingletons {
    @NotNull
    public static final SendTestPushScreenSingletons instance = new SendTestPushScreenSingletons();

    @NotNull
    private static Function2<Composer, Integer, Unit> emptyValuesHintLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(388355400, false, new Function2<Composer, Integer, Unit>() {
        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            int flags = changed;
            // The body runs only when shouldExecute returns true; for example, changed 2 makes the
            // first argument false, while 0 or 3 makes it true.
            if (composer.shouldExecute(((flags & 3) != 2), (flags & 1))) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(388355400, flags, -1, "no.calvadex.app.feature.profile.developersettings.testpush.ComposableSingletons$SendTestPushScreenKt.lambda$388355400.<anonymous> (SendTestPushScreen.kt:74)");
                }

                TetTextKt.TetText(
                    "Leave empty for null values",
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0.0F,
                    0.0F,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    false,
                    composer,
                    6,
                    0,
                    1048574
                );
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // Skipping leaves the previously emitted hint in place instead of emitting the
                // text again.
                composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
    });

    @NotNull
    public final Function2<Composer, Integer, Unit> getEmptyValuesHintLambda() {
        return emptyValuesHintLambda;
    }
}
