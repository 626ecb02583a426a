/*
 * Describes the response shape of getDeviationsFeedbackConfiguration as a fixed Apollo selection
 * tree: a nullable configuration object with a dismissible flag and a non-null list of feedback
 * options, each with a type string and a text object. The static block builds the tree bottom-up,
 * from the text leaf to the root, because each list is embedded in the one assigned after it.
 * getSelections returns the shared root list without rebuilding it.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DeviationsFeedbackConfigurationType;
import no.calvadex.lib.api.operations.type.FeedbackOptionType;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class DeviationsFeedbackSelections {
    public static final DeviationsFeedbackSelections INSTANCE = new DeviationsFeedbackSelections();
    private static final List<CompiledSelection> deviationsFeedbackSelections;
    private static final List<CompiledSelection> feedbackOptionSelections;
    private static final List<CompiledSelection> feedbackSelections;
    private static final List<CompiledSelection> textSelections;

    private DeviationsFeedbackSelections() {
    }

    public final List<CompiledSelection> getSelections() {
        return deviationsFeedbackSelections;
    }

    static {
        // A single local alias serves every String field in this tree.
        StringScalarType.Companion stringType = StringScalarType.Companion;
        textSelections = CollectionsKt.listOf(new CompiledField.Builder("text", new CompiledNotNullType(stringType.getType())).build());
        // feedbackOptionText is an object, not a scalar, so it needs its own sub-selection, which
        // holds only the text field.
        feedbackOptionSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("feedbackOptionType", new CompiledNotNullType(stringType.getType())).build(), new CompiledField.Builder("feedbackOptionText", new CompiledNotNullType(TextFragment.Companion.getType())).selections(textSelections).build()});
        feedbackSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("dismissible", new CompiledNotNullType(BooleanType.Companion.getType())).build(), new CompiledField.Builder("feedbackOptions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(FeedbackOptionType.Companion.getType())))).selections(feedbackOptionSelections).build()});
        // Unlike every other field in this tree, the root is not wrapped in CompiledNotNullType,
        // so a null configuration is a valid response and nothing beneath it is read in that case.
        deviationsFeedbackSelections = CollectionsKt.listOf(new CompiledField.Builder("getDeviationsFeedbackConfiguration", DeviationsFeedbackConfigurationType.Companion.getType()).selections(feedbackSelections).build());
    }
}
