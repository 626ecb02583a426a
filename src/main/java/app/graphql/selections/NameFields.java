package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Name selection set
 */
public final class NameFields {
    @l_2
    public static final NameFields instance = new NameFields();

    /**
     * Only description gets the bare scalar type, matching its nullable entry in the getter
     * comment; name and namePlural are wrapped.
     */
    @l_2 private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("name", D_2.b(StringScalarType.INSTANCE.getType())).build(),
            new CompiledField.Builder("namePlural", D_2.b(StringScalarType.INSTANCE.getType())).build(),
            new CompiledField.Builder("description", StringScalarType.INSTANCE.getType()).build());

    private NameFields() {
    }

    /**
     * name: String!
     * namePlural: String!
     * description: String
     */
    @l_2
    public final List<CompiledSelection> getFields() {
        // Returns the one shared list, never a copy.
        return fields;
    }
}
