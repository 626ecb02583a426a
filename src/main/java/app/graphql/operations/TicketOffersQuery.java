/*
 * Describes a query that takes one input object and returns a non-null list of non-null ticket
 * offers, each read through the shared TicketOfferFields selections. The static block builds the
 * per-item type switch first and then the root list field that nests it. The getter on the
 * singleton returns only the root.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.TicketOfferFields;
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
import no.calvadex.lib.api.operations.type.TicketOfferV2Type;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the ticketOffers_v2 query.
 */
public final class TicketOffersQuery {
    @NotNull
    public static final TicketOffersQuery instance = new TicketOffersQuery();
    @NotNull
    private static final List<CompiledSelection> ticketOfferTypeSelections;
    @NotNull
    private static final List<CompiledSelection> ticketOffersSelections;

    private TicketOffersQuery() {
    }

    @NotNull
    public final List<CompiledSelection> getTicketOffersSelections() {
        return ticketOffersSelections;
    }

    static {
        // Each offer reads __typename, and the TicketOfferFields fields only for objects of type
        // TicketOffer_v2. Any other type yields only __typename.
        List<CompiledSelection> ticketOfferFragment = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("TicketOffer_v2", CollectionsKt.listOf("TicketOffer_v2")).selections(TicketOfferFields.instance.getTicketOfferFields()).build()});
        ticketOfferTypeSelections = ticketOfferFragment;
        // The field is typed [TicketOffer_v2!]!, so the list may be empty but neither it nor any
        // element may be null. The single argument reads the variable ticketOfferInput, with its
        // definition taken from OperationVariables.
        ticketOffersSelections = CollectionsKt.listOf(new CompiledField.Builder("ticketOffers_v2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TicketOfferV2Type.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getTicketOfferInput()).value(new CompiledVariable("ticketOfferInput")).build())).selections(ticketOfferFragment).build());
    }
}
