/*
 * Builds the static selection tree for a quay and its departures: __typename, a Quay fragment that
 * reuses the whole DeparturePlaceFields tree, and a non-null list of non-null departures. Each
 * departure selects __typename and a DeparturesByLine fragment filled from LineDetailsFields. Both
 * referenced classes are initialized from this static block, so their lists exist before fields is
 * built.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DeparturesByLineType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class QuayDeparturesFields {
    private static final List<CompiledSelection> fields;
    public static final QuayDeparturesFields Instance = new QuayDeparturesFields();
    private static final List<CompiledSelection> quayFields;

    private QuayDeparturesFields() {
    }

    static {
        StringScalarType.Companion stringCompanion = StringScalarType.Companion;
        quayFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder(
                        "DeparturesByLine",
                        CollectionsKt.listOf("DeparturesByLine")).selections(LineDetailsFields.INSTANCE.getSelections()).build());
        // The Quay fragment's selections apply only when the top-level __typename is Quay, while
        // departures is selected whatever the typename.
        fields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder(
                        "Quay",
                        CollectionsKt.listOf("Quay")).selections(DeparturePlaceFields.Instance.getFields()).build(),
                new CompiledField.Builder(
                        "departures",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DeparturesByLineType.Companion.getType())))).selections(quayFields).build());
    }

    /**
     * Returns the shared list built at class load.
     */
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
