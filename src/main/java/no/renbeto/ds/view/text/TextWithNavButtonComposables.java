/*
 * Keeps a single shared instance holding TextWithNavButtonLambda. It is wrapped once under key
 * -341101480, the same key its body traces with, and returned unchanged by the getter.
 */
package no.renbeto.ds.view.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class TextWithNavButtonComposables {
    @NotNull
    public static final TextWithNavButtonComposables instance = new TextWithNavButtonComposables();
    @NotNull
    private static Function2<Composer, Integer, Unit> textWithNavButtonLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-341101480, false, TextWithNavButtonLambda.instance);

    @NotNull
    public final Function2<Composer, Integer, Unit> getTextWithNavButtonLambda() {
        return TextWithNavButtonComposables.textWithNavButtonLambda;
    }
}
