/*
 * Stateless composable body that shows NewTag with every argument defaulted. It therefore gets the
 * plain Modifier and the string-resource label. NewTagComposables wraps it, and the preview
 * renders it inside TetTheme.
 */
package no.renbeto.ds.view.tag;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class NewTagLambda implements Function2 {
    public static final NewTagLambda instance = new NewTagLambda();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-309210680, changed, -1, "no.renbeto.ds.view.tag.ComposableSingletons$TetNewTagKt.lambda$-309210680.<anonymous> (TetNewTag.kt:28)");
            }

            // Defaults 3 sets bits 0 and 1, so both modifier and text take their defaults. Changed
            // 0 gives NewTag no prior knowledge, so it compares arguments itself.
            TetNewTagKt.NewTag(null, null, composer, 0, 3);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        this.invoke(((Composer)arg1), ((Number)arg2).intValue());
        return Unit.INSTANCE;
    }
}
