package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.PassengerType4;
import no.calvadex.lib.api.operations.type.ProductTextFragment;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;

/**
 * Fields of one ProductHistoryTicket_v2 entry. The first three repeat CursorSelections, so
 * mobility and ticket entries both carry id, cursor and endDate; rename them in both places
 * together.
 */
public final class TicketSelections3 {
    @k9.l_2
    public static final TicketSelections3 INSTANCE = new TicketSelections3();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> passengerSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> zoneSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> descriptionSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections;

    private TicketSelections3() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }

    static {
        // Assigned inside the first __typename entry and reused by every later string field in
        // this block.
        StringScalarType.StringScalarCompanion stringType;
        passengerSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b((stringType = StringScalarType.Companion).getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("Passenger_v2", kotlin.collections.F_2.l("Passenger_v2")).g(PassengerSelections.INSTANCE.getSelections()).a()
        });

        zoneSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("Zone_v2", kotlin.collections.F_2.l("Zone_v2")).g(NamedEntityFields.instance.getNamedEntitySelections()).a()
        });

        // Plain field list with no __typename entry. description takes the bare string type, while
        // productName is wrapped in D_2.b.
        descriptionSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("productName", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("description", stringType.getType()).c()
        });

        // Assigned in the isExpired entry and reused for validAllZones.
        BooleanType.Companion booleanType;
        // tags, passengers and zoneList each wrap their element type three levels deep. passengers
        // and zoneList nest the Passenger_v2 and Zone_v2 sub-lists, which must be assigned above.
        // readableTicketType nests descriptionSelections.
        selections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("id", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("cursor", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("endDate", com.apollographql.apollo.api.D_2.b(DateTimeScalar.Companion.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("isExpired", com.apollographql.apollo.api.D_2.b((booleanType = BooleanType.Companion).getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("tags", com.apollographql.apollo.api.D_2.b(com.apollographql.apollo.api.D_2.a(com.apollographql.apollo.api.D_2.b(stringType.getType())))).c(),
                new com.apollographql.apollo.api.B_2.a_2("passengers", com.apollographql.apollo.api.D_2.b(com.apollographql.apollo.api.D_2.a(com.apollographql.apollo.api.D_2.b(PassengerType4.Companion.getType())))).g(passengerSelections).c(),
                new com.apollographql.apollo.api.B_2.a_2("zoneList", com.apollographql.apollo.api.D_2.b(com.apollographql.apollo.api.D_2.a(com.apollographql.apollo.api.D_2.b(ZoneV2Type.factory.getType())))).g(zoneSelections).c(),
                new com.apollographql.apollo.api.B_2.a_2("validAllZones", com.apollographql.apollo.api.D_2.b(booleanType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("ticketType", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("readableTicketType", com.apollographql.apollo.api.D_2.b(ProductTextFragment.Companion.getType())).g(descriptionSelections).c()
        });
    }
}
