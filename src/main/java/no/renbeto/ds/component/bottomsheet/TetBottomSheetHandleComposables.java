/*
 * Holds one shared composable lambda, created once at class load by wrapping
 * TetBottomSheetHandleLambda.INSTANCE under key 191922739 with the tracking flag false. That key
 * matches the trace key the lambda reports. getLambda returns this same instance on every call.
 */
package no.renbeto.ds.component.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TetBottomSheetHandleComposables {
   @NotNull
   public static final TetBottomSheetHandleComposables INSTANCE = new TetBottomSheetHandleComposables();
   @NotNull
   private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(191922739, false, TetBottomSheetHandleLambda.INSTANCE);

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda() {
      return lambda;
   }
}
