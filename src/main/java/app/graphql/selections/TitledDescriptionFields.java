/*
 * Flat selection of three required strings (id, title and description) with no nested objects,
 * shared through the single instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

// Compiled selection set of id, title and description.
public final class TitledDescriptionFields {
    /**
     * Created before fields is assigned; the empty constructor does not read it.
     */
    public static final TitledDescriptionFields instance = new TitledDescriptionFields();

    private final static List<CompiledSelection> fields;

    static {
        // All three fields are wrapped in CompiledNotNullType. id is typed here as a plain string
        // scalar, not as the ID scalar that ContractFields uses.
        fields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("title", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("description", new CompiledNotNullType(StringScalarType.Companion.getType())).build()
        });
    }

    @NotNull
    public final List<CompiledSelection> getFields() {
        // Returns the shared list.
        return fields;
    }

    private TitledDescriptionFields() {}
}
