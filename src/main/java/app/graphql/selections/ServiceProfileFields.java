/*
 * Lists three required string ids (product, service profile and user detail) as a flat selection
 * with no nested objects or fragments, exposed through the single instance.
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

// Compiled selection set of product, service profile and user detail ids.
public final class ServiceProfileFields {
    public static final ServiceProfileFields instance = new ServiceProfileFields();

    private static final List<CompiledSelection> fields;

    static {
        // Each field is wrapped in CompiledNotNullType, marking all three ids as non-null. No
        // field has sub-selections, since all are strings.
        fields = CollectionsKt.listOf(new CompiledField[] {
                new CompiledField.Builder("productId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("serviceProfileId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("userDetailId", new CompiledNotNullType(StringScalarType.Companion.getType())).build()
        });
    }

    @NotNull
    public final List<CompiledSelection> getFields() {
        // Returns the same list on each call.
        return fields;
    }

    private ServiceProfileFields() {}
}
