package no.renbeto.ds.view.messages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import k9.l_2;

import kotlin.Unit;

import app.function.p_2;

/**
 * Composable slot storage for Accessibility Message.
 */
public final class AccessibilityMessageComposables {

    @l_2
    public static final AccessibilityMessageComposables INSTANCE = new AccessibilityMessageComposables();

    /**
     * Built once at class load; the key -1116382815 must match the trace key used in
     * AccessibilityMessageComposablesSlot.
     */
    @l_2
    private static p_2<Composer, Integer, Unit> slot =
      (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.composableLambdaInstance(-1116382815, false, AccessibilityMessageComposablesSlot.INSTANCE);

    @l_2
    public final p_2<Composer, Integer, Unit> getSlot() {
        return slot;
    }

}
