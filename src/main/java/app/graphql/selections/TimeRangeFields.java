/*
 * Selects a time range as two required ISO date-times, to then from. It uses plain field
 * initializers instead of a static block, since no child list has to be built first.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeISOType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class TimeRangeFields {
    /**
     * Created by its initializer before selections. Neither initializer reads the other, so their
     * order does not matter.
     */
    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.TimeRangeFields INSTANCE = new app.graphql.selections.TimeRangeFields();
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledField.Builder("to", new CompiledNotNullType(DateTimeISOType.Companion.getType())).build(), new CompiledField.Builder("from", new CompiledNotNullType(DateTimeISOType.Companion.getType())).build());

    private TimeRangeFields() {
    }

    /**
     * Returns the same shared list on every call.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
