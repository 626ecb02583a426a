package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.DemandResponsiveTransportOpeningHoursDayType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportOpeningHoursType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection tree for an area: id, area, name, and opening hours split into weekdays and weekend.
 */
public final class AreaSelections {
    @k9.l_2
    public static final AreaSelections INSTANCE = new AreaSelections();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> weekdaysSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> weekendSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> openingHoursSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections;

    private AreaSelections() {
    }

    /**
     * Returns the list built in the static block. It is null if reached during a circular static
     * initialisation before that block ends.
     */
    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }

    static {
        // Assigned inside the first from entry and reused by every later string field in this
        // block.
        StringScalarType.StringScalarCompanion stringType;
        weekdaysSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("from", com.apollographql.apollo.api.D_2.b((stringType = StringScalarType.Companion).getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("to", com.apollographql.apollo.api.D_2.b(stringType.getType())).c()
        });

        // Same from/to pair as weekdaysSelections but a separate list, so changing one leaves the
        // other as it was.
        weekendSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("from", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("to", com.apollographql.apollo.api.D_2.b(stringType.getType())).c()
        });

        // Assigned in the weekdays entry and reused for weekend, so both halves use the same day
        // type.
        DemandResponsiveTransportOpeningHoursDayType.Companion dayType;
        // Both sub-lists must be assigned above this point because static code runs in order. A
        // later assignment would nest null.
        openingHoursSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("weekdays", com.apollographql.apollo.api.D_2.b((dayType = DemandResponsiveTransportOpeningHoursDayType.Companion).getType())).g(weekdaysSelections).c(),
                new com.apollographql.apollo.api.B_2.a_2("weekend", com.apollographql.apollo.api.D_2.b(dayType.getType())).g(weekendSelections).c()
        });

        selections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("id", com.apollographql.apollo.api.D_2.b(IdScalarType.Companion.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("area", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("name", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("openingHours", com.apollographql.apollo.api.D_2.b(DemandResponsiveTransportOpeningHoursType.companion.getType())).g(openingHoursSelections).c()
        });
    }
}
