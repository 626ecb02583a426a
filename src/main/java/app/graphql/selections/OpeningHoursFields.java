/*
 * Describes opening hours as an Apollo compiled selection tree of two non-null objects, a
 * day-interval object and a time-interval object, each selecting a string list plus an operator.
 * The two child selection lists are built first and then attached through selections(), which
 * gives a two-level tree. getFields returns that tree from the one shared instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ProductWeeklyDayIntervalsType;
import no.calvadex.lib.api.operations.type.ProductWeeklyTimeIntervalsType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Opening hours selection set
 */
public final class OpeningHoursFields {
    @NotNull
    public static final OpeningHoursFields instance = new OpeningHoursFields();

    /**
     * Child selections for dayIntervals. It must be declared above fields because static
     * initializers run in text order, and a list declared later would still be null when fields is
     * built.
     */
    @NotNull private static final List<CompiledSelection> daysFields = CollectionsKt.listOf(
            new CompiledField.Builder("days", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.INSTANCE.getType())))).build(),
            new CompiledField.Builder("operator", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build());

    /**
     * Child selections for timeIntervals, with the same shape as daysFields except that the string
     * list is named time instead of days.
     */
    @NotNull private static final List<CompiledSelection> timeFields = CollectionsKt.listOf(
            new CompiledField.Builder("time", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.INSTANCE.getType()))))
                    .build(),
            new CompiledField.Builder("operator", new CompiledNotNullType(StringScalarType.INSTANCE.getType())).build());

    @NotNull private static final List<CompiledSelection> fields = CollectionsKt.listOf(
            new CompiledField.Builder("dayIntervals", new CompiledNotNullType(ProductWeeklyDayIntervalsType.Companion.getProductWeeklyDayIntervalsType()))
                    .selections(daysFields).build(),
            new CompiledField.Builder("timeIntervals", new CompiledNotNullType(ProductWeeklyTimeIntervalsType.Companion.getType()))
                    .selections(timeFields).build());

    private OpeningHoursFields() {
    }

    /**
     * dayIntervals: ProductWeeklyDayInterval!
     * timeIntervals: ProductWeeklyTimeInterval!
     */
    @NotNull
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
