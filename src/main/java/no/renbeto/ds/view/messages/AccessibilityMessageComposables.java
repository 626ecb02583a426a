/*
 * Holds one composable lambda, built once at class initialization, that wraps
 * AccessibilityMessageComposablesSlot.INSTANCE and is handed out through getSlot.
 */
package no.renbeto.ds.view.messages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Composable slot storage for Accessibility Message.
 */
public final class AccessibilityMessageComposables {

    @NotNull
    public static final AccessibilityMessageComposables INSTANCE = new AccessibilityMessageComposables();

    /**
     * The key matches the one the slot passes to traceEventStart. The double cast through raw
     * Function2 leaves the type arguments unchecked.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> slot =
      (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1116382815, false, AccessibilityMessageComposablesSlot.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getSlot() {
        return slot;
    }

}
