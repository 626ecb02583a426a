/*
 * Builds the selection tree for ticketOffer_v3, whose result is read by __typename into one of two
 * fragments: TicketOffer, carrying price, zone and notice fields, or TicketOfferProblem, carrying
 * a problem type and message. Offer fields nest price, zone and message selections, and problem
 * fields nest another message selection. The root takes a single offerInput argument. The lists
 * are declared so every list sits below the ones it nests, because static initializers run top to
 * bottom and an earlier reference would capture null.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.TextBlockFields;
import app.graphql.selections.VatFields;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.MessageType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.PriceWithVatPercentageType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketOfferProblemType2;
import no.calvadex.lib.api.operations.type.TicketOfferResultType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;

public final class TicketOfferQuery {

    @org.jetbrains.annotations.NotNull
    public static final TicketOfferQuery INSTANCE = new TicketOfferQuery();

    /**
     * Used for totalPrice. __typename is followed by a PriceWithVatPercentage fragment whose
     * fields come from VatFields.getVatAmountFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> PRICE_WITH_VAT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("PriceWithVatPercentage", kotlin.collections.CollectionsKt.listOf("PriceWithVatPercentage")).selections(VatFields.INSTANCE.getVatAmountFields()).build()
    });

    /**
     * Identical in content to PRICE_WITH_VAT_SELECTIONS, but serves originalPrice, so changing
     * only one list makes the two prices select different fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> PRICE_WITH_VAT_FRAGMENT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("PriceWithVatPercentage", kotlin.collections.CollectionsKt.listOf("PriceWithVatPercentage")).selections(VatFields.INSTANCE.getVatAmountFields()).build()
    });

    /**
     * Zones are selected directly by id and name with no __typename or fragment; both fields are
     * non-null strings.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ZONE_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("name", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build()
    });

    /**
     * Serves the offer's notice field and reads it through a Message fragment whose fields come
     * from TextBlockFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> MESSAGE_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("Message", kotlin.collections.CollectionsKt.listOf("Message")).selections(TextBlockFields.INSTANCE.getTextBlockFields()).build()
    });

    /**
     * Only originalPrice, activationDate and notice lack CompiledNotNullType, so those three may
     * be null on an offer while the rest are always present. The offer id uses IdScalarType,
     * whereas zone ids use StringScalarType. zoneIdList returns a non-null list of non-null zone
     * objects, each read through ZONE_SELECTIONS.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> TICKET_OFFER_FIELDS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("duration", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("validAllZones", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("totalPrice", new com.apollographql.apollo.api.CompiledNotNullType(PriceWithVatPercentageType.Companion.getType())).selections(PRICE_WITH_VAT_SELECTIONS).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("originalPrice", PriceWithVatPercentageType.Companion.getType()).selections(PRICE_WITH_VAT_FRAGMENT_SELECTIONS).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("zoneIdList", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ZoneV2Type.Factory.getType())))).selections(ZONE_SELECTIONS).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("isPickup", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("activationDate", DateTimeISOType.Companion.getType()).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("notice", MessageType.Companion.getType()).selections(MESSAGE_SELECTIONS).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("shouldShowAnonymousPurchaseWarning", new com.apollographql.apollo.api.CompiledNotNullType(BooleanType.Companion.getType())).build()
    });

    /**
     * Same contents as MESSAGE_SELECTIONS, kept as a separate list for the problem's message
     * field.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> MESSAGE_FRAGMENT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("Message", kotlin.collections.CollectionsKt.listOf("Message")).selections(TextBlockFields.INSTANCE.getTextBlockFields()).build()
    });

    /**
     * These fields fill the TicketOfferProblem fragment. Unlike the offer's nullable notice, a
     * problem's message is non-null, and type is a TicketOfferProblemType2 leaf with no
     * sub-selections.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> NOTICE_FIELDS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(TicketOfferProblemType2.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("message", new com.apollographql.apollo.api.CompiledNotNullType(MessageType.Companion.getType())).selections(MESSAGE_FRAGMENT_SELECTIONS).build()
    });

    /**
     * __typename picks which fragment applies. For example, a result whose __typename is
     * TicketOfferProblem supplies type and message and none of the offer's price or zone fields,
     * while one named TicketOffer supplies the offer fields. This list has to be declared after
     * both TICKET_OFFER_FIELDS and NOTICE_FIELDS.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> TICKET_OFFER_UNION_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
            new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("TicketOffer", kotlin.collections.CollectionsKt.listOf("TicketOffer")).selections(TICKET_OFFER_FIELDS).build(),
            new com.apollographql.apollo.api.CompiledFragment.Builder("TicketOfferProblem", kotlin.collections.CollectionsKt.listOf("TicketOfferProblem")).selections(NOTICE_FIELDS).build()
    });

    /**
     * The single argument's definition comes from
     * MutationSelections.ADAPTER.getTicketOfferInputField rather than OperationVariables, and its
     * value is bound to $offerInput. The result itself is non-null, so a response always holds
     * either an offer or a problem.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> ROOT_SELECTIONS = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder(
            "ticketOffer_v3",
            new com.apollographql.apollo.api.CompiledNotNullType(TicketOfferResultType.Companion.getType())
    ).arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getTicketOfferInputField()).value(new com.apollographql.apollo.api.CompiledVariable("offerInput")).build())).selections(TICKET_OFFER_UNION_SELECTIONS).build());

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private TicketOfferQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the same prebuilt root list on every call.
        return ROOT_SELECTIONS;
    }
}
