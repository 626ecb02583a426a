/*
 * Defines the compiled selection for a result with distance, geoId, description, id, name, a
 * location object and a placeType object, all declared non-null. The location object is filled by
 * a Location fragment taken from CoordinateFields, and placeType selects only its type field. One
 * static block builds three lists in dependency order. They are exposed through the INSTANCE
 * singleton, whose getFields returns the finished top-level list.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.PlaceType3;
import no.calvadex.lib.api.operations.type.PlaceTypeV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class LocationSelections {
    public static final LocationSelections INSTANCE = new LocationSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> typeFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> placeTypeFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        List listOf2;
        List<com.apollographql.apollo.api.CompiledSelection> listOf3;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // The fragment's possible types name only Location, so its coordinate fields apply when
        // the returned __typename is Location. Reading CoordinateFields.INSTANCE here also
        // triggers that class's static setup.
        listOf = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Location", kotlin.collections.CollectionsKt.listOf("Location")).selections(CoordinateFields.INSTANCE.getCoordinateFields()).build()});
        typeFields = listOf;
        // placeType selects one field, type, which is non-null and typed by PlaceType3. This list
        // is nested under the placeType field below.
        listOf2 = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(PlaceType3.Companion.getType())).build());
        placeTypeFields = listOf2;
        FloatScalarType.Companion companion = FloatScalarType.Companion;
        // Both nested lists must already exist because location and placeType embed them. Float
        // fields take FloatScalarType's getFloatType, and all eight entries are wrapped in
        // CompiledNotNullType.
        listOf3 = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("distance", new com.apollographql.apollo.api.CompiledNotNullType(companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("geoId", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("distance", new com.apollographql.apollo.api.CompiledNotNullType(companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("location", new com.apollographql.apollo.api.CompiledNotNullType(LocationType.Companion.getType())).selections(listOf).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("placeType", new com.apollographql.apollo.api.CompiledNotNullType(PlaceTypeV2Type.Companion.getType())).selections(listOf2).build()});
        fields = listOf3;
    }

    private LocationSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
