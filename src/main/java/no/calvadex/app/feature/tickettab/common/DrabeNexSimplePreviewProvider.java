/*
 * Builds one NotValidTicket sample for previews whose only text values are three labels next to
 * the icon. All other slots are null, empty strings or an empty list. getCount falls back to the
 * interface default.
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

/**
 * Preview for the DrabeNex composable missing most of its data.
 */
@StabilityInferred(parameters = 1)
public final class DrabeNexSimplePreviewProvider implements PreviewParameterProvider<TicketState2.NotValidTicket> {
    public static final int $stable = 0;

    private static final Unit onAction() {
        return Unit.INSTANCE;
    }

    private static final Unit onSecondaryAction() {
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public Sequence<TicketState2.NotValidTicket> getValues() {
        DisplayText.LiteralText icon = new DisplayText.LiteralText("ticket");
        // Kept empty, so the sample carries no entries in this slot.
        List validIn = CollectionsKt.emptyList();
        // Both lambdas call private methods that return Unit, so interactions in the preview
        // change nothing, and a new state object is created on every call.
        return SequencesKt.sequenceOf(new TicketState2.NotValidTicket(icon, "", "Supplementary ticket", "Zone 2S",
                "1 Adult", null, null, validIn, null, null, () -> onAction(), () -> onSecondaryAction()));
    }

    @Override
    public int getCount() {
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }
}
