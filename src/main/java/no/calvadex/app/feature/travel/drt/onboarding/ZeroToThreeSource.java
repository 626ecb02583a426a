/*
 * Supplies the integers 0 to 3 as Compose preview parameters.
 */
package no.calvadex.app.feature.travel.drt.onboarding;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import org.jetbrains.annotations.NotNull;

import kotlin.sequences.Sequence;

final class ZeroToThreeSource implements PreviewParameterProvider<Integer> {
	public ZeroToThreeSource() {
	}

	@Override
	@NotNull
	public Sequence<Integer> getValues() {
		// IntRange is inclusive at both ends, so the sequence yields 0, 1, 2 and 3.
		return kotlin.collections.CollectionsKt.asSequence(new kotlin.ranges.IntRange(0, 3));
	}

	@Override
	public int getCount() {
		// Default count of the value sequence, here 4.
		return PreviewParameterProvider.DefaultImpls.getCount(this);
	}
}
