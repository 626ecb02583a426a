/*
 * Builds, once at class load, the GraphQL selection set of a singular name, a plural name and a
 * description, and exposes it through a single shared instance whose getFields hands back that
 * same list each time.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Name selection set
 */
public final class NameFields {
    @NotNull
    public static final NameFields instance = new NameFields();

    /**
     * Only description lacks the CompiledNotNullType wrapper, so it is the one field of the three
     * that may come back null.
     */
    @NotNull private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build(),
            new CompiledField.Builder("namePlural", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build(),
            new CompiledField.Builder("description", StringScalarType.INSTANCE.getType()).build());

    private NameFields() {
    }

    /**
     * name: String!
     * namePlural: String!
     * description: String
     */
    @NotNull
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
