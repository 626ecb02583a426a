/*
 * Supplies two sample ConfirmEmailViewState values to Compose previews: one without a message
 * whose callback is onDismiss, and one with an error message whose callback is onRetry.
 */
package no.calvadex.app.feature.authentication.confirmemail;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import no.renbeto.ds.view.buttons.LoadingState;


final class ConfirmEmailSessionItems implements PreviewParameterProvider<ConfirmEmailViewState> {
    public ConfirmEmailSessionItems() {
    }

    @Override
    @NotNull
    public Sequence<ConfirmEmailViewState> getValues() {
        LoadingState loadingState = LoadingState.Default;
        // Both states share "456", the Default loading state and an empty string; only the message
        // and the callback differ.
        return SequencesKt.sequenceOf(new ConfirmEmailViewState[]{new ConfirmEmailViewState("456", false, loadingState, "", false, null, () -> {
            return onDismiss();
        }, true, null), new ConfirmEmailViewState("456", false, loadingState, "", false, "Sesjonen har utl\u00f8pt, du m\u00e5 starte forfra", () -> {
            return onRetry();
        }, true, null)});
    }

    @Override
    public int getCount() {
        // Counts a freshly built sequence, so it matches getValues: here 2.
        return SequencesKt.count(getValues());
    }

    /**
     * Both callbacks return Unit with no side effect, so invoking them in a preview changes
     * nothing.
     */
    private static final Unit onDismiss() {
        return Unit.INSTANCE;
    }

    private static final Unit onRetry() {
        return Unit.INSTANCE;
    }
}
