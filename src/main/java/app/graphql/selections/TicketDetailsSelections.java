/*
 * Assembles, once when the class is initialized, the full selection tree for a single ticket's
 * details. It covers identifiers, receipt flags, passengers, zones, prices, validity dates and
 * state, refund figures, device and activation-change counters, supplementary and extended
 * tickets, tags and an optional AlroTix contract. Each nested object gets its own list, built
 * before the top-level list that points to it. Most of these lists pair __typename with one
 * type-condition fragment whose fields come from another holder, such as TranslationFields,
 * PassengerTypeSelections, IdNameFields, VatFields, TicketDetailSelections or ContractFields.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.TicketType2;
import no.calvadex.lib.api.operations.type.TicketValidity;
import no.calvadex.lib.api.operations.type.TicketV2Type;
import no.calvadex.lib.api.operations.type.AlroTixType;
import no.calvadex.lib.api.operations.type.RefundableTicketInformationType;
import no.calvadex.lib.api.operations.type.PassengerType2;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import no.calvadex.lib.api.operations.type.PriceWithVatPercentageType;
import no.calvadex.lib.api.operations.type.ZoneType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * GraphQL selections for ticket details
 */
public final class TicketDetailsSelections {
    /**
     * The constructor reads none of the static lists, so creating this instance before the static
     * block runs leaves nothing half-built in it.
     */
    @NotNull
    public static final TicketDetailsSelections INSTANCE = new TicketDetailsSelections();
    
    /**
     * Sub-selection for ticketTypeText.
     */
    @NotNull
    private static final List<CompiledSelection> textSelections;
    /**
     * Sub-selection applied to each element of the passengers list.
     */
    @NotNull
    private static final List<CompiledSelection> passengerSelections;
    /**
     * zoneFromSelections, zoneToSelections and zoneListSelections have identical content, with one
     * list per zone field (zoneFrom, zoneTo, zoneList). Because they are separate lists, editing
     * one leaves the other two unchanged.
     */
    @NotNull
    private static final List<CompiledSelection> zoneFromSelections;
    @NotNull
    private static final List<CompiledSelection> zoneToSelections;
    @NotNull
    private static final List<CompiledSelection> zoneListSelections;
    /**
     * priceSelections and basePriceSelections are likewise equal in content and serve price and
     * basePrice.
     */
    @NotNull
    private static final List<CompiledSelection> priceSelections;
    @NotNull
    private static final List<CompiledSelection> basePriceSelections;
    /**
     * Plain scalar fields of the refund information, with no fragment.
     */
    @NotNull
    private static final List<CompiledSelection> refundableSelections;
    /**
     * Sub-selection applied to each element of supplementaryTickets.
     */
    @NotNull
    private static final List<CompiledSelection> drabeNexSelections;
    /**
     * Only the id of the extended ticket is requested.
     */
    @NotNull
    private static final List<CompiledSelection> extendsTicketSelections;
    @NotNull
    private static final List<CompiledSelection> alroTixSelections;
    /**
     * Top-level list returned by getSelections. It is assigned last because it refers to every
     * list above.
     */
    @NotNull
    private static final List<CompiledSelection> selections;

    static {
        // Local alias for the string scalar companion. It is used for every __typename field and
        // for the string-typed ticket fields.
        StringScalarType.StringScalarCompanion stringCompanion = StringScalarType.Companion;
        
        // For ticketTypeText, the translation fields are read only when __typename is Text.
        textSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Text", CollectionsKt.listOf("Text")).selections(TranslationFields.INSTANCE.getTranslationFields()).build()
        });
        
        // Each passengers entry reuses PassengerTypeSelections' list through a Passenger fragment.
        // That list must already be built, so it is requested here through
        // PassengerTypeSelections.INSTANCE.
        passengerSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Passenger", CollectionsKt.listOf("Passenger")).selections(PassengerTypeSelections.INSTANCE.getSelections()).build()
        });
        
        // The zone lists each read the IdNameFields selections when the zone's type name is Zone.
        zoneFromSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Zone", CollectionsKt.listOf("Zone")).selections(IdNameFields.instance.getIdNameSelections()).build()
        });
        
        zoneToSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Zone", CollectionsKt.listOf("Zone")).selections(IdNameFields.instance.getIdNameSelections()).build()
        });
        
        zoneListSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Zone", CollectionsKt.listOf("Zone")).selections(IdNameFields.instance.getIdNameSelections()).build()
        });
        
        // Both price lists take their amount fields from VatFields.getVatAmountFields() under a
        // PriceWithVatPercentage fragment.
        priceSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("PriceWithVatPercentage", CollectionsKt.listOf("PriceWithVatPercentage")).selections(VatFields.INSTANCE.getVatAmountFields()).build()
        });
        
        basePriceSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("PriceWithVatPercentage", CollectionsKt.listOf("PriceWithVatPercentage")).selections(VatFields.INSTANCE.getVatAmountFields()).build()
        });
        
        // The refund object is selected directly, without __typename or a fragment. All four
        // values are required: three floats and one boolean. For example, a response with
        // isRefundable false still has to supply feeAmount, refundableAmount and restAmount.
        refundableSelections = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("feeAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
                new CompiledField.Builder("isRefundable", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("refundableAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
                new CompiledField.Builder("restAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build()
        });
        
        // Each supplementary ticket is read through a Ticket_v2 fragment whose fields come from
        // TicketDetailSelections, a holder separate from this class.
        drabeNexSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Ticket_v2", CollectionsKt.listOf("Ticket_v2")).selections(TicketDetailSelections.INSTANCE.getTicketDetailFields()).build()
        });
        
        // extendsTicket asks only for its required id, with no __typename or fragment. A
        // single-element list is built directly from that one field.
        extendsTicketSelections = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build());
        
        // alroTix is nullable, and its fragment applies only when the returned type is
        // AlroTix.
        alroTixSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("AlroTix", CollectionsKt.listOf("AlroTix")).selections(ContractFields.instance.getFields()).build()
        });
        
        // Fields wrapped in notNull must be present in every response. zoneTo, ticketTypeText,
        // extendsTicket, alroTix, canStartAlroTix and the four device and
        // activation-change counters may be null. passengers, zoneList, supplementaryTickets and
        // tags are non-null lists of non-null items, so an empty list stands for none.
        selections = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder("readableId", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder("ticketType", new CompiledNotNullType(TicketType2.Companion.getType())).build(),
                new CompiledField.Builder("orderId", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder("hasReceipt", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("isReceiptReady", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("ticketTypeText", TextFragment.Companion.getType()).selections(textSelections).build(),
                new CompiledField.Builder("passengers", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PassengerType2.Companion.getType())))).selections(passengerSelections).build(),
                new CompiledField.Builder("zoneFrom", new CompiledNotNullType(ZoneType.Companion.getType())).selections(zoneFromSelections).build(),
                new CompiledField.Builder("zoneTo", ZoneType.Companion.getType()).selections(zoneToSelections).build(),
                new CompiledField.Builder("zoneList", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ZoneType.Companion.getType())))).selections(zoneListSelections).build(),
                new CompiledField.Builder("numberOfZones", new CompiledNotNullType(IntType.Companion.getType())).build(),
                new CompiledField.Builder("validAllZones", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("price", new CompiledNotNullType(PriceWithVatPercentageType.Companion.getType())).selections(priceSelections).build(),
                new CompiledField.Builder("basePrice", new CompiledNotNullType(PriceWithVatPercentageType.Companion.getType())).selections(basePriceSelections).build(),
                new CompiledField.Builder("activationDate", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
                new CompiledField.Builder("expirationDate", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
                new CompiledField.Builder("state", new CompiledNotNullType(TicketValidity.Companion.getType())).build(),
                new CompiledField.Builder("refundable", new CompiledNotNullType(RefundableTicketInformationType.Companion.getType())).selections(refundableSelections).build(),
                new CompiledField.Builder("isActiveOnThisDevice", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("remainingDeviceChanges", IntType.Companion.getType()).build(),
                new CompiledField.Builder("completedDeviceChanges", IntType.Companion.getType()).build(),
                new CompiledField.Builder("completedActivationTimeChanges", IntType.Companion.getType()).build(),
                new CompiledField.Builder("remainingActivationTimeChanges", IntType.Companion.getType()).build(),
                new CompiledField.Builder("supplementaryTickets", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TicketV2Type.Companion.getType())))).selections(drabeNexSelections).build(),
                new CompiledField.Builder("extendsTicket", TicketV2Type.Companion.getType()).selections(extendsTicketSelections).build(),
                new CompiledField.Builder("tags", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(stringCompanion.getType())))).build(),
                new CompiledField.Builder("canStartAlroTix", BooleanType.Companion.getType()).build(),
                new CompiledField.Builder("alroTix", AlroTixType.Companion.getType()).selections(alroTixSelections).build()
        });
    }

    /**
     * Private so INSTANCE stays the only instance.
     */
    private TicketDetailsSelections() {}

    @NotNull
    public final List<CompiledSelection> getSelections() {
        // Returns the same fully built list on every call.
        return selections;
    }
}
