package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ProductWeeklyDayIntervalsType;
import no.calvadex.lib.api.operations.type.ProductWeeklyTimeIntervalsType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Opening hours selection set
 */
public final class OpeningHoursFields {
    /**
     * Created before the lists are assigned, so the constructor must not read them.
     */
    @l_2
    public static final OpeningHoursFields instance = new OpeningHoursFields();

    /**
     * Same entries as DayScheduleFields' list, held here as a separate list.
     */
    @l_2 private static final List<CompiledSelection> daysFields = CollectionsKt.listOf(
            new CompiledField.Builder("days", D_2.b(D_2.a(D_2.b(StringScalarType.INSTANCE.getType())))).build(),
            new CompiledField.Builder("operator", D_2.b(StringScalarType.INSTANCE.getType())).build());

    /**
     * Same shape as daysFields, with time in place of days.
     */
    @l_2 private static final List<CompiledSelection> timeFields = CollectionsKt.listOf(
            new CompiledField.Builder("time", D_2.b(D_2.a(D_2.b(StringScalarType.INSTANCE.getType()))))
                    .build(),
            new CompiledField.Builder("operator", D_2.b(StringScalarType.INSTANCE.getType())).build());

    /**
     * Must follow daysFields and timeFields. Each interval field needs its subselection, which
     * would be null if this list were declared earlier.
     */
    @l_2 private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("dayIntervals", D_2.b(ProductWeeklyDayIntervalsType.INSTANCE.getType()))
                    .selections(daysFields).build(),
            new CompiledField.Builder("timeIntervals", D_2.b(ProductWeeklyTimeIntervalsType.INSTANCE.getType()))
                    .selections(timeFields).build());

    private OpeningHoursFields() {
    }

    /**
     * dayIntervals: ProductWeeklyDayInterval!
     * timeIntervals: ProductWeeklyTimeInterval!
     */
    @l_2
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
