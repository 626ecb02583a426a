/*
 * Provides three OTP preview inputs. Two have the flag false and an empty message, and one has the
 * flag true with the message "Wrong OTP code!".
 */
package no.renbeto.ds.view.input;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import org.jetbrains.annotations.NotNull;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

@StabilityInferred(parameters = 0)
public final class OtpInputItems implements PreviewParameterProvider<OtpInputData> {

    public static final int stability = 8;

    @NotNull
    private final Sequence<OtpInputData> items = SequencesKt.sequenceOf(
            new OtpInputData("1445", false, ""),
            new OtpInputData("1304", false, ""),
            new OtpInputData("1345", true, "Wrong OTP code!")
    );

    @Override
    @NotNull
    public Sequence<OtpInputData> getValues() {
        return items;
    }

    @Override()
    public int getCount() {
        // Counts by iterating the sequence. Since sequenceOf over fixed elements can be iterated
        // again, this returns 3 on every call.
        return SequencesKt.count(items);
    }
}
