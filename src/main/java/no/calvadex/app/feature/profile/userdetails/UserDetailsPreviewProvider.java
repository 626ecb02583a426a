/*
 * Gives Compose previews four fixed UserDetailsViewState samples, built positionally with thirteen
 * constructor arguments each. The samples share the email, phone and other text fields, and differ
 * in the first argument, the name shown, and the later boolean flags. getCount rebuilds the
 * sequence through getValues and counts it, so the count always matches the samples listed.
 */
package no.calvadex.app.feature.profile.userdetails;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import org.jetbrains.annotations.NotNull;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * The class is package-private, so only code in this package, such as preview declarations, can
 * name it as a parameter provider.
 */
final class UserDetailsPreviewProvider implements PreviewParameterProvider<UserDetailsViewState> {
    @NotNull
    @Override
    public Sequence<UserDetailsViewState> getValues() {
        // Only the first state has a non-null first argument. The states also vary the boolean
        // flags. The last two states differ only in the thirteenth argument, false versus true.
        return SequencesKt.sequenceOf(
            new UserDetailsViewState(
                "Ferdig lagret",
                null,
                "user@mail.example",
                null,
                "Ola Nordmann Mfa",
                false,
                "Tester",
                "+00 000 00 000",
                false,
                false,
                false,
                false,
                false
            ),
            new UserDetailsViewState(
                null,
                null,
                "user@mail.example",
                null,
                "Kari",
                false,
                "Tester",
                "+00 000 00 000",
                false,
                false,
                false,
                true,
                false
            ),
            new UserDetailsViewState(
                null,
                null,
                "user@mail.example",
                null,
                "Jens Mfa",
                false,
                "Tester",
                "+00 000 00 000",
                false,
                true,
                true,
                true,
                false
            ),
            new UserDetailsViewState(
                null,
                null,
                "user@mail.example",
                null,
                "Jens Mfa",
                false,
                "Tester",
                "+00 000 00 000",
                false,
                true,
                true,
                true,
                true
            )
        );
    }

    /**
     * Counting walks a freshly built sequence, which gives 4 here. Adding or removing a state in
     * getValues updates the count without further edits.
     */
    @Override
    public int getCount() {
        return SequencesKt.count(getValues());
    }
}
