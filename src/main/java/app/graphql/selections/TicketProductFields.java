package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;

import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.PassengerType4;
import no.calvadex.lib.api.operations.type.ProductTextFragment;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;

/**
 * Selection list for ticket product information, consumed by TicketFields3. It depends on
 * PassengerSelections and NamedEntityFields initializing without leading back here or to
 * TicketFields3.
 */
public final class TicketProductFields {
    @k9.NotNull
    public static final TicketProductFields instance;
    @k9.NotNull
    private static final List<H_2> descriptionFields;
    @k9.NotNull
    private static final List<H_2> passengerFragment;
    @k9.NotNull
    private static final List<H_2> zoneFragment;
    @k9.NotNull
    private static final List<H_2> ticketProductFields;

    private TicketProductFields() {
    }

    @k9.NotNull
    public final List<H_2> getTicketProductFields() {
        return ticketProductFields;
    }

    static {
        List<H_2> descriptionFields2;
        List<H_2> passengerFragment2;
        List<H_2> zoneFragment2;
        List<H_2> ticketProductFields2;

        instance = new TicketProductFields();

        // descriptionFields has no "__typename" or typed entry. It is attached directly to
        // readableTicketType, unlike the passenger and zone fragments.
        B_2[] descriptionFields3 = new B_2[]{new B_2.a_2("description",
                StringScalarType.Companion.getType()).c(), new B_2.a_2("productName", D_2
                .b(StringScalarType.Companion.getType())).c()};
        descriptionFields2 = kotlin.collections.F_2.Q(descriptionFields3);
        descriptionFields = descriptionFields2;

        H_2[] passengerFragment3 = new H_2[]{new B_2.a_2("__typename", D_2
                .b(StringScalarType.Companion.getType())).c(), new C_2.a_2(
                "Passenger_v2", kotlin.collections.F_2.l("Passenger_v2")).g(
                PassengerSelections.INSTANCE.getSelections()).a()};
        passengerFragment2 = kotlin.collections.F_2.Q(passengerFragment3);
        passengerFragment = passengerFragment2;

        // Same content as the zone fragment in ActivationFields, but a separate list, so changing
        // one does not change the other.
        H_2[] zoneFragment3 = new H_2[]{new B_2.a_2("__typename", D_2
                .b(StringScalarType.Companion.getType())).c(), new C_2.a_2(
                "Zone_v2", kotlin.collections.F_2.l("Zone_v2")).g(
                NamedEntityFields.instance.getNamedEntitySelections()).a()};
        zoneFragment2 = kotlin.collections.F_2.Q(zoneFragment3);
        zoneFragment = zoneFragment2;

        // ticketType here is a string scalar, where TicketOfferFields and PassengerTypeFields use
        // TicketType2. startDate is passed without D_2.b. The locals are passed rather than the
        // static fields; both hold the same lists by this point.
        B_2[] ticketProductFields3 = new B_2[]{new B_2.a_2("ticketType", D_2
                .b(StringScalarType.Companion.getType())).c(),
                new B_2.a_2("readableTicketType", D_2
                        .b(ProductTextFragment.Companion.getType())).g(descriptionFields2)
                        .c(), new B_2.a_2("passengers",
                D_2.b(
                        (D_2.a(D_2.b(
                                PassengerType4.Companion.getType())))))
                        .g(passengerFragment2).c(),
                new B_2.a_2("zoneList", D_2
                        .b((D_2.a(D_2.b(
                                ZoneV2Type.Companion.getType())))))
                        .g(zoneFragment2).c(),
                new B_2.a_2("validAllZones",
                        D_2.b(BooleanType.Companion.getType())).c(),
                new B_2.a_2("startDate",
                        DateTimeISOType.Companion.getType()).c(),
                new B_2.a_2("changeStartDateAllowed",
                        D_2.b(BooleanType.Companion.getType())).c()
        };
        ticketProductFields2 = kotlin.collections.F_2.Q(ticketProductFields3);
        ticketProductFields = ticketProductFields2;


    }
}
