package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.BoardingOption;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransitState;
import no.calvadex.lib.api.operations.type.TransitTimeType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;

/**
 * GraphQL selections for quay calls
 */
public final class QuayCallFields {
    /**
     * This is the only instance, since the constructor is private.
     */
    @k9.l_2
    public static final QuayCallFields INSTANCE = new QuayCallFields();

    /**
     * The second entry names TransitTime and takes its fields from ArrivalSelections, which is
     * initialised when this class loads.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> arrivalTimeSelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("TransitTime", F_2.l("TransitTime")).g(ArrivalSelections.INSTANCE.getArrivalFields()).a()});
    /**
     * This has the same shape as arrivalTimeSelections and is fed from the same ArrivalSelections
     * list.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> departureTimeSelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("TransitTime", F_2.l("TransitTime")).g(ArrivalSelections.INSTANCE.getArrivalFields()).a()});
    /**
     * Only the coordinate pair is read for a quay call's location. StopPlaceFields declares the
     * same pair separately.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> positionSelections = F_2.Q(new com.apollographql.apollo.api.B_2[]{
        new com.apollographql.apollo.api.B_2.a_2("latitude", D_2.b(FloatScalarType.Companion.getFloatType())).c(), new com.apollographql.apollo.api.B_2.a_2("longitude", D_2.b(FloatScalarType.Companion.getFloatType())).c()});
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> zoneSelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("Zone_v2", F_2.l("Zone_v2")).g(NamedEntityFields.instance.getNamedEntitySelections()).a()});
    /**
     * Static fields initialise in declaration order, so every sub-list used here must stay
     * declared above this one. Moved below, it would still be null when this list is built.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections = F_2.Q(new com.apollographql.apollo.api.B_2[]{
        new com.apollographql.apollo.api.B_2.a_2("id", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.B_2.a_2("name", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.B_2.a_2("description", StringScalarType.Companion.getType()).c(), new com.apollographql.apollo.api.B_2.a_2("publicCode", StringScalarType.Companion.getType()).c(), new com.apollographql.apollo.api.B_2.a_2("arrivalTime", TransitTimeType.Companion.getType()).g(arrivalTimeSelections).c(), new com.apollographql.apollo.api.B_2.a_2("departureTime", TransitTimeType.Companion.getType()).g(departureTimeSelections).c(), new com.apollographql.apollo.api.B_2.a_2("location", D_2.b(LocationType.Companion.getLocationType())).g(positionSelections).c(), new com.apollographql.apollo.api.B_2.a_2("boarding", D_2.b(BoardingOption.Companion.getTypeAdapter())).c(), new com.apollographql.apollo.api.B_2.a_2("zone_v2", ZoneV2Type.factory.getZoneV2Type()).g(zoneSelections).c(), new com.apollographql.apollo.api.B_2.a_2("quayId", StringScalarType.Companion.getType()).c(), new com.apollographql.apollo.api.B_2.a_2("state", D_2.b(TransitState.Companion.getType())).c(), new com.apollographql.apollo.api.B_2.a_2("stopPositionInJourney", D_2.b(IntType.Companion.getType())).c()});

    private QuayCallFields() {
    }

    /**
     * Every call returns the one shared list built when the class loads.
     */
    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }
}
