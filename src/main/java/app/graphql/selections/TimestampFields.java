package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;

/**
 * Timestamp selection set
 */
public final class TimestampFields {
    /**
     * Built before fields is assigned, because static initializers run in source order, so the
     * constructor must not read fields.
     */
    @l_2
    public static final TimestampFields instance = new TimestampFields();

    @l_2 private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("earliest", D_2.b(DateTimeScalar.INSTANCE.getType())).build(),
            new CompiledField.Builder("estimated", D_2.b(DateTimeScalar.INSTANCE.getType())).build(),
            new CompiledField.Builder("latest", D_2.b(DateTimeScalar.INSTANCE.getType())).build());

    private TimestampFields() {
    }

    /**
     * earliest: DateTime!
     * estimated: DateTime!
     * latest: DateTime!
     */
    @l_2
    public final List<CompiledSelection> getFields() {
        // Every caller gets this one shared list rather than a copy, so callers must not modify
        // it.
        return fields;
    }
}
