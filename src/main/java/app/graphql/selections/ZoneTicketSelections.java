/*
 * Declares, as compiled Apollo selections, what a zone ticket query reads: identifiers, zones,
 * prices, extra info fields, passengers, tags, readable type text, excluded transport modes,
 * refund figures, pickup data and an icon. The static block builds eight private sub-selections
 * and then nests them in zoneTicketFields, which the lone instance's getter returns. Six
 * sub-selections pair __typename with a type-conditioned fragment whose fields are owned by
 * another selections class; descriptionFields and refundFields instead list their fields directly.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.IconType;
import no.calvadex.lib.api.operations.type.RefundableTicketInformationType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import no.calvadex.lib.api.operations.type.ProductTextFragment;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.PassengerType4;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ExtraInfoFieldType;
import no.calvadex.lib.api.operations.type.PriceWithVatPercentageType;

/**
 * Compiled GraphQL selection set of a zone ticket.
 */
public final class ZoneTicketSelections {
    /**
     * Lone instance; the private empty constructor touches no fields, so all state comes from the
     * static block.
     */
    @org.jetbrains.annotations.NotNull
    public static final ZoneTicketSelections INSTANCE = new ZoneTicketSelections();

    /**
     * Nested selection for each zoneList item.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> zoneV2Fields;
    /**
     * vatPriceFields and priceWithVatFields hold identical content as separate lists, nested under
     * basePrice and price respectively.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> vatPriceFields;
    /**
     * Nested selection for each extraFields item.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> extraInfoFields;
    /**
     * Nested selection for each passengers item.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> passengerV2Fields;
    /**
     * Selects plain fields of the readable ticket type object: description may be null,
     * productName may not.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> descriptionFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> priceWithVatFields;
    /**
     * Refund figures, all non-null: feeAmount, refundableAmount and restAmount as floats and
     * isRefundable as a boolean; no __typename is requested since no fragment is involved.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> refundFields;
    /**
     * Nested selection for the icon object, covering three concrete icon types through one
     * fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> iconFields;
    /**
     * Top-level list returned by the getter; the eight lists above exist only to be nested inside
     * it.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> zoneTicketFields;

    static {
        // The Zone_v2 fragment applies when the returned __typename is Zone_v2 and reads the list
        // from NamedEntityFields; __typename is listed first so the response carries the type name
        // the fragment is matched against.
        zoneV2Fields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Zone_v2", kotlin.collections.CollectionsKt.listOf("Zone_v2")).selections(NamedEntityFields.instance.getNamedEntitySelections()).build());
        vatPriceFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("PriceWithVatPercentage", kotlin.collections.CollectionsKt.listOf("PriceWithVatPercentage")).selections(VatFields.INSTANCE.getVatAmountFields()).build());
        // Extra info fields reuse the list from IconFields.Instance under a fragment limited to
        // ExtraInfoField.
        extraInfoFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ExtraInfoField", kotlin.collections.CollectionsKt.listOf("ExtraInfoField")).selections(IconFields.Instance.getFields()).build());
        // Passenger_v2 items reuse PassengerSelections' list, a different source from the
        // PassengerTypeSelections list used by the pickup and detail ticket selections.
        passengerV2Fields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Passenger_v2", kotlin.collections.CollectionsKt.listOf("Passenger_v2")).selections(PassengerSelections.INSTANCE.getSelections()).build());
        descriptionFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("description", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("productName", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());
        priceWithVatFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("PriceWithVatPercentage", kotlin.collections.CollectionsKt.listOf("PriceWithVatPercentage")).selections(VatFields.INSTANCE.getVatAmountFields()).build());
        refundFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("feeAmount", new com.apollographql.apollo.api.CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("isRefundable", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("refundableAmount", new com.apollographql.apollo.api.CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("restAmount", new com.apollographql.apollo.api.CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());
        // Unlike the other fragments, this one is named Icon but lists three possible types,
        // IconReference, IconSVG and IllustrationReference, so the IconFragmentSelections list is
        // read whenever the returned __typename is any of those three; for example a returned
        // IconSVG gets those selections.
        iconFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Icon", kotlin.collections.CollectionsKt.listOf("IconReference", "IconSVG", "IllustrationReference")).selections(IconFragmentSelections.instance.getFields()).build());

        // Built last because it nests all eight lists above. ticketType here is a plain non-null
        // String scalar; expirationDate uses DateTimeISOType and is nullable, while
        // pickupExpirationDate uses DateTimeScalar and pickupCode is a nullable string. zoneList,
        // extraFields, passengers, tags and excludedTransportModes are [T!]!, non-null lists of
        // non-null items, and the zone items are typed through ZoneV2Type.Factory rather than a
        // Companion. Each single-object field, basePrice, readableTicketType, price, refundable
        // and icon, is declared non-null.
        zoneTicketFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("ticketType", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("orderId", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("validAllZones", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("zoneList", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ZoneV2Type.Factory.getType())))).selections(zoneV2Fields).build(), new com.apollographql.apollo.api.CompiledField.Builder("basePrice", new com.apollographql.apollo.api.CompiledNotNullType(PriceWithVatPercentageType.Companion.getType())).selections(vatPriceFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("expirationDate", DateTimeISOType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("extraFields", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ExtraInfoFieldType.Companion.getType())))).selections(extraInfoFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("passengers", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(PassengerType4.Companion.getType())))).selections(passengerV2Fields).build(), new com.apollographql.apollo.api.CompiledField.Builder("tags", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("readableTicketType", new com.apollographql.apollo.api.CompiledNotNullType(ProductTextFragment.Companion.getType())).selections(descriptionFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("price", new com.apollographql.apollo.api.CompiledNotNullType(PriceWithVatPercentageType.Companion.getType())).selections(priceWithVatFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("readableId", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("excludedTransportModes", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("refundable", new com.apollographql.apollo.api.CompiledNotNullType(RefundableTicketInformationType.Companion.getType())).selections(refundFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("pickupCode", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("pickupExpirationDate", DateTimeScalar.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("icon", new com.apollographql.apollo.api.CompiledNotNullType(IconType.Companion.getType())).selections(iconFields).build());
    }

    private ZoneTicketSelections() {
    }

    /**
     * Returns the static list itself; every call shares the one object built during class
     * initialization.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getZoneTicketFields() {
        return zoneTicketFields;
    }
}
