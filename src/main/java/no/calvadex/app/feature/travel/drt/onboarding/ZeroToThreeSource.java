package no.calvadex.app.feature.travel.drt.onboarding;

import b0.h_2;
import b0.i_2;

import org.jetbrains.annotations.NotNull;

import kotlin.sequences.Sequence;

final class ZeroToThreeSource implements i_2<Integer> {
	public ZeroToThreeSource() {
	}

	@Override
	@NotNull
	public Sequence<Integer> M() {
		// IntRange includes both ends, so this yields 0, 1, 2 and 3, which is four values.
		return kotlin.collections.CollectionsKt.asSequence(new kotlin.ranges.IntRange(0, 3));
	}

	@Override
	public int getCount() {
		return h_2.a(this);
	}
}
