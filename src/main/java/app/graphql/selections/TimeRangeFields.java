package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.DateTimeISOType;

/**
 * Selection set for a time range, with no nested objects and no static block.
 */
public final class TimeRangeFields {
    @k9.l_2
    public static final app.graphql.selections.TimeRangeFields INSTANCE = new app.graphql.selections.TimeRangeFields();
    /**
     * Static initialisers run in declaration order, so INSTANCE exists before this list. The list
     * requests to before from.
     */
    @k9.l_2
    private static final List<CompiledSelection> selections = F_2.Q(new CompiledField.Builder("to", D_2.b(DateTimeISOType.Companion.getType())).build(), new CompiledField.Builder("from", D_2.b(DateTimeISOType.Companion.getType())).build());

    private TimeRangeFields() {
    }

    @k9.l_2
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
