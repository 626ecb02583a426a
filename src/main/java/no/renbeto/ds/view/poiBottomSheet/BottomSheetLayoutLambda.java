/*
 * Holds a stateless composable body that passes the fixed label "BottomSheet layout" to H3_2.c.
 * PoiBottomSheetComposables wraps it under key -659354882, and PoiBottomSheetContentLambda hands
 * that wrapper to POIBottomSheetLayout as its content.
 */
package no.renbeto.ds.view.poiBottomSheet;

import androidx.compose.material3.H3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class BottomSheetLayoutLambda implements Function2 {
    public static final BottomSheetLayoutLambda instance = new BottomSheetLayoutLambda();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The body has no parameters, so only the low two bits count: 2 means bit 0 (the force
        // flag) is clear. The work is skipped only when the composer also allows skipping.
        if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-659354882, changed, -1, "no.renbeto.ds.view.poiBottomSheet.ComposableSingletons$POIBottomSheetLayoutKt.lambda$-659354882.<anonymous> (POIBottomSheetLayout.kt:98)");
            }

            // The flag 6 goes with the literal label. The trailing mask 131070 sets bits 1 through
            // 16, one for each of the sixteen null, zero or false arguments after the label.
            H3_2.c("BottomSheet layout", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // This is the generic entry point. It unboxes the Integer flags and returns Unit, so
        // holders typed as Function2 can call it.
        this.invoke(((Composer)arg1), ((Number)arg2).intValue());
        return Unit.INSTANCE;
    }
}
