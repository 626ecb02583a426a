/*
 * Stateless composable body that shows TextWithNavButton with the literal text "Tekst". It skips
 * the work only when bit 0 of its flags is clear and the composer allows skipping.
 */
package no.renbeto.ds.view.text;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TextWithNavButtonLambda implements Function2 {
    public static final TextWithNavButtonLambda instance = new TextWithNavButtonLambda();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-341101480, changed, -1, "no.renbeto.ds.view.text.ComposableSingletons$TextWithNavButtonKt.lambda$-341101480.<anonymous> (TextWithNavButton.kt:37)");
            }

            // Changed 6 marks the literal first argument as static. Defaults 2 sets bit 1, so the
            // second argument takes its default instead of the null passed here.
            TextWithNavButtonKt.TextWithNavButton("Tekst", null, composer, 6, 2);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Unboxes the flags and returns Unit, so the Function2 wrapper built in
        // TextWithNavButtonComposables can call this body.
        this.invoke(((Composer)arg1), ((Number)arg2).intValue());
        return Unit.INSTANCE;
    }
}
