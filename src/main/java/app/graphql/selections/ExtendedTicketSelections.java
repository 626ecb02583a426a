/*
 * Holds, through INSTANCE, the compiled selection for a required extendedTicketsAndProducts list
 * and a required ISO date-time activationDate. Each list element selects __typename and an
 * ExtendedTicketWithProducts fragment whose fields come from TicketFields.Instance, which is read
 * during this class's static block. The lists are built once, and getFields returns that same list
 * each time.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.ExtendedTicketWithProductsType;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class ExtendedTicketSelections {
    public static final ExtendedTicketSelections INSTANCE = new ExtendedTicketSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> typeFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        List<com.apollographql.apollo.api.CompiledSelection> listOf2;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // Built first so the list field below can nest it. The fragment's possible types name only
        // ExtendedTicketWithProducts, which matches its type condition.
        listOf = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ExtendedTicketWithProducts", kotlin.collections.CollectionsKt.listOf("ExtendedTicketWithProducts")).selections(TicketFields.Instance.getFields()).build()});
        typeFields = listOf;
        // In schema terms the field type reads as [ExtendedTicketWithProducts!]!: the outer
        // CompiledNotNullType forbids a null list and the inner one forbids null elements.
        listOf2 = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("extendedTicketsAndProducts", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ExtendedTicketWithProductsType.Companion.getType())))).selections(listOf).build(), new com.apollographql.apollo.api.CompiledField.Builder("activationDate", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeISOType.Companion.getType())).build()});
        fields = listOf2;
    }

    private ExtendedTicketSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
