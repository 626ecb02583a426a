/*
 * Describes the selection for a ticket delivery status: a non-null status plus a nullable ticket
 * that may be a PickupTicket or a Ticket_v2. Each concrete type gets a fragment whose fields come
 * from another selections class. The static block assigns the inner lists before the lists that
 * embed them, because each final list must be assigned before it is read.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.TicketDeliveryStatus;
import no.calvadex.lib.api.operations.type.TicketDeliveryTicketType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class TicketStatusFields {

    public static final TicketStatusFields INSTANCE = new TicketStatusFields();
    /**
     * ticket has no CompiledNotNullType wrapper, so a status may come back with no ticket at all,
     * while status itself is declared non-null.
     */
    private static final List<CompiledSelection> ticketStatusFields;
    /**
     * Selects __typename plus one fragment per possible type. A ticket whose __typename is
     * PickupTicket matches the first fragment, and one whose __typename is Ticket_v2 matches the
     * second.
     */
    private static final List<CompiledSelection> ticketUnionFields;
    private static final List<CompiledSelection> ticketV2Fields;
    /**
     * Used as the PickupTicket fragment's own selections, so a PickupTicket value passes through
     * this fragment again before reaching PickupTicketFragmentSelections' fields. ticketV2Fields
     * is nested the same way for Ticket_v2.
     */
    private static final List<CompiledSelection> pickupTicketFields;

    private TicketStatusFields() {}

    static {
        // Innermost fragments
        pickupTicketFields = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("PickupTicket", CollectionsKt.listOf("PickupTicket"))
                .selections(PickupTicketFragmentSelections.INSTANCE.getTicketFields())
                .build()
        );

        // Ticket_v2 fields come from TicketDetailsSelections, while PickupTicket uses
        // PickupTicketFragmentSelections.
        ticketV2Fields = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("Ticket_v2", CollectionsKt.listOf("Ticket_v2"))
                .selections(TicketDetailsSelections.INSTANCE.getSelections())
                .build()
        );

        // Union fragment
        ticketUnionFields = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("PickupTicket", CollectionsKt.listOf("PickupTicket"))
                .selections(pickupTicketFields)
                .build(),
            new CompiledFragment.Builder("Ticket_v2", CollectionsKt.listOf("Ticket_v2"))
                .selections(ticketV2Fields)
                .build()
        );

        // TicketStatus fields
        ticketStatusFields = CollectionsKt.listOf(
            new CompiledField.Builder("status", new CompiledNotNullType(TicketDeliveryStatus.Companion.getType())).build(),
            new CompiledField.Builder("ticket", TicketDeliveryTicketType.Companion.getType())
                .selections(ticketUnionFields)
                .build()
        );
    }

    @NotNull
    public final List<CompiledSelection> getTicketStatusFields() {
        return ticketStatusFields;
    }
}
