package no.renbeto.ds.view.card;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import org.jetbrains.annotations.NotNull;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Fixed preview entries for the card, returned by getValues(); the list is set once per instance and never
 * changes afterwards.
 */
final class CardPreviewList implements PreviewParameterProvider<CardPreviewData> {

    /**
     * sequenceOf over fixed elements can be iterated again and again, and each pass yields these
     * ten entries in this order.
     */
    @NotNull
    private final Sequence<CardPreviewData> items = SequencesKt.sequenceOf(
            new CardPreviewData("Tier-pilot", null, Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, kotlin.random.Random.Default.nextBoolean()),
            new CardPreviewData("Tier-pilot", null, Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, kotlin.random.Random.Default.nextBoolean()),
            new CardPreviewData("Tier-pilot super super super long long text", null, Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, kotlin.random.Random.Default.nextBoolean()),
            new CardPreviewData("Tier-pilot super super super long long text", null, Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, kotlin.random.Random.Default.nextBoolean()),
            new CardPreviewData("Tier-pilot", "Kjør elsparkesykler fra et sted", Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, kotlin.random.Random.Default.nextBoolean()),
            new CardPreviewData("Tier-pilot", "Kjør elsparkesykler fra et sted", Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, kotlin.random.Random.Default.nextBoolean()),
            new CardPreviewData("Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", "Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", Integer.valueOf(resources.R.drawable.ORANGE_300), false, false, kotlin.random.Random.Default.nextBoolean()),
            new CardPreviewData("Kjør elsparkesykler", "Kjør elsparkesykler fra Tier", Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, kotlin.random.Random.Default.nextBoolean()),
            new CardPreviewData("Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", "Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", Integer.valueOf(resources.R.drawable.ORANGE_300), true, false, kotlin.random.Random.Default.nextBoolean()),
            new CardPreviewData("Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", "Kjør elsparkesykler fra Tier rett i appen asofgh asfgjl asfglh afls j", Integer.valueOf(resources.R.drawable.ORANGE_300), true, true, kotlin.random.Random.Default.nextBoolean())
    );

    @Override
    @NotNull
    public Sequence<CardPreviewData> getValues() {
        return items;
    }

    @Override()
    public int getCount() {
        // The count is delegated to PreviewParameterProvider's default with this list.
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }
}
