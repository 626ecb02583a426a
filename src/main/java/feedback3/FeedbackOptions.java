/*
 * Builds three fixed feedback sentiments, good, neutral and bad, once in the static initializer
 * and exposes each through a getter. Every sentiment holds a map with two categories, keyed
 * "trip_feedback" and "driver", and each category holds three options. The same shape repeats for
 * each sentiment, with only the texts and the sentiment id changing, so code that looks up a
 * category by key works the same for all three. Nothing here changes these objects after class
 * initialization.
 */
package feedback3;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackCategory;
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOption;
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackSentiment;

public final class FeedbackOptions {
    /**
     * Shared static instances; Java class initialization assigns each final field exactly once in
     * the static block before any getter can run.
     */
    @NotNull
    private static final DemandResponsiveTransportFeedbackSentiment GOOD_FEEDBACK;
    @NotNull
    private static final DemandResponsiveTransportFeedbackSentiment NEUTRAL_FEEDBACK;
    @NotNull
    private static final DemandResponsiveTransportFeedbackSentiment BAD_FEEDBACK;

    /**
     * Each call returns the same instance, so every caller shares one object.
     */
    public static final DemandResponsiveTransportFeedbackSentiment getGoodFeedback() {
        return GOOD_FEEDBACK;
    }

    public static final DemandResponsiveTransportFeedbackSentiment getNeutralFeedback() {
        return NEUTRAL_FEEDBACK;
    }

    public static final DemandResponsiveTransportFeedbackSentiment getBadFeedback() {
        return BAD_FEEDBACK;
    }

    static {
        // Besides two option-specific strings, each option repeats the enclosing sentiment id
        // "good" and the category key "trip_feedback" it is filed under.
        List goodTripOptions = CollectionsKt.listOf(new DemandResponsiveTransportFeedbackOption[]{new DemandResponsiveTransportFeedbackOption("length", "The trip was quick", "good", "trip_feedback"), new DemandResponsiveTransportFeedbackOption("temperature", "The trip warm", "good", "trip_feedback"), new DemandResponsiveTransportFeedbackOption("car", "The car was cool", "good", "trip_feedback")});
        // The pair key equals the category's first argument, so a lookup by key returns a category
        // whose first argument is that same key.
        Pair goodTripCategory = TuplesKt.to("trip_feedback", new DemandResponsiveTransportFeedbackCategory("trip_feedback", "About the trip", goodTripOptions));
        List goodDriverOptions = CollectionsKt.listOf(new DemandResponsiveTransportFeedbackOption[]{new DemandResponsiveTransportFeedbackOption("coolness", "The driver was cool", "good", "driver"), new DemandResponsiveTransportFeedbackOption("driving_style", "The driving was great", "good", "driver"), new DemandResponsiveTransportFeedbackOption("cleanliness", "The car was clean", "good", "driver")});
        // Kotlin's mapOf keeps insertion order, so trip_feedback is the first value when
        // iterating; SelectFeedbackProvider depends on that through first().
        Map goodCategories = MapsKt.mapOf(new Pair[]{goodTripCategory, TuplesKt.to("driver", new DemandResponsiveTransportFeedbackCategory("driver", "Driver", goodDriverOptions))});
        GOOD_FEEDBACK = new DemandResponsiveTransportFeedbackSentiment("good", "Good", goodCategories);
        // Uses the same option ids and category keys as the good set, so per-option lookups line
        // up across sentiments; only the texts and the sentiment id differ.
        List neutralTripOptions = CollectionsKt.listOf(new DemandResponsiveTransportFeedbackOption[]{new DemandResponsiveTransportFeedbackOption("length", "The trip was was neutral", "neutral", "trip_feedback"), new DemandResponsiveTransportFeedbackOption("temperature", "The temperature was neutral", "neutral", "trip_feedback"), new DemandResponsiveTransportFeedbackOption("car", "The car was was neutral", "neutral", "trip_feedback")});
        Pair neutralTripCategory = TuplesKt.to("trip_feedback", new DemandResponsiveTransportFeedbackCategory("trip_feedback", "About the trip", neutralTripOptions));
        List neutralDriverOptions = CollectionsKt.listOf(new DemandResponsiveTransportFeedbackOption[]{new DemandResponsiveTransportFeedbackOption("coolness", "The driver was OK", "neutral", "driver"), new DemandResponsiveTransportFeedbackOption("driving_style", "The driving was OK", "neutral", "driver"), new DemandResponsiveTransportFeedbackOption("cleanliness", "The car was OK", "neutral", "driver")});
        Map neutralCategories = MapsKt.mapOf(new Pair[]{neutralTripCategory, TuplesKt.to("driver", new DemandResponsiveTransportFeedbackCategory("driver", "Driver", neutralDriverOptions))});
        NEUTRAL_FEEDBACK = new DemandResponsiveTransportFeedbackSentiment("neutral", "Neutral", neutralCategories);
        // The bad options follow the same layout, with "bad" as the third argument of every
        // option.
        List badTripOptions = CollectionsKt.listOf(new DemandResponsiveTransportFeedbackOption[]{new DemandResponsiveTransportFeedbackOption("length", "The trip was was bad", "bad", "trip_feedback"), new DemandResponsiveTransportFeedbackOption("temperature", "The temperature was bad", "bad", "trip_feedback"), new DemandResponsiveTransportFeedbackOption("car", "The car was was bad", "bad", "trip_feedback")});
        Pair badTripCategory = TuplesKt.to("trip_feedback", new DemandResponsiveTransportFeedbackCategory("trip_feedback", "About the trip", badTripOptions));
        List badDriverOptions = CollectionsKt.listOf(new DemandResponsiveTransportFeedbackOption[]{new DemandResponsiveTransportFeedbackOption("coolness", "The driver was bad", "bad", "driver"), new DemandResponsiveTransportFeedbackOption("driving_style", "The driving was bad", "bad", "driver"), new DemandResponsiveTransportFeedbackOption("cleanliness", "The car was bad", "bad", "driver")});
        Map badCategories = MapsKt.mapOf(new Pair[]{badTripCategory, TuplesKt.to("driver", new DemandResponsiveTransportFeedbackCategory("driver", "Driver", badDriverOptions))});
        BAD_FEEDBACK = new DemandResponsiveTransportFeedbackSentiment("bad", "bad", badCategories);
    }
}
