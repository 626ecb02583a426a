/*
 * Gives Compose previews a single ChangePhoneMfaRequiredMessageViewState whose callback does
 * nothing. getCount builds that sequence and counts it, which returns 1.
 */
package no.calvadex.app.feature.profile.userdetails.changephonemfarequiredmessage;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

final class ChangePhoneMfaRequiredMessagePreviewProvider implements PreviewParameterProvider<ChangePhoneMfaRequiredMessageViewState> {
    @NotNull
    @Override
    public Sequence<ChangePhoneMfaRequiredMessageViewState> getValues() {
        return SequencesKt.sequenceOf(
            new ChangePhoneMfaRequiredMessageViewState(
                () -> {
                    return Unit.INSTANCE;
                }
            )
        );
    }

    @Override
    public int getCount() {
        return SequencesKt.count(getValues());
    }
}
