/*
 * Selects a required list of required estimated calls. Each element is read as __typename plus an
 * EstimatedCall fragment whose fields come from ServiceJourneyFields. A single static block builds
 * the child list first, then the one-field top-level list that refers to it.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.EstimatedCallType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class EstimatedCallsFields {
    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.EstimatedCallsFields INSTANCE;
    /**
     * Per-element selection for estimatedCalls. Because the list type is non-null around non-null
     * elements, neither the list nor any entry may be null.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> estimatedCallFields;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> selections;

    private EstimatedCallsFields() {
    }

    static {
        // The child list is read back through this reference when building selections, so its
        // assignment has to come first.
        app.graphql.selections.EstimatedCallsFields instance = new app.graphql.selections.EstimatedCallsFields();
        INSTANCE = instance;
        // The first access to ServiceJourneyFields.Instance initializes that class, so its fields
        // are built before this fragment embeds them.
        estimatedCallFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("EstimatedCall", CollectionsKt.listOf("EstimatedCall")).selections(app.graphql.selections.ServiceJourneyFields.Instance.getFields()).build());
        // Built with the single-element CollectionsKt.listOf, where the multi-field sets use its vararg form.
        selections = CollectionsKt.listOf(new CompiledField.Builder("estimatedCalls", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(EstimatedCallType.Companion.getType())))).selections(instance.estimatedCallFields).build());
    }

    /**
     * LineDetailsFields builds its own identical estimatedCalls child list instead of reusing this
     * class.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
