/*
 * Wraps the PlaceSelections field list in an IPlace_v2 fragment next to __typename, so one
 * selection serves objects of either concrete type, Place_v2 or StopPlace_v2. The result is built
 * once when the class loads and is returned by getFields through INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.StringScalarType;

public final class PlaceInterfaceSelections {
    public static final PlaceInterfaceSelections INSTANCE = new PlaceInterfaceSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // Reading PlaceSelections.INSTANCE here runs PlaceSelections's static block first, so its
        // fields list is already built when it is passed in.
        listOf = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("IPlace_v2", kotlin.collections.CollectionsKt.listOf(new String[]{"Place_v2", "StopPlace_v2"})).selections(PlaceSelections.INSTANCE.getFields()).build()});
        fields = listOf;
    }

    private PlaceInterfaceSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
