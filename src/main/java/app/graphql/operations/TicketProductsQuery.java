package app.graphql.operations;

import java.util.List;

import app.graphql.selections.PassengerTypeFields;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketProductType;

/**
 * Compiled selection set of the ticketProducts query.
 */
public final class TicketProductsQuery {
    @l_2
    public static final TicketProductsQuery instance = new TicketProductsQuery();
    @l_2
    private static final List<CompiledSelection> ticketProductTypeSelections;
    @l_2
    private static final List<CompiledSelection> ticketProductsSelections;

    private TicketProductsQuery() {
    }

    @l_2
    public final List<CompiledSelection> getTicketProductsSelections() {
        return ticketProductsSelections;
    }

    static {
        // The TicketProduct fragment takes its fields from PassengerTypeFields; __typename is
        // selected so the condition can be matched.
        List<CompiledSelection> ticketProductFragment = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("TicketProduct", CollectionsKt.listOf("TicketProduct")).selections(PassengerTypeFields.instance.getPassengerTypeFields()).build()});
        ticketProductTypeSelections = ticketProductFragment;
        // There are no arguments, so the query is always the same request. It returns a non-null
        // list of non-null products, where an empty list is valid.
        ticketProductsSelections = CollectionsKt.listOf(new CompiledField.Builder("ticketProducts", CompiledGraphQL.notNull(CompiledGraphQL.list(CompiledGraphQL.notNull(TicketProductType.Companion.getType())))).selections(ticketProductFragment).build());
    }
}
