/*
 * Holds a fixed selection of three string scalars, description, name and namePlural, built once in
 * the static initializer and shared through instance and getNameDescriptionFields. It has no
 * fragments or nested selections, so its initialization reads no other selection class.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class NameDescriptionFields {
    @org.jetbrains.annotations.NotNull
    public static final NameDescriptionFields instance;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> nameDescriptionFields;

    private NameDescriptionFields() {
    }

    /**
     * Returns the list built in the static block, the same object on every call, with entries in
     * the order description, name, namePlural.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getNameDescriptionFields() {
        return nameDescriptionFields;
    }

    static {
        List<CompiledSelection> nameDescriptionFields2;
        // instance is set first so that it is non-null before the list is built.
        instance = new NameDescriptionFields();
        // "description" is passed without the CompiledNotNullType wrapper that "name" and "namePlural" get. Keep
        // that difference when adding fields.
        CompiledField[] nameDescriptionFields3 = new CompiledField[]{new CompiledField.Builder("description",
                StringScalarType.Companion.getType()).build(), new CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("namePlural", new CompiledNotNullType(StringScalarType.Companion.getType())).build()};
        nameDescriptionFields2 = kotlin.collections.CollectionsKt.listOf(nameDescriptionFields3);
        nameDescriptionFields = nameDescriptionFields2;

    }
}
