/*
 * Keeps one reusable Compose content lambda that shows the disabled delete-account content. It is
 * created once in the static initializer under a fixed key, stored in contentLambda and returned
 * by the getter on INSTANCE. Each call either draws through showDisabledContent or skips to the
 * end of the group.
 */
package no.calvadex.app.feature.profile.delete;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteAccountComposables {
    private static @NotNull Function2<Composer, Integer, Unit> contentLambda;
    @NotNull
    public final static DeleteAccountComposables INSTANCE = new DeleteAccountComposables();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit disabledContent(Composer composer, int changed) {
        // The body runs when the low two bits of changed are not 2. Otherwise the composer may
        // skip it, which keeps what was drawn before.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1673152095,
                        changed,
                        -1,
                        "no.calvadex.app.feature.profile.delete.ComposableSingletons$DeleteAccountContentKt.lambda$-1673152095.<anonymous> (DeleteAccountContent.kt:130)"
                );
            }
            DeleteAccountContentKt.showDisabledContent(composer, 0);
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
        // Built with tracked set to false and the same key as the traceEventStart call above.
        contentLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(
                -1673152095,
                false,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> disabledContent(composer, changed)
        );
    }
}
