/*
 * Builds the selection tree for a product-history entry that can be either ProductHistoryMobility
 * or ProductHistoryTicket_v2. The top-level list selects __typename and one inline fragment per
 * type. Each fragment's selections are again a list of __typename plus a fragment on that same
 * type, and that inner fragment reads CursorSelections or
 * ProductHistoryTicketFragmentV2Selections. Everything is built once in the static block, inner
 * lists first.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.StringScalarType;

public final class ProductHistorySelections {
    @org.jetbrains.annotations.NotNull
    public static final ProductHistorySelections INSTANCE = new ProductHistorySelections();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> mobilityHistorySelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ticketHistorySelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections;

    private ProductHistorySelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }

    static {
        StringScalarType.StringScalarCompanion stringType;
        // Mobility entries read the CursorSelections fields, so a change to that shared list
        // changes this tree too.
        mobilityHistorySelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType((stringType = StringScalarType.Companion).getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("ProductHistoryMobility", kotlin.collections.CollectionsKt.listOf("ProductHistoryMobility")).selections(CursorSelections.INSTANCE.getSelections()).build()
        });

        // Ticket entries read ProductHistoryTicketFragmentV2Selections. Accessing its INSTANCE
        // here initializes that class first if it has not been initialized yet.
        ticketHistorySelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("ProductHistoryTicket_v2", kotlin.collections.CollectionsKt.listOf("ProductHistoryTicket_v2")).selections(ProductHistoryTicketFragmentV2Selections.INSTANCE.getSelections()).build()
        });

        // Built last because both fragments nest the lists above. A __typename of
        // ProductHistoryMobility takes the mobility branch, and ProductHistoryTicket_v2 takes the
        // ticket branch.
        selections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("ProductHistoryMobility", kotlin.collections.CollectionsKt.listOf("ProductHistoryMobility")).selections(mobilityHistorySelections).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("ProductHistoryTicket_v2", kotlin.collections.CollectionsKt.listOf("ProductHistoryTicket_v2")).selections(ticketHistorySelections).build()
        });
    }
}
