/*
 * Selects an id, a line object, and required lists of estimated calls and situations. Each nested
 * field reads __typename plus an inline fragment, with fields drawn from LineSelections,
 * ServiceJourneyFields and SituationFields. The three child lists are assigned before the
 * top-level list reads them back through the instance reference.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.EstimatedCallType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.LineType;
import no.calvadex.lib.api.operations.type.SituationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class LineDetailsFields {
    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.LineDetailsFields INSTANCE;
    /**
     * Per-element selection for estimatedCalls, built the same way as in EstimatedCallsFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> estimatedCallFields;
    /**
     * Child list for line: __typename plus the Line fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> lineFields;
    /**
     * Top-level selection, assigned after the three child lists it embeds.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> selections;
    /**
     * Child list for each situation element, using a fragment whose type condition differs from
     * its possible types.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> situationFields;

    private LineDetailsFields() {
    }

    static {
        // The child lists are read through this reference when selections is built, so they must
        // be assigned before it.
        app.graphql.selections.LineDetailsFields instance = new app.graphql.selections.LineDetailsFields();
        INSTANCE = instance;
        // Line fields come from LineSelections.getLineFields rather than a getSelections method.
        lineFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Line", CollectionsKt.listOf("Line")).selections(app.graphql.selections.LineSelections.INSTANCE.getLineFields()).build());
        estimatedCallFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("EstimatedCall", CollectionsKt.listOf("EstimatedCall")).selections(app.graphql.selections.ServiceJourneyFields.Instance.getFields()).build());
        // The type condition is Situation, while the possible types are LegacySituation and
        // LegacyNotice. The fragment's fields therefore apply when __typename is either of those
        // two.
        situationFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Situation", CollectionsKt.listOf("LegacySituation", "LegacyNotice")).selections(app.graphql.selections.SituationFields.instance.getFields()).build());
        // estimatedCalls and situations are non-null lists of non-null elements, so neither a list
        // nor any entry may be null. id and line are required too.
        selections = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("line", new CompiledNotNullType(LineType.Companion.getLineType())).selections(instance.lineFields).build(), new CompiledField.Builder("estimatedCalls", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(EstimatedCallType.Companion.getType())))).selections(instance.estimatedCallFields).build(), new CompiledField.Builder("situations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SituationType.Companion.getType())))).selections(instance.situationFields).build());
    }

    /**
     * Returns the shared static list itself on each call.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
