/*
 * Builds the static compiled-selection tree for a filter item: non-null id and title strings, plus
 * a non-null platformAssessments list whose non-null elements select __typename and the FilterItem
 * fragment. The fragment's fields come from TitledDescriptionFields, which is initialized by this
 * class's static block before fields is assigned.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FilterItemType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class FilterItemFields {
    private static final List<CompiledSelection> fields;
    public static final FilterItemFields Instance = new FilterItemFields();
    private static final List<CompiledSelection> typeFields;

    private FilterItemFields() {
    }

    static {
        StringScalarType.Companion stringCompanion = StringScalarType.Companion;
        // typeFields must be assigned before fields because platformAssessments nests it. The
        // FilterItem fragment applies only to elements whose __typename is FilterItem.
        typeFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder(
                        "FilterItem",
                        CollectionsKt.listOf("FilterItem")).selections(TitledDescriptionFields.instance.getFields()).build());
        fields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "id",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder(
                        "title",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder(
                        "platformAssessments",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(FilterItemType.Companion.getType())))).selections(typeFields).build()
        );
    }

    /**
     * Returns the same shared list on every call, so callers must not modify it.
     */
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
