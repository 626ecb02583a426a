package no.calvadex.app.feature.travel.drt.trip.ui;

import b0.h_2;
import b0.i_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import no.renbeto.ds.view.cells.ItemStyle;
import no.renbeto.ds.view.list.ListItem;

/**
 * This supplies a fixed two-row list of action items for preview or display.
 */
final class DrtActionItemsProvider implements i_2<ListItem> {
    public DrtActionItemsProvider() {}

    @Override
    public int getCount() {
        return h_2.a(this);
    }

    @Override
    @k9.l_2
    public Sequence<ListItem> M() {
        // The first row is a navigation item and the second an external link. Both click handlers
        // return without effect.
        return CollectionsKt.asSequence(CollectionsKt.Q(new ListItem[]{
            new ListItem.NormalItem("Allow", null, null, null, ItemStyle.Trailing.TrailingNavButton.INSTANCE, null, false, false, () -> Unit.INSTANCE, null, null, null, null, 7918, null),
            new ListItem.NormalItem("Mer informasjon om Hent", null, null, null, ItemStyle.Trailing.TrailingLinkExternal.INSTANCE, null, false, false, () -> Unit.INSTANCE, null, null, null, null, 7918, null)
        }));
    }
}
