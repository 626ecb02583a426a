/*
 * Describes the response to a ticket delivery status query: a required delivery status and an
 * optional ticket that is either a PickupTicket_v2 or a Ticket_v3. The ticket field's selections
 * branch on __typename into one fragment per concrete type. Each branch points to a list that
 * again pairs __typename with a fragment of the same type condition, and that fragment's fields
 * come from ZoneTicketSelections or TicketSelections. The lists are built innermost first in the
 * static block, because each outer list refers to the inner ones.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.TicketDeliveryStatus;
import no.calvadex.lib.api.operations.type.TicketDeliveryTicketType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class TicketStatusSelections {
    @NotNull
    public static final TicketStatusSelections INSTANCE = new TicketStatusSelections();
    @NotNull
    private static final List<CompiledSelection> pickupTicketSelections;
    @NotNull
    private static final List<CompiledSelection> ticketV3Selections;
    @NotNull
    private static final List<CompiledSelection> ticketUnionSelections;
    @NotNull
    private static final List<CompiledSelection> selections;

    static {
        StringScalarType.StringScalarCompanion stringCompanion = StringScalarType.Companion;
        // Inner list for the PickupTicket_v2 branch. Its fragment repeats the same type condition,
        // so the zone ticket fields are read only when __typename is PickupTicket_v2.
        pickupTicketSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("PickupTicket_v2", CollectionsKt.listOf("PickupTicket_v2")).selections(ZoneTicketSelections.INSTANCE.getZoneTicketFields()).build()
        });
        // Inner list for the Ticket_v3 branch. The fields come from TicketSelections.getFields()
        // and apply only when the type name is Ticket_v3.
        ticketV3Selections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Ticket_v3", CollectionsKt.listOf("Ticket_v3")).selections(TicketSelections.INSTANCE.getFields()).build()
        });
        // Selections on the ticket field itself: the response's __typename picks which of the two
        // fragments applies. For example, a Ticket_v3 object matches only the second fragment, and
        // the PickupTicket_v2 branch is not read.
        ticketUnionSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("PickupTicket_v2", CollectionsKt.listOf("PickupTicket_v2")).selections(pickupTicketSelections).build(),
                new CompiledFragment.Builder("Ticket_v3", CollectionsKt.listOf("Ticket_v3")).selections(ticketV3Selections).build()
        });
        // ticket has no notNull wrapper, so a status may arrive with no ticket, and then none of
        // the branch selections are read. status must always be present.
        selections = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("status", new CompiledNotNullType(TicketDeliveryStatus.Companion.getType())).build(),
                new CompiledField.Builder("ticket", TicketDeliveryTicketType2.Companion.getType()).selections(ticketUnionSelections).build()
        });
    }

    private TicketStatusSelections() {}

    @NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
