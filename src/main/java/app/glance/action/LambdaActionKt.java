/*
 * Builds a LambdaAction from inside a composition and fills in a label from the composer whenever
 * the caller gives none or an empty one.
 */
package app.glance.action;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class LambdaActionKt {

    /**
     * The constructor function for [LambdaAction].
     */
    @Composable
    @NotNull
    public static final Action action(@Nullable String label, @NotNull Function0<Unit> action, @Nullable Composer composer, int $changed, int $default) {
        String defaultedLabel$iv;
        composer.S(-242680581);
        // Bit 0 of $default set means the caller omitted label, so whatever was passed in is
        // ignored and treated as null.
        if ((($default & 1) != 0)) {
            defaultedLabel$iv = null;
        } else {
            defaultedLabel$iv = label;
        }
        // The same h0 check guards both trace calls, so t0 below runs only in the cases where u0
        // ran here.
        if (ComposerKt.h0()) {
            ComposerKt.u0(-242680581, $changed, -1, "androidx.glance.action.action (LambdaAction.kt:42)");
        }
        // Without a label, one is derived from the composition.
        if ((defaultedLabel$iv == null) || (defaultedLabel$iv.length() == 0)) {
            // An empty string counts as missing too. String.valueOf turns the derived value into
            // text, so the label is never null afterwards.
            defaultedLabel$iv = java.lang.String.valueOf(ComposablesKt.j(composer, 0));
        }
        // By this point the label is non-null on every path, which satisfies LambdaAction's
        // @NotNull field.
        LambdaAction it = new LambdaAction(defaultedLabel$iv, action);
        if (ComposerKt.h0()) {
            ComposerKt.t0();
        }
        composer.q0();
        return it;
    }
}
