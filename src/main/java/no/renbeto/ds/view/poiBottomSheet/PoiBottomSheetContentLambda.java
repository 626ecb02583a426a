/*
 * Stateless composable body that shows POIBottomSheetLayout with true as its second argument and
 * the shared text lambda as its content. It skips the work when nothing forces it and the composer
 * allows skipping.
 */
package no.renbeto.ds.view.poiBottomSheet;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PoiBottomSheetContentLambda implements Function2 {
    public static final PoiBottomSheetContentLambda instance = new PoiBottomSheetContentLambda();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-570731709, changed, -1, "no.renbeto.ds.view.poiBottomSheet.ComposableSingletons$POIBottomSheetLayoutKt.lambda$-570731709.<anonymous> (POIBottomSheetLayout.kt:97)");
            }

            // Flags 24624 = 48 + 24576 mark the second argument (true) and the fifth argument (the
            // lambda) as static. Defaults 13 = 0b1101 leaves the first, third and fourth arguments
            // at their defaults, so they are passed as null or 0.
            POIBottomSheetLayoutKt.POIBottomSheetLayout(null, true, null, 0, PoiBottomSheetComposables.instance.getBottomSheetLayoutLambda(), composer, 24624, 13);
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
