/*
 * Describes a query with no arguments that returns a non-null list of non-null ticket products,
 * read through selections taken from PassengerTypeFields. The static block builds the per-item
 * type switch before the root field that nests it, and the singleton's getter exposes the root.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.PassengerTypeFields;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketProductType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the ticketProducts query.
 */
public final class TicketProductsQuery {
    @NotNull
    public static final TicketProductsQuery instance = new TicketProductsQuery();
    @NotNull
    private static final List<CompiledSelection> ticketProductTypeSelections;
    @NotNull
    private static final List<CompiledSelection> ticketProductsSelections;

    private TicketProductsQuery() {
    }

    @NotNull
    public final List<CompiledSelection> getTicketProductsSelections() {
        return ticketProductsSelections;
    }

    static {
        // __typename is always read. The PassengerTypeFields selections apply only to objects of
        // type TicketProduct.
        List<CompiledSelection> ticketProductFragment = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("TicketProduct", CollectionsKt.listOf("TicketProduct")).selections(PassengerTypeFields.instance.getPassengerTypeFields()).build()});
        ticketProductTypeSelections = ticketProductFragment;
        // No arguments are attached, so this query needs no variables. The field is typed
        // [TicketProduct!]!: the list may be empty, but no element may be null.
        ticketProductsSelections = CollectionsKt.listOf(new CompiledField.Builder("ticketProducts", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TicketProductType.Companion.getType())))).selections(ticketProductFragment).build());
    }
}
