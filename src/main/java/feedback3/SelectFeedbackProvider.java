/*
 * Produces a one-element sequence of preview state built from the first category of the good
 * sentiment. Because Kotlin's mapOf preserves insertion order, that category is the trip_feedback
 * one from FeedbackOptions. The state gets that category's text and options, plus a set holding
 * one randomly chosen option, so repeated calls can differ.
 */
package feedback3;

import androidx.compose.runtime.internal.StabilityInferred;

import preview.ItemProvider;
import preview.ItemProviderDefaults;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.random.Random;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import no.calvadex.app.feature.travel.drt.feedback.ui.selectfeedback.DemandResponsiveTransportFeedbackSelectFeedbackViewState;

@StabilityInferred(
        parameters = 1
)
public final class SelectFeedbackProvider implements ItemProvider<DemandResponsiveTransportFeedbackSelectFeedbackViewState> {
    public static final int $stable = 0;

    @Override
    @NotNull
    public Sequence<DemandResponsiveTransportFeedbackSelectFeedbackViewState> items() {
        String textValue = CollectionsKt.first(FeedbackOptions.getGoodFeedback().getCategories().values()).getText();
        List options = CollectionsKt.first(FeedbackOptions.getGoodFeedback().getCategories().values()).getOptions();
        // Preselect one random option of the first category.
        Set selectedOptions = SetsKt.setOf(CollectionsKt.random(CollectionsKt.first(FeedbackOptions.getGoodFeedback().getCategories().values()).getOptions(), (Random)Random.Default));
        return SequencesKt.sequenceOf(new DemandResponsiveTransportFeedbackSelectFeedbackViewState[]{new DemandResponsiveTransportFeedbackSelectFeedbackViewState(textValue, false, false, options, selectedOptions)});
    }

    @Override
    public int getCount() {
        return ItemProviderDefaults.count(this);
    }
}
