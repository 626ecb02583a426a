/*
 * Supplies preview data as a sequence holding exactly one view state. That state carries all three
 * FeedbackOptions sentiments in a map keyed by sentiment id, marks the good sentiment as selected,
 * and passes the good sentiment's categories alongside it. Each call builds a fresh map and state,
 * but the sentiment objects inside are the shared FeedbackOptions instances.
 */
package feedback3;

import androidx.compose.runtime.internal.StabilityInferred;

import preview.ItemProvider;
import preview.ItemProviderDefaults;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import no.calvadex.app.feature.travel.drt.feedback.ui.selectcategory.DemandResponsiveTransportFeedbackSelectCategoryViewState;
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackCategory;
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackSentiment;

@StabilityInferred(
        parameters = 1
)
public final class SelectCategoryProvider implements ItemProvider<DemandResponsiveTransportFeedbackSelectCategoryViewState> {
    public static final int $stable = 0;

    @Override
    @NotNull
    public Sequence<DemandResponsiveTransportFeedbackSelectCategoryViewState> items() {
        Map sentiments = MapsKt.mapOf(new Pair[]{TuplesKt.to("good", FeedbackOptions.getGoodFeedback()), TuplesKt.to("neutral", FeedbackOptions.getNeutralFeedback()), TuplesKt.to("bad", FeedbackOptions.getBadFeedback())});
        DemandResponsiveTransportFeedbackSentiment selectedSentiment = FeedbackOptions.getGoodFeedback();
        // The categories come from the same sentiment chosen as selected, which keeps the two
        // consistent; changing one without the other gives a mismatched preview.
        Map<String, DemandResponsiveTransportFeedbackCategory> categories = FeedbackOptions.getGoodFeedback().getCategories();
        return SequencesKt.sequenceOf(new DemandResponsiveTransportFeedbackSelectCategoryViewState[]{new DemandResponsiveTransportFeedbackSelectCategoryViewState(false, "Whops", sentiments, categories, selectedSentiment)});
    }

    @Override
    public int getCount() {
        // The count is delegated to the shared default rather than fixed at 1.
        return ItemProviderDefaults.count(this);
    }
}
