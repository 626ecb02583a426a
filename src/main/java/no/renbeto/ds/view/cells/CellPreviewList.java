/*
 * Supplies twelve fixed PreviewData entries through M(), covering different combinations of text,
 * undertext, label, drawable, trailing style and flags. The sequence is built once per instance.
 * Because sequenceOf is made over fixed elements, it yields the same twelve objects in the same
 * order on every pass.
 */
package no.renbeto.ds.view.cells;

import b0.h_2;
import b0.i_2;

import org.jetbrains.annotations.NotNull;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

final class CellPreviewList implements i_2<PreviewData> {

    /**
     * The fifth and sixth entries differ only in TrailingCheck(true) versus TrailingCheck(false).
     * The last entry is the only one that uses GREEN_1000 instead of ORANGE_700, and the only one
     * with TrailingLinkExternal.
     */
    @NotNull
    private final Sequence<PreviewData> items = SequencesKt.sequenceOf(
            new PreviewData("Example for long text with new tag", "Undertext", null, Integer.valueOf(resources.R.drawable.ORANGE_700), ItemStyle.Trailing.TrailingNavButton.INSTANCE, true, "This is a magic message text", 4, null),
            new PreviewData("Eksempeltext", null, null, null, ItemStyle.Trailing.TrailingLink.INSTANCE, false, null, 110, null),
            new PreviewData("Eksempeltext", null, null, null, null, true, null, 94, null),
            new PreviewData("Eksempeltext", null, "Label text", null, null, false, "This is a magic cell message text", 58, null),
            new PreviewData("Eksempeltext", "Undertext", "Label text", Integer.valueOf(resources.R.drawable.ORANGE_700), new ItemStyle.Trailing.TrailingCheck(true), false, null, 96, null),
            new PreviewData("Eksempeltext", "Undertext", "Label text", Integer.valueOf(resources.R.drawable.ORANGE_700), new ItemStyle.Trailing.TrailingCheck(false), false, null, 96, null),
            new PreviewData("Eksempeltext", "Undertext", null, null, null, false, null, 124, null),
            new PreviewData("Eksempeltext", "Undertext", null, Integer.valueOf(resources.R.drawable.ORANGE_700), null, true, null, 84, null),
            new PreviewData("Eksempeltext", "Undertext", null, Integer.valueOf(resources.R.drawable.ORANGE_700), ItemStyle.Trailing.TrailingNavButton.INSTANCE, false, null, 100, null),
            new PreviewData("Eksempeltext", "Undertext", "Label text", Integer.valueOf(resources.R.drawable.ORANGE_700), ItemStyle.Trailing.TrailingNavButton.INSTANCE, true, null, 64, null),
            new PreviewData("Eksempelte", "Undertext", "Label text", Integer.valueOf(resources.R.drawable.ORANGE_700), ItemStyle.Trailing.TrailingNavButton.INSTANCE, false, null, 96, null),
            new PreviewData("Eksempeltext", null, "Label text", Integer.valueOf(resources.R.drawable.GREEN_1000), ItemStyle.Trailing.TrailingLinkExternal.INSTANCE, false, null, 98, null)
    );

    @Override
    @NotNull
    public Sequence<PreviewData> M() {
        // Returns the same sequence object on each call, so every caller iterates the same twelve
        // entries.
        return items;
    }

    @Override()
    public int getCount() {
        // The result is whatever h_2.a gives for this instance, and no entries are counted here.
        return h_2.a(this);
    }
}
