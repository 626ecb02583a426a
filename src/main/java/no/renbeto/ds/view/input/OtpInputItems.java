package no.renbeto.ds.view.input;

import androidx.compose.runtime.internal.StabilityInferred;

import b0.h_2;
import b0.i_2;

import org.jetbrains.annotations.NotNull;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

@StabilityInferred(parameters = 0)
public final class OtpInputItems implements i_2<OtpInputData> {

    public static final int stability = 8;

    /**
     * Every code is four characters long; only the third entry is marked true and carries an error
     * text.
     */
    @NotNull
    private final Sequence<OtpInputData> items = SequencesKt.sequenceOf(
            new OtpInputData("1445", false, null, 4, null),
            new OtpInputData("1304", false, null, 4, null),
            new OtpInputData("1345", true, "Wrong OTP code!")
    );

    @Override
    @NotNull
    public Sequence<OtpInputData> M() {
        return items;
    }

    @Override()
    public int getCount() {
        return h_2.a(this);
    }
}
