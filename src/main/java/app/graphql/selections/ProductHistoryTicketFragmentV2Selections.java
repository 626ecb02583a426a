/*
 * Builds the field list for a ticket history entry: id, cursor and endDate, two boolean flags,
 * tags, passenger and zone lists, a ticket type string and a readable ticket type object.
 * passengers and zoneList each get a __typename plus single-type fragment list that reads shared
 * PassengerSelections or NamedEntityFields data. readableTicketType uses a plain field list.
 * Everything is assembled once in the static block, nested lists before the final list, and
 * ProductHistorySelections reads the result through INSTANCE.getSelections().
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.PassengerType4;
import no.calvadex.lib.api.operations.type.ProductTextFragment;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;

public final class ProductHistoryTicketFragmentV2Selections {
    @org.jetbrains.annotations.NotNull
    public static final ProductHistoryTicketFragmentV2Selections INSTANCE = new ProductHistoryTicketFragmentV2Selections();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> passengerSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> zoneSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> descriptionSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections;

    private ProductHistoryTicketFragmentV2Selections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }

    static {
        // Assigned inside the first __typename of passengerSelections and reused by
        // zoneSelections, descriptionSelections and the string fields of selections, so that entry
        // has to stay the first use.
        StringScalarType.StringScalarCompanion stringType;
        // Fragment on Passenger_v2 alone. Because passengers is a list, this sub-selection applies
        // to each element.
        passengerSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType((stringType = StringScalarType.Companion).getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("Passenger_v2", kotlin.collections.CollectionsKt.listOf("Passenger_v2")).selections(PassengerSelections.INSTANCE.getSelections()).build()
        });

        // Same shape for zones, with the fragment on type Zone_v2 and its fields from
        // NamedEntityFields.
        zoneSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("Zone_v2", kotlin.collections.CollectionsKt.listOf("Zone_v2")).selections(NamedEntityFields.instance.getNamedEntitySelections()).build()
        });

        // Plain field list with no __typename entry. description takes the bare string type, while
        // productName is wrapped in CompiledNotNullType.
        descriptionSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("productName", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("description", stringType.getType()).build()
        });

        // Captured in the isExpired entry and reused by validAllZones, which comes after it in the
        // list.
        BooleanType.Companion booleanType;
        // tags, passengers and zoneList are typed as non-null lists of non-null items, so an empty
        // list is allowed but neither the list nor any element may be null. passengers and
        // zoneList nest the fragment lists above, and readableTicketType nests
        // descriptionSelections, so all three must be assigned first.
        selections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("cursor", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("endDate", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("isExpired", new com.apollographql.apollo.api.CompiledNotNullType((booleanType = BooleanType.Companion).getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("tags", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())))).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("passengers", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(PassengerType4.Companion.getType())))).selections(passengerSelections).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("zoneList", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ZoneV2Type.Factory.getType())))).selections(zoneSelections).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("validAllZones", new com.apollographql.apollo.api.CompiledNotNullType(booleanType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("ticketType", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("readableTicketType", new com.apollographql.apollo.api.CompiledNotNullType(ProductTextFragment.Companion.getType())).selections(descriptionSelections).build()
        });
    }
}
