/*
 * Selection tree for the quayAccessibilityFilterValues query, which takes no arguments. Its result
 * is a non-null list of non-null entries, and each entry is read through the shared
 * FilterItemFields set under a QuayAccessibilityFilterValues fragment.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.QuayAccessibilityFilterValues;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class QuayAccessibilityFilterValuesQuery {
    @org.jetbrains.annotations.NotNull
    public static final QuayAccessibilityFilterValuesQuery instance = new QuayAccessibilityFilterValuesQuery();

    /**
     * These selections apply to every list element. FilterItemFields is read only when an
     * element's __typename is QuayAccessibilityFilterValues; otherwise only __typename comes back.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> quayAccessibilityFilterFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("QuayAccessibilityFilterValues", CollectionsKt.listOf("QuayAccessibilityFilterValues")).selections(app.graphql.selections.FilterItemFields.Instance.getFields()).build());

    /**
     * Both the list and each of its elements are non-null, so a null entry makes the response
     * invalid, while an empty list is accepted.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> quayAccessibilityFilterValuesSelections = CollectionsKt.listOf(new CompiledField.Builder("quayAccessibilityFilterValues", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(QuayAccessibilityFilterValues.Companion.getQuayAccessibilityFilterValuesType())))).selections(quayAccessibilityFilterFields).build());

    private QuayAccessibilityFilterValuesQuery() {
    }

    /**
     * Returns the shared tree, which is built only once.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getQuayAccessibilityFilterValuesSelections() {
        return quayAccessibilityFilterValuesSelections;
    }
}
