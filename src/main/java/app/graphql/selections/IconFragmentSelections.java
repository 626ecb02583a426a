/*
 * Builds the selection for an icon whose concrete type is only known at runtime. __typename is
 * always read. Then a fragment on IconReference reads its key, and a fragment on IconSVG reads its
 * data, so an object of either type yields the field of its own branch.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

// Compiled selection set for an icon given either as a reference key or as SVG data.
public final class IconFragmentSelections {

    public static final IconFragmentSelections instance = new IconFragmentSelections();

    private static final List<CompiledSelection> keyFields;
    private static final List<CompiledSelection> dataFields;
    private static final List<CompiledSelection> fields;

    static {
        // Both inner lists must be assigned before fields is built below, because each fragment
        // builder receives the list reference as it stands at that moment. key and data are
        // non-null strings within their branch.
        keyFields = CollectionsKt.listOf(new CompiledField.Builder("key", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
        dataFields = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
        fields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("IconReference", CollectionsKt.listOf("IconReference")).selections(keyFields).build(),
                new CompiledFragment.Builder("IconSVG", CollectionsKt.listOf("IconSVG")).selections(dataFields).build()
        });
    }

    @NotNull
    public final List<CompiledSelection> getFields() {
        return fields;
    }

    private IconFragmentSelections() {}
}
