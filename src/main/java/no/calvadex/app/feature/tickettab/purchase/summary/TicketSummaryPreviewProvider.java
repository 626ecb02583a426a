/*
 * Builds one purchase summary state for Compose previews from summary, time and price info, a
 * single payment item and a success message. Every callback in the sample leads to a private
 * method that returns Unit, so interactions in the preview have no effect. Each getValues call
 * creates new instances of all these objects, and getCount uses the interface default.
 */
package no.calvadex.app.feature.tickettab.purchase.summary;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import no.renbeto.ds.view.cells.CellConstants;
import no.renbeto.ds.view.list.ListItem;
import no.renbeto.ds.view.messages.MessageType;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class TicketSummaryPreviewProvider implements PreviewParameterProvider<TicketPurchaseSummaryViewState> {
    public static final int $stable = 0;

    private static final Unit onAction() {
        return Unit.INSTANCE;
    }

    private static final Unit onSecondaryAction() {
        return Unit.INSTANCE;
    }

    /**
     * Provides the preview values for the ticket purchase summary view state.
     *
     * @return the ticket purchase summary view states
     */
    @Override
    @NotNull
    public Sequence<TicketPurchaseSummaryViewState> getValues() {
        // The summary info's action goes to onAction, while the payment item's edit action goes to
        // onSecondaryAction, so the two private methods back separate callbacks.
        return SequencesKt.sequenceOf(new TicketPurchaseSummaryViewState(new TicketPurchaseSummaryInfo(false,
                "30-dagersbillett", "1 Voksen", null, null, "Sone 1 og 2S", () -> onAction(), 24, null),
                new TicketPurchaseTimeInfo(false, true, "Starter n\u00e5", "10. desember kl 21.01", null, null, null,
                false, 240, null),
                new TicketPurchasePriceInfo(false, "4321", "1234 kr"),
                CollectionsKt.listOf(new ListItem.PaymentItem("Visa", "\u2022\u2022\u2022\u2022 4621", null,
                false, false, null, CellConstants.PaymentMethod.VISA, CellConstants.CellAction.EDIT,
                () -> onSecondaryAction(), 60, null)), null, "This is a test message",
                MessageType.SUCCESS, null, null, false, null, 1936, null));
    }

    @Override
    public int getCount() {
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }
}
