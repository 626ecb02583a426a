/*
 * Holds two cached composable lambdas for trip status tags, one labelled "Departed" and one
 * labelled "Cancelled". Each lambda wraps a private render method under its own key, which is the
 * same key that method passes to traceEventStart. When the render method runs, it reads a status
 * color from the current TetTheme and passes it to TripTag with the fixed label. Only the
 * cancelled tag also gets an icon from AppResources. The static fields are created once and
 * returned unchanged by the getters, and the getters are reached through INSTANCE.
 */
package app.travel.tripheader;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import no.calvadex.app.AppResources;
import no.renbeto.ds.themes.TetTheme;

public final class TripTagComposables {
    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    private static final Unit renderDepartedTag(Composer composer, int $changed) {
        // Skipping works as in the other render method: when the low two bits of $changed are 2
        // and skipping is allowed, it goes straight to skipToGroupEnd.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-894212790, $changed, -1, "no.calvadex.app.feature.travel.details.ui.ComposableSingletons$TripTagKt.lambda$-894212790.<anonymous> (TripTag.kt:53)");
            }

            // The departed tag gets null where the cancelled tag gets an icon, so it is drawn
            // without one.
            CardDetailsContentComposableSingletonsKt.TripTag("Departed", TetTheme.INSTANCE.getColors(composer, TetTheme.KEY).getPalette().getDepartedColor(), Modifier.Companion, null, composer, 390, 8);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    private static final Unit renderCancelledTag(Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-947905524, $changed, -1, "no.calvadex.app.feature.travel.details.ui.ComposableSingletons$TripTagKt.lambda$-947905524.<anonymous> (TripTag.kt:61)");
            }

            // Unlike the departed tag, this call passes AppResources.Dimens.cancelledIcon and a
            // final flag of 0 instead of 8.
            CardDetailsContentComposableSingletonsKt.TripTag("Cancelled", TetTheme.INSTANCE.getColors(composer, TetTheme.KEY).getPalette().getCancelledColor(), Modifier.Companion, AppResources.Dimens.cancelledIcon, composer, 390, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * If a label or color changes inside a render method, keep its key matched to the trace key in
     * that method.
     */
    private static Function2<Composer, Integer, Unit> departedTagContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -894212790,
            false,
            (Function2<Composer, Integer, Unit>) TripTagComposables::renderDepartedTag
    );

    /**
     * Returns the composable content that shows the "Departed" tag.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getDepartedTagContent() {
        return departedTagContent;
    }

    /**
     * Built the same way as departedTagContent, under the key -947905524.
     */
    private static Function2<Composer, Integer, Unit> cancelledTagContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -947905524,
            false,
            (Function2<Composer, Integer, Unit>) TripTagComposables::renderCancelledTag
    );

    /**
     * Returns the composable content that shows the "Cancelled" tag with its icon.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getCancelledTagContent() {
        return cancelledTagContent;
    }

    /**
     * Both getters are instance methods, so the shared lambdas are reached through this singleton.
     */
    @NotNull
    public static final TripTagComposables INSTANCE = new TripTagComposables();
}
