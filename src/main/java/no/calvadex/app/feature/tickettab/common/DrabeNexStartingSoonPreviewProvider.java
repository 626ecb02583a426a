/*
 * Provides one pending ticket state for Compose previews, whose text says it starts in ten minutes
 * and notes that it is not valid on trains. getValues builds a new one-element sequence on each
 * call, and getCount falls back to the interface default.
 */
package no.calvadex.app.feature.tickettab.common;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

import productfilter.model.DisplayText;

@StabilityInferred(parameters = 1)
public final class DrabeNexStartingSoonPreviewProvider implements PreviewParameterProvider<TicketState2.PendingTicket> {
    public static final int $stable = 0;

    /**
     * Passed as the primary action, and because it only returns Unit, a tap in the preview does
     * nothing.
     */
    private static final Unit onAction() {
        return Unit.INSTANCE;
    }

    private static final Unit onSecondaryAction() {
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public Sequence<TicketState2.PendingTicket> getValues() {
        DisplayText.LiteralText icon = new DisplayText.LiteralText("ticket");
        // No modifiers are supplied, so the sample holds an empty list here.
        List modifiers = CollectionsKt.emptyList();
        return SequencesKt.sequenceOf(new TicketState2.PendingTicket(icon, "Supplementary ticket, starts in 10 minutes",
                "", "Zone 2S", "1 Adult", null, modifiers, "", "Not valid on trains", () -> onAction(),
                () -> onSecondaryAction()));
    }

    @Override
    public int getCount() {
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }
}
