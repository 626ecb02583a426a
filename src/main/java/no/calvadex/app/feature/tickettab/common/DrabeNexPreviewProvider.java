/*
 * Supplies one fixed ticket state for previews, and getCount uses the interface default
 * implementation. Both callbacks in that state lead to private methods that only return Unit, so
 * taps in a preview do nothing.
 */
package no.calvadex.app.feature.tickettab.common;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

import productfilter.model.DisplayText;

/**
 * PreviewParameterProvider for DrabeNex composable.
 * Provides a state of [TicketState2.ValidTicket] in a preview.
 */
@StabilityInferred(parameters = 1)
public final class DrabeNexPreviewProvider implements PreviewParameterProvider<TicketState2.ValidTicket> {
    public static final int $stable = 0;

    /**
     * Serves as the primary action callback in the previewed state and has no effect.
     */
    private static final Unit onAction() {
        return Unit.INSTANCE;
    }

    private static final Unit onSecondaryAction() {
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public Sequence<TicketState2.ValidTicket> getValues() {
        // The 100.0F value, the empty list and the empty strings are sample inputs, and a new
        // sequence and ticket object are built on each getValues call.
        return SequencesKt.sequenceOf(new TicketState2.ValidTicket(new DisplayText.LiteralText("ticket"),
                "Supplementary ticket", "2 hours", "Zone 2S", "1 Adult", 100.0F, null, CollectionsKt.emptyList(), "",
                null, "", null, () -> onAction(), () -> onSecondaryAction()));
    }

    @Override
    public int getCount() {
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }
}
