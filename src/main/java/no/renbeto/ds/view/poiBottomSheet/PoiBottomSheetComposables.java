/*
 * Keeps one shared instance holding the two composable lambdas of the bottom sheet package. Each
 * lambda is built once when the class loads and is returned unchanged by its getter. The content
 * lambda renders POIBottomSheetLayout, which takes the layout lambda from here as its body.
 */
package no.renbeto.ds.view.poiBottomSheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class PoiBottomSheetComposables {
    @NotNull
    public static final PoiBottomSheetComposables instance = new PoiBottomSheetComposables();
    /**
     * Key -659354882 matches the trace key inside BottomSheetLayoutLambda. false marks the wrapper
     * as not tracked.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> bottomSheetLayoutLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-659354882, false, BottomSheetLayoutLambda.instance);
    /**
     * Key -570731709 is the trace key used inside PoiBottomSheetContentLambda.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> sheetContentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-570731709, false, PoiBottomSheetContentLambda.instance);

    @NotNull
    public final Function2<Composer, Integer, Unit> getBottomSheetLayoutLambda() {
        return bottomSheetLayoutLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getSheetContentLambda() {
        return sheetContentLambda;
    }
}
