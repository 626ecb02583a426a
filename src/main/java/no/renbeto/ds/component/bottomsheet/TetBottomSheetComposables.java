/*
 * Holds one shared composable lambda, created once at class load by wrapping
 * TetBottomSheetLambda.INSTANCE under key -648969868 with the tracking flag false. That key
 * matches the trace key the lambda reports. getLambda returns this same instance on every call.
 */
package no.renbeto.ds.component.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TetBottomSheetComposables {
   @NotNull
   public static final TetBottomSheetComposables INSTANCE = new TetBottomSheetComposables();
   @NotNull
   private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-648969868, false, TetBottomSheetLambda.INSTANCE);

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda() {
      return lambda;
   }
}
