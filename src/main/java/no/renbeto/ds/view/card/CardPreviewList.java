package no.renbeto.ds.view.card;

import b0.h_2;
import b0.i_2;

import org.jetbrains.annotations.NotNull;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Fixed preview entries for the card, returned by M(); the list is set once per instance and never
 * changes afterwards.
 */
final class CardPreviewList implements i_2<CardPreviewData> {

    /**
     * sequenceOf over fixed elements can be iterated again and again, and each pass yields these
     * ten entries in this order.
     */
    @NotNull
    private final Sequence<CardPreviewData> items = SequencesKt.sequenceOf(
            new CardPreviewData("Tier-pilot", null, Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, false, 56, null),
            new CardPreviewData("Tier-pilot", null, Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, false, 50, null),
            new CardPreviewData("Tier-pilot super super super long long text", null, Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, false, 58, null),
            new CardPreviewData("Tier-pilot super super super long long text", null, Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, false, 50, null),
            new CardPreviewData("Tier-pilot", "Kjør elsparkesykler fra et sted", Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, false, 56, null),
            new CardPreviewData("Tier-pilot", "Kjør elsparkesykler fra et sted", Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, false, 48, null),
            new CardPreviewData("Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", "Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, false, 56, null),
            new CardPreviewData("Kjør elsparkesykler", "Kjør elsparkesykler fra Tier", Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, false, 48, null),
            new CardPreviewData("Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", "Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, false, 48, null),
            new CardPreviewData("Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", "Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", Integer.valueOf(resources.R.drawable.ORANGE_300), true, true, false, 32, null)
    );

    @Override
    @NotNull
    public Sequence<CardPreviewData> M() {
        return items;
    }

    @Override()
    public int getCount() {
        // The count is delegated to h_2.a with this list.
        return h_2.a(this);
    }
}
