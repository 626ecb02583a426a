/*
 * Draws one icon from a drawable resource with a localized content description, as the body of a
 * composable lambda that TopAppBarComponents2 wraps and shares. invoke unpacks the untyped
 * Composer and change flags and hands them to invokeContent, which may skip its work and otherwise
 * wraps the Icon call in start and end trace events while tracing is active.
 */
package no.renbeto.ds.view.topappbar;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.R;

final class TopAppBarComponentsLambda37 implements Function2 {
    public static final TopAppBarComponentsLambda37 INSTANCE = new TopAppBarComponentsLambda37();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invokeContent(Composer composer, int changed) {
        // When the low two bits of changed equal 2 (changed = 2 or 6, since 6 & 3 = 2) and the
        // composer allows skipping, the earlier output is kept; changed = 1 gives 1 & 3 = 1, so
        // the body runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2034517640, changed, -1, "no.renbeto.ds.view.topappbar.ComposableSingletons$TopAppBarComponentsKt.lambda$-2034517640.<anonymous> (TopAppBarComponents.kt:37)");
        }
        // The trailing 12 sets bits 4 and 8, so by Compose's default mask Icon uses its own
        // modifier and tint instead of the null and 0L passed here.
        IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.top_app_bar_icon, composer, 0), StringResources_androidKt.stringResource(R.string.top_app_bar_icon_description, composer, 0), null, 0L, composer, 0, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invokeContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
