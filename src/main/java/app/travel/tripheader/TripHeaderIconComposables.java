/*
 * Holds one cached composable lambda that draws the trip header icon, wrapped so the same lambda
 * object can be handed out through the singleton. The lambda is built once from renderHeaderIcon
 * under the key -1671258029, which matches the key passed to traceEventStart. When it runs, the
 * lambda reads the header icon and icon background colors from the current TetTheme. It passes
 * them to TripHeaderIcon together with a fixed size from AppResources.
 */
package app.travel.tripheader;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import no.calvadex.app.AppResources;
import no.renbeto.ds.themes.TetTheme;

public final class TripHeaderIconComposables {
    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    private static final Unit renderHeaderIcon(Composer composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2 and the composer permits
        // skipping; on skip, skipToGroupEnd keeps the composition groups aligned.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1671258029, $changed, -1, "no.calvadex.app.feature.travel.details.ui.ComposableSingletons$TripHeaderIconKt.lambda$-1671258029.<anonymous> (TripHeaderIcon.kt:60)");
            }

            // The theme colors are looked up through the composer on each run, so a theme change
            // recomposes the icon with the new palette.
            TripHeaderIconKt.TripHeaderIcon(
                    AppResources.Dimens.tripHeaderIcon,
                    TetTheme.INSTANCE.getColors(composer, TetTheme.KEY).getPalette().getHeaderIconColor(),
                    TetTheme.INSTANCE.getColors(composer, TetTheme.KEY).getPalette().getHeaderIconBackgroundColor(),
                    null,
                    composer,
                    0,
                    8
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Creating the lambda once in a static field gives callers a stable instance, so passing it as
     * content does not by itself force recomposition.
     */
    private static Function2<Composer, Integer, Unit> headerIconContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -1671258029,
            false,
            (Function2<Composer, Integer, Unit>) TripHeaderIconComposables::renderHeaderIcon
    );

    /**
     * Returns the composable content that draws the trip header icon.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getHeaderIconContent() {
        return headerIconContent;
    }

    /**
     * The getter is an instance method, so callers reach the shared lambda through this singleton.
     */
    @NotNull
    public static final TripHeaderIconComposables INSTANCE = new TripHeaderIconComposables();
}
