/*
 * Keeps one composable lambda, created when the class initializes and returned unchanged by its
 * getter, that renders TestParkingPictureDetailsContent with null for both leading arguments. The
 * lambda forwards its Composer to that function and emits trace events only while tracing is
 * active. It skips its group when the composer reports that nothing needs to run.
 */
package no.calvadex.app.feature.profile.developersettings.testparkingpicture;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class TestParkingPictureDetailsContentSingletons {
    @NotNull
    public static final TestParkingPictureDetailsContentSingletons instance = new TestParkingPictureDetailsContentSingletons();

    @NotNull
    private static Function2<Composer, Integer, Unit> detailsContentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2032186287, false, new Function2<Composer, Integer, Unit>() {
        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            int flags = changed;
            // If the low two bits of changed equal 2, the first argument is false and the composer
            // may skip; 0 or 3 makes it true and the content is drawn.
            if (composer.shouldExecute(((flags & 3) != 2), (flags & 1))) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2032186287, flags, -1, "no.calvadex.app.feature.profile.developersettings.testparkingpicture.ComposableSingletons$TestParkingPictureDetailsContentKt.lambda$2032186287.<anonymous> (TestParkingPictureDetailsContent.kt:126)");
                }

                // The two leading arguments are null here, and the callee gets this same composer,
                // so its content is placed inside this lambda's group.
                TestParkingPictureDetailsContentKt.TestParkingPictureDetailsContent(
                    null,
                    null,
                    composer,
                    48,
                    1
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
    public final Function2<Composer, Integer, Unit> getDetailsContentLambda() {
        return detailsContentLambda;
    }
}
