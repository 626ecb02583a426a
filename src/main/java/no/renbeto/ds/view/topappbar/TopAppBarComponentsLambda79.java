/*
 * Draws a top app bar icon whose image comes from calls on I_2 and a_2 rather than from a drawable
 * resource, while its description is a string resource. It serves as the body of a composable
 * lambda shared through TopAppBarComponents2. invoke casts its arguments and delegates to
 * invokeContent, which skips when allowed and otherwise emits the Icon between trace events.
 */
package no.renbeto.ds.view.topappbar;

import D.I_2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.R;

import compose.singletons.a_2;

final class TopAppBarComponentsLambda79 implements Function2 {
    public static final TopAppBarComponentsLambda79 INSTANCE = new TopAppBarComponentsLambda79();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invokeContent(Composer composer, int changed) {
        // With changed = 6, 6 & 3 = 2, so the body is skipped if the composer allows skipping; any
        // other low-bit value redraws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-11397343, changed, -1, "no.renbeto.ds.view.topappbar.ComposableSingletons$TopAppBarComponentsKt.lambda$-11397343.<anonymous> (TopAppBarComponents.kt:79)");
        }
        // The image argument is built without the composer, whereas the description is looked up
        // through it. Default mask 12 still hands modifier and tint to Icon's defaults.
        IconKt.Icon(I_2.a(a_2.a.a()), StringResources_androidKt.stringResource(R.string.top_app_bar_vector_icon_description, composer, 0), null, 0L, composer, 0, 12);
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
