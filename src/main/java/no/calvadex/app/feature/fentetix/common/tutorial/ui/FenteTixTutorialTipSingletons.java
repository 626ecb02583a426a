/*
 * Keeps one composable lambda, created once in a static field, that draws the tutorial tip with
 * its title and description strings; getTutorialTipLambda hands every caller that same instance.
 * The lambda is registered under key -855481427, which TutorialTipContent also uses as its trace
 * key.
 */
package no.calvadex.app.feature.fentetix.common.tutorial.ui;

import androidx.compose.foundation.layout.W0_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import no.calvadex.app.R;

public final class FenteTixTutorialTipSingletons {
   @NotNull
   public static final FenteTixTutorialTipSingletons INSTANCE = new FenteTixTutorialTipSingletons();
   @NotNull
   private static o4.p_2<Composer, Integer, Unit> tutorialTipLambda = (o4.p_2<Composer, Integer, Unit>) (o4.p_2) ComposableLambdaKt.composableLambdaInstance(-855481427,
         false, (o4.p_2<Composer, Integer, Unit>) (composer, changed) -> TutorialTipContent(composer, (int) changed));

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit TutorialTipContent(Composer composer, int changed) {
      // When the low two bits of changed equal 2 and the composer allows skipping, nothing is
      // redrawn, and skipToGroupEnd moves past the group so the composer stays in step.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // Tracing runs only while a trace is in progress, and the start and end calls must stay
         // paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-855481427, changed, -1, "no.calvadex.app.feature.fentetix.common.tutorial.ui.ComposableSingletons$FenteTixTutorialTipKt.lambda$-855481427.<anonymous> (FenteTixTutorialTip.kt:42)");
         }

         // The tip receives a modifier built from Modifier.Companion and the tutorial_tip_margin
         // dimension resource, plus the fixed title and description string resources.
         FenteTixTutorialTipKt.FenteTixTutorialTip(W0_2.k(Modifier.Companion, V.f_2.b(R.dimen.tutorial_tip_margin, composer, 0)), R.string.tutorial_tip_title, R.string.tutorial_tip_description, composer, 0, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @NotNull
   public final o4.p_2<Composer, Integer, Unit> getTutorialTipLambda() {
      return tutorialTipLambda;
   }
}
