/*
 * Supplies two sample list rows to Compose previews: one ends in a navigation button and the other
 * in an external-link marker, and each has a click handler that does nothing.
 */
package no.calvadex.app.feature.travel.drt.trip.ui;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import no.renbeto.ds.view.cells.ItemStyle;
import no.renbeto.ds.view.list.ListItem;

final class DrtActionItemsProvider implements PreviewParameterProvider<ListItem> {
    public DrtActionItemsProvider() {}

    @Override
    public int getCount() {
        // Uses the interface's default count, which is the number of elements in the sequence from
        // getValues.
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Sequence<ListItem> getValues() {
        // Both rows use the default leading style and the normal item state; their click lambdas
        // only return Unit.
        return CollectionsKt.asSequence(CollectionsKt.listOf(new ListItem[]{
            new ListItem.NormalItem("Allow", null, ItemStyle.Leading.Default.INSTANCE, null, ItemStyle.Trailing.TrailingNavButton.INSTANCE, ItemStyle.ItemState.NORMAL, false, false, () -> Unit.INSTANCE, null, null, null, null),
            new ListItem.NormalItem("Mer informasjon om Hent", null, ItemStyle.Leading.Default.INSTANCE, null, ItemStyle.Trailing.LinkExternal.INSTANCE, ItemStyle.ItemState.NORMAL, false, false, () -> Unit.INSTANCE, null, null, null, null)
        }));
    }
}
