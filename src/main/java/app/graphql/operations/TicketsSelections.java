/*
 * Provides the compiled selection for tickets_v4, a root field with no arguments that returns a
 * non-null list of non-null ticket deliveries. Each element is matched on __typename against
 * TicketDelivery_v2, and a matching element is read with the shared TicketStatusSelections list,
 * so edits to that list change what this query reads. The element list is assigned before the root
 * field that embeds it.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.TicketStatusSelections;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketDeliveryType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class TicketsSelections {
    public static final TicketsSelections INSTANCE = new TicketsSelections();
    private static final List<CompiledSelection> ticketDeliverySelections;
    private static final List<CompiledSelection> ticketsSelections;

    private TicketsSelections() {
    }

    /**
     * Returns the same static list on every call.
     */
    public final List<CompiledSelection> getSelections() {
        return ticketsSelections;
    }

    static {
        // This list must be assigned first because the root field below embeds it.
        ticketDeliverySelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("TicketDelivery_v2", CollectionsKt.listOf("TicketDelivery_v2")).selections(TicketStatusSelections.INSTANCE.getSelections()).build()});
        TicketDeliveryType.Companion companion = TicketDeliveryType.Companion;
        // Both the list and its elements are non-null, so zero tickets gives an empty list, while
        // a null list or a null element is not allowed.
        ticketsSelections = CollectionsKt.listOf(new CompiledField.Builder("tickets_v4", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(companion.getTicketDeliveryOperation())))).selections(ticketDeliverySelections).build());
    }
}
