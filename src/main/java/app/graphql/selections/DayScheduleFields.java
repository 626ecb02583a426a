package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Day schedule selection set
 */
public final class DayScheduleFields {
    @l_2
    public static final DayScheduleFields instance = new DayScheduleFields();

    /**
     * The nested wrappers on days mirror [String!]! in the getter comment, read from the inside
     * out: item, list, outer field.
     */
    @l_2 private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("days", D_2.b(D_2.a(D_2.b(StringScalarType.INSTANCE.getType())))).build(),
            new CompiledField.Builder("operator", D_2.b(StringScalarType.INSTANCE.getType())).build());

    private DayScheduleFields() {
    }

    /**
     * days: [String!]!
     * operator: String!
     */
    @l_2
    public final List<CompiledSelection> getFields() {
        // OpeningHoursFields.daysFields has the same entries but is a separate list, so editing
        // one leaves the other unchanged.
        return fields;
    }
}
