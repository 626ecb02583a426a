package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * History entries come in two kinds, ProductHistoryMobility and ProductHistoryTicket_v2. The top
 * list names both, and each wraps its own sub-list.
 */
public final class ProductHistorySelections {
    @k9.l_2
    public static final ProductHistorySelections INSTANCE = new ProductHistorySelections();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> mobilityHistorySelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> ticketHistorySelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections;

    private ProductHistorySelections() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }

    static {
        StringScalarType.StringScalarCompanion stringType;
        // Mobility entries take CursorSelections' fields: id, cursor and endDate.
        mobilityHistorySelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b((stringType = StringScalarType.Companion).getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("ProductHistoryMobility", kotlin.collections.F_2.l("ProductHistoryMobility")).g(CursorSelections.INSTANCE.getSelections()).a()
        });

        ticketHistorySelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("ProductHistoryTicket_v2", kotlin.collections.F_2.l("ProductHistoryTicket_v2")).g(TicketSelections3.INSTANCE.getSelections()).a()
        });

        // Each type name appears twice: here, and again inside its sub-list next to a second
        // __typename entry. Both sub-lists must already be assigned when this runs.
        selections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("ProductHistoryMobility", kotlin.collections.F_2.l("ProductHistoryMobility")).g(mobilityHistorySelections).a(),
                new com.apollographql.apollo.api.C_2.a_2("ProductHistoryTicket_v2", kotlin.collections.F_2.l("ProductHistoryTicket_v2")).g(ticketHistorySelections).a()
        });
    }
}
