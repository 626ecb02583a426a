/*
 * Supplies two zone-selection states for Compose previews. One carries a success message about
 * tickets already held. The other carries zone-count labels, a place name and an info message
 * type. Both states hold one SingleZoneSelectionV2 for the same zone, and both share the danger
 * type for the second message and a callback that returns Unit. They differ mainly in the prompt
 * text, these labels and several boolean flags. getCount uses the interface default.
 */
package no.calvadex.app.feature.tickettab.purchase.zone;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import no.calvadex.app.feature.ticket.purchase.zonev2.SingleZoneSelectionV2;
import no.calvadex.lib.data.zone.ZoneV2;
import no.renbeto.ds.view.messages.MessageType;
import no.renbeto.ds.view.zone.PlaceTypeParser;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ZoneSelectionPreviewProvider implements PreviewParameterProvider<TicketPurchaseZoneViewState> {
    public static final int $stable = 0;

    /**
     * Provides the preview values for the ticket purchase zone view state.
     *
     * @return the ticket purchase zone view states
     */
    @Override
    @NotNull
    public Sequence<TicketPurchaseZoneViewState> getValues() {
        // Holds one selection for the same zone as the second state, but in its own list, so the
        // two states never share a list instance.
        List zoneSelections = CollectionsKt.listOf(new SingleZoneSelectionV2(new ZoneV2("123", "1"), null, false));
        MessageType messageType = MessageType.SUCCESS;
        TicketPurchaseZoneViewState firstState = new TicketPurchaseZoneViewState(false, zoneSelections, "Sone 1", null,
                "Test", null, null, "Hvor skal du", false, null, "", CollectionsKt.emptyList(), messageType,
                "Du har allerede billet for disse sonene", "", "", MessageType.DANGER, () -> Unit.INSTANCE, null, null, null,
                PlaceTypeParser.NONE, CollectionsKt.emptyList(), false, null, null, false, false, false, false,
                CollectionsKt.emptyList(), null);
        List secondZoneSelections = CollectionsKt.listOf(new SingleZoneSelectionV2(new ZoneV2("123", "1"), null, false));
        // sequenceOf keeps the array order, so the first state is previewed before the second.
        return SequencesKt.sequenceOf(new TicketPurchaseZoneViewState[]{firstState,
                new TicketPurchaseZoneViewState(false, secondZoneSelections, "Sone 1", null, "Test", null, null,
                "Sone 2S", false, "Kolbotn", "", CollectionsKt.emptyList(), MessageType.INFO, null, "", "", MessageType.DANGER,
                () -> Unit.INSTANCE, null, null, null, PlaceTypeParser.NONE, CollectionsKt.emptyList(), false,
                "Antall soner: 2", "Sone 1 og 2S", true, true, false, false, CollectionsKt.emptyList(), null)});
    }

    @Override
    public int getCount() {
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }
}
