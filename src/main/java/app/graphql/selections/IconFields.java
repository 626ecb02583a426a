/*
 * Builds the static selection tree for an icon entry: a non-null icon object, a non-null key, an
 * optional title and a non-null value string. The icon object selects __typename and an Icon
 * fragment whose fields come from IconFragmentSelections, which is read while this class
 * initializes.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IconType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class IconFields {
    private static final List<CompiledSelection> fields;
    private static final List<CompiledSelection> iconTypeFields;
    public static final IconFields Instance = new IconFields();

    private IconFields() {
    }

    static {
        StringScalarType.Companion stringCompanion = StringScalarType.Companion;
        // The Icon fragment lists three possible types. Its IconFragmentSelections selections apply when
        // __typename is IconReference, IconSVG or IllustrationReference.
        iconTypeFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Icon",
                        CollectionsKt.listOf(
                                "IconReference",
                                "IconSVG", "IllustrationReference")).selections(IconFragmentSelections.instance.getFields()).build());
        // icon nests iconTypeFields, so that list is built first. title is the one field without
        // CompiledNotNullType, so a null title fits the type while a null key or value does not.
        fields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "icon",
                        new CompiledNotNullType(IconType.Companion.getType())).selections(iconTypeFields).build(),
                new CompiledField.Builder(
                        "key",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder(
                        "title", stringCompanion.getType()).build(),
                new CompiledField.Builder(
                        "value",
                        new CompiledNotNullType(stringCompanion.getType())).build());
    }

    /**
     * Returns the same list instance every time; it is built once per class load.
     */
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
