package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * GraphQL selections for StopPlace
 */
public final class StopPlaceFields {
    @k9.l_2
    public static final StopPlaceFields INSTANCE = new StopPlaceFields();
    /**
     * These are the coordinates read from a stop place's location.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> positionSelections = F_2.Q(new com.apollographql.apollo.api.B_2[]{
        new com.apollographql.apollo.api.B_2.a_2("latitude", D_2.b(FloatScalarType.Companion.getFloatType())).c(), new com.apollographql.apollo.api.B_2.a_2("longitude", D_2.b(FloatScalarType.Companion.getFloatType())).c()});
    /**
     * This list is built after positionSelections, which must stay declared above it because
     * static fields initialise in order. The StopPlace_v3 entry draws its fields from
     * TransportModesSelections.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.B_2.a_2("description", StringScalarType.Companion.getType()).c(), new com.apollographql.apollo.api.B_2.a_2("id", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.B_2.a_2("name", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("StopPlace_v3", F_2.l("StopPlace_v3")).g(TransportModesSelections.INSTANCE.getFields()).a(), new com.apollographql.apollo.api.B_2.a_2("location", D_2.b(LocationType.Companion.getLocationType())).g(positionSelections).c()});

    private StopPlaceFields() {
    }

    /**
     * Every call returns the same list.
     */
    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }
}
