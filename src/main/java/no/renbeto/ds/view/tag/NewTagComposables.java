/*
 * Keeps a single shared instance holding NewTagLambda, wrapped once under key -309210680 when the
 * class loads. The NewTag preview passes this wrapper to TetTheme as its themed content.
 */
package no.renbeto.ds.view.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class NewTagComposables {
    @NotNull
    public static final NewTagComposables instance = new NewTagComposables();
    @NotNull
    private static Function2<Composer, Integer, Unit> newTagLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-309210680, false, NewTagLambda.instance);

    @NotNull
    public final Function2<Composer, Integer, Unit> getNewTagLambda() {
        return NewTagComposables.newTagLambda;
    }
}
