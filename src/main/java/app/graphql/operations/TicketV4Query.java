/*
 * Describes a query that fetches a ticket delivery by ticket id and reaches down through a
 * nullable ticket and a nullable control object to QR code fields. The static block builds five
 * lists from the innermost outward: the control type switch, the control field, the ticket type
 * switch, the ticket field and the root field. Each list nests the one built before it. The getter
 * on the singleton returns only the root.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.QrCodeFields;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketControlType;
import no.calvadex.lib.api.operations.type.TicketDeliveryTicketType2;
import no.calvadex.lib.api.operations.type.TicketDeliveryType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the ticket_v4 query.
 */
public final class TicketV4Query {
    @NotNull
    public static final TicketV4Query instance = new TicketV4Query();
    @NotNull
    private static final List<CompiledSelection> controlTypeSelections;
    @NotNull
    private static final List<CompiledSelection> ticketControlSelections;
    @NotNull
    private static final List<CompiledSelection> ticketTypeSelections;
    @NotNull
    private static final List<CompiledSelection> ticketSelections;
    @NotNull
    private static final List<CompiledSelection> ticketV4Selections;

    private TicketV4Query() {
    }

    @NotNull
    public final List<CompiledSelection> getTicketV4Selections() {
        return ticketV4Selections;
    }

    static {
        // Each control object reads __typename, and the QrCodeFields selections only when its type
        // is TicketControl_v2.
        List<CompiledSelection> controlFragment = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("TicketControl_v2", CollectionsKt.listOf("TicketControl_v2")).selections(QrCodeFields.INSTANCE.getQrCodeFields()).build()});
        controlTypeSelections = controlFragment;
        // control is nullable here, since it is not wrapped in CompiledNotNullType. A ticket
        // without control data still fits this selection.
        List<CompiledSelection> controlField = CollectionsKt.listOf(new CompiledField.Builder("control", TicketControlType.Companion.getType()).selections(controlFragment).build());
        ticketControlSelections = controlField;
        // The control field is read only inside the Ticket_v3 fragment. A ticket of any other type
        // yields only __typename.
        List<CompiledSelection> ticketFragment = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Ticket_v3", CollectionsKt.listOf("Ticket_v3")).selections(controlField).build()});
        ticketTypeSelections = ticketFragment;
        // ticket is nullable too, so a delivery result without a ticket is accepted and nothing
        // below it is read.
        List<CompiledSelection> ticketField = CollectionsKt.listOf(new CompiledField.Builder("ticket", TicketDeliveryTicketType2.Companion.getType()).selections(ticketFragment).build());
        ticketSelections = ticketField;
        // Only the root field is non-null. Its single argument reads the variable ticketId, with
        // its definition taken from OperationVariables.getTicketId.
        ticketV4Selections = CollectionsKt.listOf(new CompiledField.Builder("ticket_v4", new CompiledNotNullType(TicketDeliveryType.Companion.getTicketDeliveryOperation())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getTicketId()).value(new CompiledVariable("ticketId")).build())).selections(ticketField).build());
    }
}
