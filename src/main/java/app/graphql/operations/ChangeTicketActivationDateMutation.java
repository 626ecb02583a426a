package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.TicketV3Type;

/**
 * Selection for changeTicketActivationDate_v2. It reads back only the ticket's id and its
 * activationDate.
 */
public final class ChangeTicketActivationDateMutation {
    @k9.l_2
    public static final ChangeTicketActivationDateMutation INSTANCE = new ChangeTicketActivationDateMutation();

    /**
     * Declared above the static block so it is already assigned when rootSelections is built
     * there. Static initializers run in source order.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> changeTicketFields = F_2.Q(new com.apollographql.apollo.api.B_2[]{new B_2.a_2("id", D_2.b(IdScalarType.Companion.getType())).c(), new B_2.a_2("activationDate", D_2.b(DateTimeISOType.Companion.getType())).c()});

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections;

    private ChangeTicketActivationDateMutation() {
    }

    static {
        MutationSelections.MutationAdapter adapter = MutationSelections.ADAPTER;
        // The argument named activationDate is bound to getNewActivationDateField, and ticketId to
        // getTicketIdField3. Keep each name with its getter.
        rootSelections = F_2.l(new B_2.a_2("changeTicketActivationDate_v2", D_2.b(TicketV3Type.companion.getType())).b(F_2.Q(new w_2[]{new w_2.a_2(adapter.getNewActivationDateField()).b(new J_2("activationDate")).a(), new w_2.a_2(adapter.getTicketIdField3()).b(new J_2("ticketId")).a()})).g(changeTicketFields).c());
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
