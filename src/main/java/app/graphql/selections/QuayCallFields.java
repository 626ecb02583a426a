/*
 * Defines the fields read for one call at a quay: identity and naming, optional arrival and
 * departure times, a required location, the boarding option, an optional zone, the quay id, the
 * state and the call's position in the journey. Four child lists are declared before selections
 * and passed to its nested fields, because a static initializer cannot name a static field
 * declared below it. arrivalTime, departureTime, location and zone_v2 each receive a child list.
 * Three of them pair __typename with a fragment whose body comes from another selection class.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BoardingOption;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransitState;
import no.calvadex.lib.api.operations.type.TransitTimeType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * GraphQL selections for quay calls
 */
public final class QuayCallFields {
    @org.jetbrains.annotations.NotNull
    public static final QuayCallFields INSTANCE = new QuayCallFields();

    /**
     * The TransitTime fragment takes its body from ArrivalSelections.getArrivalFields(). The
     * __typename beside it lets the parser confirm that the returned object is a TransitTime
     * before reading those fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> arrivalTimeSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TransitTime", CollectionsKt.listOf("TransitTime")).selections(ArrivalSelections.INSTANCE.getArrivalFields()).build()});
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> departureTimeSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TransitTime", CollectionsKt.listOf("TransitTime")).selections(ArrivalSelections.INSTANCE.getArrivalFields()).build()});
    /**
     * Coordinates are required floats, so a location entry carries both latitude and longitude.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> positionSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
        new com.apollographql.apollo.api.CompiledField.Builder("latitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("longitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build()});
    /**
     * The zone fragment applies only when __typename is Zone_v2, and it reuses the named-entity
     * selection list from NamedEntityFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> zoneSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2")).selections(NamedEntityFields.instance.getNamedEntitySelections()).build()});
    /**
     * Of the twelve fields, description, publicCode, arrivalTime, departureTime, zone_v2 and
     * quayId are nullable. The remaining six (id, name, location, boarding, state and the Int
     * stopPositionInJourney) are non-null and must be present in every response.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
        new com.apollographql.apollo.api.CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("publicCode", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("arrivalTime", TransitTimeType.Companion.getType()).selections(arrivalTimeSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("departureTime", TransitTimeType.Companion.getType()).selections(departureTimeSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("location", new CompiledNotNullType(LocationType.Companion.getType())).selections(positionSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("boarding", new CompiledNotNullType(BoardingOption.Companion.getTypeAdapter())).build(), new com.apollographql.apollo.api.CompiledField.Builder("zone_v2", ZoneV2Type.Factory.getType()).selections(zoneSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("quayId", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("state", new CompiledNotNullType(TransitState.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("stopPositionInJourney", new CompiledNotNullType(IntType.Companion.getType())).build()});

    private QuayCallFields() {
    }

    /**
     * Returns the prebuilt static tree, so repeated calls give the same list.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }
}
