package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.EstimatedCallType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set holding only the estimatedCalls list field.
 */
public final class EstimatedCallsFields {
    @k9.l_2
    public static final app.graphql.selections.EstimatedCallsFields INSTANCE;
    @k9.l_2
    private static final List<CompiledSelection> estimatedCallFields;
    @k9.l_2
    private static final List<CompiledSelection> selections;

    private EstimatedCallsFields() {
    }

    static {
        app.graphql.selections.EstimatedCallsFields instance = new app.graphql.selections.EstimatedCallsFields();
        INSTANCE = instance;
        // This must be assigned before selections below reads it. It has the same content as the
        // list in LineDetailsFields, kept separate.
        estimatedCallFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("EstimatedCall", F_2.l("EstimatedCall")).selections(app.graphql.selections.ServiceJourneyFields.Instance.getFields()).build());
        // Built with F_2.l around a single field, where the multi-field sets use F_2.Q.
        selections = F_2.l(new CompiledField.Builder("estimatedCalls", D_2.b(D_2.a(D_2.b(EstimatedCallType.companion.b())))).selections(instance.estimatedCallFields).build());
    }

    @k9.l_2
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
