/*
 * Holds one reusable Compose content lambda that draws a POI header for the sample selected POI.
 * The lambda is created once in the static initializer under a fixed key and stored in
 * contentLambda, and the getter on INSTANCE returns that same object. When it is invoked,
 * headerContent either renders the header or skips it, based on the composer's check.
 */
package no.calvadex.app.feature.poi.peek;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import no.calvadex.app.feature.poi.sheet.POIInfoSheetContentKt;

public final class POIInfoPeekComposables {
    private static @NotNull Function2<Composer, Integer, Unit> contentLambda;
    @NotNull
    public final static POIInfoPeekComposables INSTANCE = new POIInfoPeekComposables();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit headerContent(Composer composer, int changed) {
        // The body runs when the low two bits of changed are not 2. Otherwise the composer
        // decides, and a skip jumps to the end of the group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing uses the same key as composableLambdaInstance below, so trace events
                // line up with this lambda.
                ComposerKt.traceEventStart(
                        257036881,
                        changed,
                        -1,
                        "no.calvadex.app.feature.poi.peek.ComposableSingletons$POIInfoPeekContentKt.lambda$257036881.<anonymous> (POIInfoPeekContent.kt:70)"
                );
            }
            POIInfoPeekContentKt.POIHeader(
                    null,
                    POIInfoSheetContentKt.getSampleSelectedPoi(),
                    composer,
                    0,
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

    public final @NotNull Function2<Composer, Integer, Unit> getContentLambda() {
        return contentLambda;
    }

    static {
        contentLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(
                257036881,
                false,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> headerContent(composer, changed)
        );
    }
}
