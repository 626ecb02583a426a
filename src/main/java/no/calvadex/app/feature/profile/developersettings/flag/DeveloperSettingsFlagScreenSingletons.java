/*
 * Provides one shared composable lambda that renders the fixed hint "Search for a feature flag..."
 * in the theme's placeholder text color. The lambda is created once at class initialization and is
 * returned unchanged by the getter. It runs only when its composer says it should, wraps the
 * drawing in trace events while tracing is active, and otherwise skips its group.
 */
package no.calvadex.app.feature.profile.developersettings.flag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import no.renbeto.ds.themes.TetTheme;
import no.renbeto.ds.view.text.TetTextKt;

import org.jetbrains.annotations.NotNull;

public final class DeveloperSettingsFlagScreenSingletons {
    @NotNull
    public static final DeveloperSettingsFlagScreenSingletons instance = new DeveloperSettingsFlagScreenSingletons();

    @NotNull
    private static Function2<Composer, Integer, Unit> searchFieldLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(939213999, false, new Function2<Composer, Integer, Unit>() {
        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            int flags = changed;
            // A changed value whose low two bits equal 2 makes the first argument false and allows
            // skipping, while 0 or 3 makes it true and the hint is drawn.
            if (composer.shouldExecute(((flags & 3) != 2), (flags & 1))) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(939213999, flags, -1, "no.calvadex.app.feature.profile.developersettings.flag.ComposableSingletons$DeveloperSettingsFlagScreenKt.lambda$939213999.<anonymous> (DeveloperSettingsFlagScreen.kt:50)");
                }

                // The text color is read from TetTheme through the current composer on each run,
                // so it follows whatever theme encloses the call site rather than being fixed when
                // the lambda is created.
                TetTextKt.TetText(
                    "Search for a feature flag...",
                    null,
                    null,
                    null,
                    TetTheme.INSTANCE.getColors(composer, TetTheme.$stable).getTextColors().getPlaceholder(),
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
                    1048558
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
    public final Function2<Composer, Integer, Unit> getSearchFieldLambda() {
        return searchFieldLambda;
    }
}
