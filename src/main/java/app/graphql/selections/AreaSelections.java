/*
 * Builds, once when the class is initialized, a nested GraphQL selection tree for an area. It
 * selects id, area and name scalars plus openingHours, which holds weekdays and weekend objects
 * that each select from and to strings. The static block fills the leaf lists first and then the
 * lists that reference them. Callers read only the top-level tree through
 * INSTANCE.getSelections(). Every field here is wrapped in CompiledNotNullType, so each one is
 * declared non-null.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.DemandResponsiveTransportOpeningHoursDayType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportOpeningHoursType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class AreaSelections {
    @org.jetbrains.annotations.NotNull
    public static final AreaSelections INSTANCE = new AreaSelections();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> weekdaysSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> weekendSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> openingHoursSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections;

    private AreaSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the same list object on every call, since it is built once in the static block.
        return selections;
    }

    static {
        // Declared unassigned and set inside the first from field's expression, then reused by
        // every later entry. That first use must stay first, or Java's definite-assignment rules
        // stop the code from compiling.
        StringScalarType.StringScalarCompanion stringType;
        weekdaysSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("from", new com.apollographql.apollo.api.CompiledNotNullType((stringType = StringScalarType.Companion).getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("to", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build()
        });

        // Has the same two fields as weekdaysSelections but is built as a separate list, so a
        // change to one does not carry over to the other.
        weekendSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("from", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("to", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build()
        });

        DemandResponsiveTransportOpeningHoursDayType.Companion dayType;
        // Must come after both day lists are assigned, because reading a static final field before
        // its assignment in the initializer does not compile. dayType is captured in the weekdays
        // entry and reused for weekend.
        openingHoursSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("weekdays", new com.apollographql.apollo.api.CompiledNotNullType((dayType = DemandResponsiveTransportOpeningHoursDayType.Companion).getType())).selections(weekdaysSelections).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("weekend", new com.apollographql.apollo.api.CompiledNotNullType(dayType.getType())).selections(weekendSelections).build()
        });

        // Top-level tree returned by getSelections. It is built last because openingHours nests
        // openingHoursSelections.
        selections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("area", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("name", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("openingHours", new com.apollographql.apollo.api.CompiledNotNullType(DemandResponsiveTransportOpeningHoursType.Companion.getType())).selections(openingHoursSelections).build()
        });
    }
}
