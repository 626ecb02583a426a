/*
 * Defines the fields read for a stop place: typename, optional description, required id and name,
 * transport mode fields merged in for StopPlace_v3 objects, and a required location.
 * positionSelections is declared before selections because the location field receives it during
 * static initialization.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * GraphQL selections for StopPlace
 */
public final class StopPlaceFields {
    @org.jetbrains.annotations.NotNull
    public static final StopPlaceFields INSTANCE = new StopPlaceFields();
    /**
     * Latitude and longitude are both non-null floats. This list has the same content as the one
     * in QuayCallFields but is a separate instance.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> positionSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
        new com.apollographql.apollo.api.CompiledField.Builder("latitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("longitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build()});
    /**
     * The StopPlace_v3 fragment has no enclosing field, so the fields from
     * TransportModesSelections are read from this same object, and only when __typename reports
     * StopPlace_v3. __typename is selected first in the list for that check.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("StopPlace_v3", CollectionsKt.listOf("StopPlace_v3")).selections(TransportModesSelections.INSTANCE.getFields()).build(), new com.apollographql.apollo.api.CompiledField.Builder("location", new CompiledNotNullType(LocationType.Companion.getType())).selections(positionSelections).build()});

    private StopPlaceFields() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }
}
