/*
 * Builds the compiled selection with id, name, type, a location holding latitude and longitude,
 * tags and three optional text fields. The coordinate list is made first and nested under
 * location. Then the full list is assigned to fields, which getFields returns through the INSTANCE
 * singleton. PlaceInterfaceSelections reuses this list inside its IPlace_v2 fragment.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.PlaceType2;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class PlaceSelections {
    public static final PlaceSelections INSTANCE = new PlaceSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> locationFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        List<com.apollographql.apollo.api.CompiledSelection> listOf2;
        FloatScalarType.Companion companion = FloatScalarType.Companion;
        // latitude and longitude are both non-null floats from getFloatType. No __typename or
        // fragment is selected here, so the location object is read as plain fields.
        listOf = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("latitude", new com.apollographql.apollo.api.CompiledNotNullType(companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("longitude", new com.apollographql.apollo.api.CompiledNotNullType(companion.getFloatType())).build()});
        locationFields = listOf;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // id uses IdScalarType rather than the string scalar. geoId, description and
        // detailedDescription pass the string type without the CompiledNotNullType wrapping that name and the
        // other fields get. Keep that split when editing, because it changes each field's declared
        // type.
        listOf2 = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("geoId", stringScalarCompanion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", stringScalarCompanion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("detailedDescription", stringScalarCompanion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(PlaceType2.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("location", new com.apollographql.apollo.api.CompiledNotNullType(LocationType.Companion.getType())).selections(listOf).build(), new com.apollographql.apollo.api.CompiledField.Builder("tags", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())))).build()});
        fields = listOf2;
    }

    private PlaceSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
