package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;

import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketProductInformationType;

/**
 * Top-level ticket selection: id, pickupExpirationDate and ticketInformation. The last draws on
 * TicketProductFields.
 */
public final class TicketFields3 {
    @k9.NotNull
    public static final TicketFields3 instance;
    @k9.NotNull
    private static final List<H_2> ticketInformationFragment;

    private TicketFields3() {
    }

    @k9.NotNull
    private static final List<H_2> ticketFields;

    @k9.NotNull
    public final List<H_2> getTicketFields() {
        return ticketFields;
    }

    static {
        instance = new TicketFields3();
        // Reading TicketProductFields.instance runs that class's initializer first. If that
        // initializer reached back to TicketFields3, it would see null fields here.
        H_2[] ticketInformationFragment2 = new H_2[]{new B_2.a_2("__typename", D_2
                .b(StringScalarType.Companion.getType())).c(),
                new C_2.a_2("TicketProductInformation",
                        kotlin.collections.F_2.l("TicketProductInformation"))
                        .g(TicketProductFields.instance.getTicketProductFields()).a()};
        ticketInformationFragment = kotlin.collections.F_2.Q(ticketInformationFragment2);
        // The fragment is read through the qualified static field, and Java does not flag such a
        // read before assignment. It must stay assigned above this array, or ticketInformation
        // would get null.
        B_2[] ticketFields2 = new B_2[]{new B_2.a_2("id", D_2
                .b(IdScalarType.Companion.getType())).c(),
                new B_2.a_2("pickupExpirationDate",
                        DateTimeScalar.Companion.getType()).c(),
                new B_2.a_2("ticketInformation", D_2
                        .b(
                                TicketProductInformationType.Companion.getType()
                        )).g(TicketFields3.ticketInformationFragment)
                        .c()
        };
        ticketFields = kotlin.collections.F_2.Q(ticketFields2);

    }
}
