package no.renbeto.ds.view.card;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import org.jetbrains.annotations.NotNull;

import kotlin.random.Random;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Fixed preview entries for the card, returned by getValues(); the list is set once per instance and never
 * changes afterwards.
 */
final class CardPreviewList implements PreviewParameterProvider<CardPreviewData> {

    /**
     * sequenceOf over fixed elements can be iterated again and again, and each pass yields these
     * ten entries in this order. clickable takes the data class's default, a random choice.
     */
    @NotNull
    private final Sequence<CardPreviewData> items = SequencesKt.sequenceOf(
            new CardPreviewData("Tier-pilot", null, Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, Random.Default.nextBoolean()),
            new CardPreviewData("Tier-pilot", null, Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, Random.Default.nextBoolean()),
            new CardPreviewData("Tier-pilot super super super long long text", null, Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, Random.Default.nextBoolean()),
            new CardPreviewData("Tier-pilot super super super long long text", null, Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, Random.Default.nextBoolean()),
            new CardPreviewData("Tier-pilot", "Kjør elsparkesykler fra et sted", Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, Random.Default.nextBoolean()),
            new CardPreviewData("Tier-pilot", "Kjør elsparkesykler fra et sted", Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, Random.Default.nextBoolean()),
            new CardPreviewData("Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", "Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, Random.Default.nextBoolean()),
            new CardPreviewData("Kjør elsparkesykler", "Kjør elsparkesykler fra Tier", Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, Random.Default.nextBoolean()),
            new CardPreviewData("Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", "Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, Random.Default.nextBoolean()),
            new CardPreviewData("Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", "Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", Integer.valueOf(resources.R.drawable.ORANGE_300), true, true, Random.Default.nextBoolean())
    );

    @Override
    @NotNull
    public Sequence<CardPreviewData> getValues() {
        return items;
    }

    @Override()
    public int getCount() {
        // The count is delegated to the interface's default getCount with this list.
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }
}
