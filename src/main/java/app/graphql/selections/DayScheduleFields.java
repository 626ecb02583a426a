/*
 * Holds a fixed GraphQL selection set of a day list and an operator. It is built once when the
 * class loads and handed out through a single shared instance, whose getFields returns the same
 * list object on every call.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Day schedule selection set
 */
public final class DayScheduleFields {
    @NotNull
    public static final DayScheduleFields instance = new DayScheduleFields();

    /**
     * The list type is wrapped twice in CompiledNotNullType: the inner wrap makes each element a
     * non-null String and the outer wrap makes the list itself non-null, which gives [String!]!.
     */
    @NotNull private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("days", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.INSTANCE.getType())))).build(),
            new CompiledField.Builder("operator", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build());

    private DayScheduleFields() {
    }

    /**
     * days: [String!]!
     * operator: String!
     */
    @NotNull
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
