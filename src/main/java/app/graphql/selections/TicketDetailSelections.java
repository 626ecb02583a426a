/*
 * Declares, as compiled Apollo selections, the full field set read for one ticket's detail view:
 * identifiers, receipt flags, type text, passengers, zones, prices, validity dates and state,
 * device and activation-time change counters, and the id of an extended ticket. The static block
 * builds eight private sub-selections first and then nests them in ticketDetailFields, the only
 * list a caller can reach, through the getter on the lone instance. Most sub-selections pair
 * __typename with a type-conditioned fragment whose inner fields are owned by another selections
 * class, so changes to those classes alter what this query asks for.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.TicketType2;
import no.calvadex.lib.api.operations.type.TicketValidity;
import no.calvadex.lib.api.operations.type.TicketV2Type;
import no.calvadex.lib.api.operations.type.PassengerType2;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import no.calvadex.lib.api.operations.type.PriceWithVatPercentageType;
import no.calvadex.lib.api.operations.type.ZoneType;

/**
 * Compiled GraphQL selection set of a ticket's details.
 */
public final class TicketDetailSelections {
    /**
     * Lone instance; the private empty constructor touches no fields, so the static initializer
     * alone sets every list.
     */
    @org.jetbrains.annotations.NotNull
    public static final TicketDetailSelections INSTANCE = new TicketDetailSelections();

    /**
     * Nested selection for ticketTypeText; assigned in the static block before ticketDetailFields
     * reads it.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> textFields;
    /**
     * Nested selection for each element of passengers, applied through a Passenger-typed fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> passengerFields;
    /**
     * zoneFromFields, zoneToFields and zoneListFields hold equal content but are separate list
     * objects, one per zone field, so any one can be changed without touching the other two.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> zoneFromFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> zoneToFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> zoneListFields;
    /**
     * priceFields and basePriceFields likewise match each other and both reuse the VAT amount list
     * from VatFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> priceFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> basePriceFields;
    /**
     * Selects only the id of the ticket that this one extends, with no __typename or fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> idFields;
    /**
     * Top-level selection handed out by the getter; every other list here exists only to be nested
     * inside it.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ticketDetailFields;

    static {
        // The Text fragment lists Text as its only possible type, so TranslationFields' selections
        // are read only when the returned __typename is Text; __typename is requested first so the
        // response carries the name to test.
        textFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Text", kotlin.collections.CollectionsKt.listOf("Text")).selections(TranslationFields.INSTANCE.getTranslationFields()).build());
        // Passenger fragment selections come from PassengerTypeSelections, so fields added there
        // reach every passenger item in this query.
        passengerFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Passenger", kotlin.collections.CollectionsKt.listOf("Passenger")).selections(PassengerTypeSelections.INSTANCE.getSelections()).build());
        // Each zone list reuses the list returned by IdNameFields.instance.getIdNameSelections()
        // under a fragment limited to the Zone type.
        zoneFromFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Zone", kotlin.collections.CollectionsKt.listOf("Zone")).selections(IdNameFields.instance.getIdNameSelections()).build());
        zoneToFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Zone", kotlin.collections.CollectionsKt.listOf("Zone")).selections(IdNameFields.instance.getIdNameSelections()).build());
        zoneListFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Zone", kotlin.collections.CollectionsKt.listOf("Zone")).selections(IdNameFields.instance.getIdNameSelections()).build());
        priceFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("PriceWithVatPercentage", kotlin.collections.CollectionsKt.listOf("PriceWithVatPercentage")).selections(VatFields.INSTANCE.getVatAmountFields()).build());
        basePriceFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("PriceWithVatPercentage", kotlin.collections.CollectionsKt.listOf("PriceWithVatPercentage")).selections(VatFields.INSTANCE.getVatAmountFields()).build());
        // idFields is plain: id is a non-null ID scalar read directly on the extended ticket
        // object.
        idFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build());

        // Built last because it nests all eight lists assigned above. Nullability follows the
        // wrappers: zoneFrom is non-null while zoneTo and ticketTypeText are nullable; passengers
        // and zoneList are [T!]!, non-null lists of non-null items; price and basePrice are
        // non-null objects; the four device and activation-time change counters and extendsTicket
        // carry no CompiledNotNullType, so each may be null, whereas numberOfZones is a non-null
        // Int. For example, a ticket that extends nothing can return extendsTicket as null, and
        // idFields is then never applied.
        ticketDetailFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("readableId", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("ticketType", new com.apollographql.apollo.api.CompiledNotNullType(TicketType2.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("orderId", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("hasReceipt", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("isReceiptReady", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("ticketTypeText", TextFragment.Companion.getType()).selections(textFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("passengers", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(PassengerType2.Companion.getType())))).selections(passengerFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("zoneFrom", new com.apollographql.apollo.api.CompiledNotNullType(ZoneType.Companion.getType())).selections(zoneFromFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("zoneTo", ZoneType.Companion.getType()).selections(zoneToFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("zoneList", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ZoneType.Companion.getType())))).selections(zoneListFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("numberOfZones", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("validAllZones", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("price", new com.apollographql.apollo.api.CompiledNotNullType(PriceWithVatPercentageType.Companion.getType())).selections(priceFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("basePrice", new com.apollographql.apollo.api.CompiledNotNullType(PriceWithVatPercentageType.Companion.getType())).selections(basePriceFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("activationDate", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeScalar.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("expirationDate", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeScalar.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("state", new com.apollographql.apollo.api.CompiledNotNullType(TicketValidity.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("isActiveOnThisDevice", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("remainingDeviceChanges", IntType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("completedDeviceChanges", IntType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("completedActivationTimeChanges", IntType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("remainingActivationTimeChanges", IntType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("extendsTicket", TicketV2Type.Companion.getType()).selections(idFields).build());
    }

    private TicketDetailSelections() {
    }

    /**
     * Returns the static list itself, so every caller shares one object built during class
     * initialization.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getTicketDetailFields() {
        return ticketDetailFields;
    }
}
