package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.QuayType;
import no.calvadex.lib.api.operations.type.StopPlaceType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * GraphQL selections for stop place quays
 */
public final class StopPlaceQuaysFields {
    @k9.l_2
    public static final StopPlaceQuaysFields INSTANCE = new StopPlaceQuaysFields();
    /**
     * Each quay takes its fields from QuayLinesSelection, under the Quay type name.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> quaySelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("Quay", F_2.l("Quay")).g(QuayLinesSelection.INSTANCE.getSelections()).a()});
    /**
     * The quays field is given an argument that refers to omitQuaysWithoutDepartures.
     * quaySelections is used here, so it must stay declared above this list.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("StopPlace_v2", F_2.l("StopPlace_v2")).g(LineFields.instance.getFields()).a(), new com.apollographql.apollo.api.B_2.a_2("quays", D_2.b(D_2.a(D_2.b(QuayType.Companion.getType())))).b(F_2.l(new com.apollographql.apollo.api.w_2.a_2(StopPlaceType.factory.getStopPlaceType()).b(new com.apollographql.apollo.api.J_2("omitQuaysWithoutDepartures")).a())).g(quaySelections).c()});

    private StopPlaceQuaysFields() {
    }

    /**
     * Every call returns the same list built when the class loads.
     */
    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }
}
