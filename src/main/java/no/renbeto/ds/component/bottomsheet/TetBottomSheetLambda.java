/*
 * Adapts a composable body to Function2 for wrapping as a composable lambda. invoke casts the
 * composer, unboxes the flags and calls render. render draws the same TetBottomSheetHandle as the
 * handle lambda, but reports trace key -648969868.
 */
package no.renbeto.ds.component.bottomsheet;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TetBottomSheetLambda implements Function2 {
   public static final TetBottomSheetLambda INSTANCE = new TetBottomSheetLambda();

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void render(Composer $composer, int $changed) {
      // The body is skipped only when the low two bits of $changed equal 2 and the composer
      // permits skipping. For example, $changed 6 gives 6 & 3 = 2.
      if (($changed & 3) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-648969868, $changed, -1, "no.renbeto.ds.component.bottomsheet.ComposableSingletons$TetBottomSheetKt.lambda$-648969868.<anonymous> (TetBottomSheet.kt:40)");
      }

      TetBottomSheetHandleKt.TetBottomSheetHandle($composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      render((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
