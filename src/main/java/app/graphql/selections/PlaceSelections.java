package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.PlaceType2;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for a place: identity, names, type, coordinates and tags. PlaceInterfaceSelections
 * uses it as the body of its IPlace_v2 fragment, and this class reads no other selection class
 * during setup.
 */
public final class PlaceSelections {
    public static final PlaceSelections INSTANCE = new PlaceSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> locationFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        List<com.apollographql.apollo.api.CompiledSelection> listOf2;
        FloatScalarType.Companion companion = FloatScalarType.Companion;
        // latitude and longitude are the only sub-fields requested under location, and both use
        // the float scalar.
        listOf = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("latitude", com.apollographql.apollo.api.D_2.b(companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("longitude", com.apollographql.apollo.api.D_2.b(companion.getFloatType())).build()});
        locationFields = listOf;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // id uses IdScalarType rather than the string scalar. geoId, description and
        // detailedDescription pass the string type without the D_2.b wrapping that name and the
        // other fields get. Keep that split when editing, because it changes each field's declared
        // type.
        listOf2 = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", com.apollographql.apollo.api.D_2.b(IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("geoId", stringScalarCompanion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", com.apollographql.apollo.api.D_2.b(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", stringScalarCompanion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("detailedDescription", stringScalarCompanion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("type", com.apollographql.apollo.api.D_2.b(PlaceType2.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("location", com.apollographql.apollo.api.D_2.b(LocationType.Companion.getType())).selections(listOf).build(), new com.apollographql.apollo.api.CompiledField.Builder("tags", com.apollographql.apollo.api.D_2.b(com.apollographql.apollo.api.D_2.a(com.apollographql.apollo.api.D_2.b(stringScalarCompanion.getType())))).build()});
        fields = listOf2;
    }

    private PlaceSelections() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
