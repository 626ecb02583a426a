/*
 * Supplies the GraphQL selection set for a time window given as earliest, estimated and latest
 * DateTime values, all three non-null, built once at class load and returned as one shared list
 * through the single instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Timestamp selection set
 */
public final class TimestampFields {
    /**
     * This is created before fields in text order, so the private constructor must not read
     * fields, which is still null at that moment.
     */
    @NotNull
    public static final TimestampFields instance = new TimestampFields();

    @NotNull private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("earliest", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
            new CompiledField.Builder("estimated", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
            new CompiledField.Builder("latest", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build());

    private TimestampFields() {
    }

    /**
     * earliest: DateTime!
     * estimated: DateTime!
     * latest: DateTime!
     */
    @NotNull
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
