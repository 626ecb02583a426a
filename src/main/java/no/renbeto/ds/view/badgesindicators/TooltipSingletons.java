/*
 * Keeps one prebuilt composable lambda that renders a tooltip with fixed text. It is created once
 * in the static initializer from TooltipTextLambda and shared through INSTANCE.getTooltipContent.
 * The key passed to ComposableLambdaKt.c is the same number TooltipTextLambda uses in its own
 * trace call.
 */
package no.renbeto.ds.view.badgesindicators;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipSingletons {
    @NotNull
    public static final TooltipSingletons INSTANCE;

    @NotNull
    private static Function2<Composer, Integer, Unit> tooltipContent;

    static {
        TooltipSingletons instance = new TooltipSingletons();
        INSTANCE = instance;
        // The cast through raw Function2 gives the stored value the typed signature that
        // getTooltipContent returns; no check happens at run time.
        tooltipContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.c(
                -1755578019,
                false,
                TooltipTextLambda.INSTANCE
        );
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getTooltipContent() {
        return tooltipContent;
    }

}
