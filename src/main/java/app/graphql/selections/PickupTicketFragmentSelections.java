/*
 * Describes, as compiled Apollo selections, which fields a ticket query reads: scalar ticket
 * fields plus nested objects for the ticket type text, the passengers and the zones. The static
 * block first builds three private sub-selections, each pairing __typename with a type-conditioned
 * fragment that reuses a list owned by another selections class, and then composes them into
 * ticketFields. Only ticketFields is exposed, through the getter on the lone instance, so the
 * sub-lists are reachable only as nested selections inside that list.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.TicketType2;
import no.calvadex.lib.api.operations.type.PassengerType2;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import no.calvadex.lib.api.operations.type.ZoneType;

/**
 * Compiled GraphQL selection set of a ticket with its passengers and zones.
 */
public final class PickupTicketFragmentSelections {
    /**
     * Lone instance; the private empty constructor touches no fields, so all state comes from the
     * static block below.
     */
    @org.jetbrains.annotations.NotNull
    public static final PickupTicketFragmentSelections INSTANCE = new PickupTicketFragmentSelections();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> textFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> passengerFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> zoneFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ticketFields;

    static {
        // Each nested list keeps __typename next to its fragment because the fragment's selections
        // apply only to objects whose returned type name is among the fragment's possible types,
        // here just Text; the inner fields come from TranslationFields.
        textFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Text", kotlin.collections.CollectionsKt.listOf("Text")).selections(TranslationFields.INSTANCE.getTranslationFields()).build());
        passengerFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Passenger", kotlin.collections.CollectionsKt.listOf("Passenger")).selections(PassengerTypeSelections.INSTANCE.getSelections()).build());
        zoneFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Zone", kotlin.collections.CollectionsKt.listOf("Zone")).selections(IdNameFields.instance.getIdNameSelections()).build());
        // Must come last in the block because it passes the three lists assigned above as nested
        // selections. Wrappers read inside out: passengers and zoneList are
        // CompiledNotNullType(CompiledListType(CompiledNotNullType(...))), a non-null list of
        // non-null items, whereas ticketTypeText, pickupCode and pickupExpirationDate are
        // unwrapped and may be null.
        ticketFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("orderId", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("ticketType", new com.apollographql.apollo.api.CompiledNotNullType(TicketType2.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("ticketTypeText", TextFragment.Companion.getType()).selections(textFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("passengers", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(PassengerType2.Companion.getType())))).selections(passengerFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("zoneList", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ZoneType.Companion.getType())))).selections(zoneFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("validAllZones", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("pickupCode", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("pickupExpirationDate", DateTimeScalar.Companion.getType()).build());
    }

    private PickupTicketFragmentSelections() {
    }

    /**
     * Returns the static list itself, so every call shares the one object built during class
     * initialization.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getTicketFields() {
        return ticketFields;
    }
}
