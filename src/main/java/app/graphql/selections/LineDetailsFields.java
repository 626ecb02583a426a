package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.EstimatedCallType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.LineType;
import no.calvadex.lib.api.operations.type.SituationType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for line details: id, the line, its estimated calls and its situations.
 */
public final class LineDetailsFields {
    @k9.l_2
    public static final app.graphql.selections.LineDetailsFields INSTANCE;
    @k9.l_2
    private static final List<CompiledSelection> estimatedCallFields;
    @k9.l_2
    private static final List<CompiledSelection> lineFields;
    @k9.l_2
    private static final List<CompiledSelection> selections;
    @k9.l_2
    private static final List<CompiledSelection> situationFields;

    private LineDetailsFields() {
    }

    static {
        app.graphql.selections.LineDetailsFields instance = new app.graphql.selections.LineDetailsFields();
        INSTANCE = instance;
        lineFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Line", F_2.l("Line")).selections(app.graphql.selections.LineSelections.INSTANCE.getLineFields()).build());
        // This builds the same EstimatedCall content as EstimatedCallsFields, but as a separate
        // list.
        estimatedCallFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("EstimatedCall", F_2.l("EstimatedCall")).selections(app.graphql.selections.ServiceJourneyFields.Instance.getFields()).build());
        // The Situation fragment lists LegacySituation and LegacyNotice as its possible types, not
        // Situation. Its fields are read only when __typename is one of those two names.
        situationFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Situation", F_2.Q("LegacySituation", "LegacyNotice")).selections(app.graphql.selections.SituationFields.instance.getFields()).build());
        // The three nested lists above must exist before this line runs. estimatedCalls and
        // situations are wrapped three levels deep like other list fields.
        selections = F_2.Q(new CompiledField.Builder("id", D_2.b(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("line", D_2.b(LineType.Companion.b())).selections(instance.lineFields).build(), new CompiledField.Builder("estimatedCalls", D_2.b(D_2.a(D_2.b(EstimatedCallType.companion.b())))).selections(instance.estimatedCallFields).build(), new CompiledField.Builder("situations", D_2.b(D_2.a(D_2.b(SituationType.Companion.b())))).selections(instance.situationFields).build());
    }

    @k9.l_2
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
