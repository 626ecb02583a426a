/*
 * Builds the selection for a pickup-delivery ticket: a non-null id, an optional
 * pickupExpirationDate and a non-null ticketInformation object. ticketInformation carries a
 * sub-selection of __typename plus a TicketProductInformation fragment whose fields come from
 * TicketProductFields. The static block assigns the fragment field first and the top-level list
 * second, because the ticketInformation entry reads the fragment from the static field.
 */
package app.graphql.selections;

import java.util.List;
import com.apollographql.apollo.api.CompiledNotNullType;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketProductInformationType;

public final class PickupDeliveryInfoFragmentSelections {
    @org.jetbrains.annotations.NotNull
    public static final PickupDeliveryInfoFragmentSelections instance;
    /**
     * Sub-selection for ticketInformation; it is built before ticketFields, which refers to it by
     * its class-qualified name.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> ticketInformationFragment;

    private PickupDeliveryInfoFragmentSelections() {
    }

    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> ticketFields;

    /**
     * Returns the three-entry list id, pickupExpirationDate, ticketInformation, the same object on
     * each call.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getTicketFields() {
        return ticketFields;
    }

    static {
        instance = new PickupDeliveryInfoFragmentSelections();
        // Reading TicketProductFields.instance runs that class's initializer first. If that
        // initializer reached back to PickupDeliveryInfoFragmentSelections, it would see null fields here.
        CompiledSelection[] ticketInformationFragment2 = new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("TicketProductInformation",
                        kotlin.collections.CollectionsKt.listOf("TicketProductInformation"))
                        .selections(TicketProductFields.instance.getTicketProductFields()).build()};
        ticketInformationFragment = kotlin.collections.CollectionsKt.listOf(ticketInformationFragment2);
        // pickupExpirationDate is the only entry without CompiledNotNullType, so a response may
        // leave it null while id and ticketInformation must be present.
        CompiledField[] ticketFields2 = new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder("pickupExpirationDate",
                        DateTimeScalar.Companion.getType()).build(),
                new CompiledField.Builder("ticketInformation", new CompiledNotNullType(
                                TicketProductInformationType.Companion.getType()
                        )).selections(PickupDeliveryInfoFragmentSelections.ticketInformationFragment)
                        .build()
        };
        ticketFields = kotlin.collections.CollectionsKt.listOf(ticketFields2);

    }
}
