/*
 * Holds one composable lambda, created once when the class loads, that shows
 * AnimatedProgressIndicator with its default argument; callers reach it through
 * INSTANCE.getContent(), which returns the same instance every time. The lambda only forwards its
 * composer and change flags to Content.
 */
package no.calvadex.app.feature.travel.drt.travellers;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class AnimatedProgressIndicatorComposables {
	@NotNull
	public static final AnimatedProgressIndicatorComposables INSTANCE = new AnimatedProgressIndicatorComposables();
	/**
	 * The key 1904694259 is the same one Content passes to traceEventStart, so trace events line
	 * up with this lambda.
	 */
	@NotNull
    private static Function2<Composer, Integer, Unit> content = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
		1904694259,
		false,
		(Function2<Composer, Integer, Unit>) (composer, i) -> {
            AnimatedProgressIndicatorComposables.Content(composer, i);
            return Unit.INSTANCE;
        }
	);

	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	private static final Unit Content(Composer composer, int i) {
		// The body runs unless the low two bits of i are 2 and skipping is allowed; in that case
		// skipToGroupEnd() is called instead.
		if (composer.shouldExecute((i & 3) != 2, i & 1)) {
			// Start and end tracing are each guarded by isTraceInProgress, so nothing is traced
			// when no trace is running.
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1904694259, i, -1, "no.calvadex.app.feature.travel.drt.travellers.ComposableSingletons$AnimatedProgressIndicatorKt.lambda$1904694259.<anonymous> (AnimatedProgressIndicator.kt:108)");
			}

			// Passes null with a default mask of 1, so the first argument takes its default value;
			// the 0 passes no change flags.
			AnimatedProgressIndicatorKt.AnimatedProgressIndicator(null, composer, 0, 1);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}

	@NotNull
	public final Function2<Composer, Integer, Unit> getContent() {
		return content;
	}
}
