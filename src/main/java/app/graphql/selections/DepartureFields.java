package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.EstimatedCallType;
import no.calvadex.lib.api.operations.type.LineType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * GraphQL selections for line departures at a quay
 */
public final class DepartureFields {
    @k9.l_2
    public static final DepartureFields INSTANCE = new DepartureFields();
    /**
     * Each estimated call takes its fields from ServiceJourneyFields, under the EstimatedCall type
     * name.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> estimatedCallSelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("EstimatedCall", F_2.l("EstimatedCall")).g(ServiceJourneyFields.Instance.getFields()).a()});
    /**
     * The line takes its fields from LineSelections.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> lineSelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("Line", F_2.l("Line")).g(LineSelections.INSTANCE.getLineFields()).a()});
    /**
     * A departure group reads its estimated calls, the line, and the stop place and quay ids, plus
     * isActive. The departures and line sub-lists are declared above, as static initialisation
     * order requires.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections = F_2.Q(new com.apollographql.apollo.api.B_2[]{
        new com.apollographql.apollo.api.B_2.a_2("departures", D_2.b(D_2.a(D_2.b(EstimatedCallType.companion.getType())))).g(estimatedCallSelections).c(), new com.apollographql.apollo.api.B_2.a_2("line", D_2.b(LineType.Companion.getLineType())).g(lineSelections).c(), new com.apollographql.apollo.api.B_2.a_2("stopPlaceId", StringScalarType.Companion.getType()).c(), new com.apollographql.apollo.api.B_2.a_2("quayId", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.B_2.a_2("isActive", D_2.b(BooleanType.Companion.getType())).c()});

    private DepartureFields() {
    }

    /**
     * Every call returns the one shared list.
     */
    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }
}
