/*
 * Builds the selection set for a ticket in Apollo's compiled form and exposes it through
 * getTicketFields on the singleton. The static block first builds one small list per object-valued
 * field, mostly pairing __typename with a fragment whose fields come from another selections class
 * (NamedEntityFields, VatFields, IconFields, PassengerSelections, IconFragmentSelections). It then
 * assembles ticketFields, which embeds those lists under the matching fields, while scalar fields
 * such as ids, counts, flags and dates are selected directly. Every list is final and assigned
 * once, so the nested lists must be assigned before ticketFields reads them.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.ExtraInfoFieldType;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IconType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.PassengerType4;
import no.calvadex.lib.api.operations.type.PriceWithVatPercentageType;
import no.calvadex.lib.api.operations.type.ProductTextFragment;
import no.calvadex.lib.api.operations.type.RefundableTicketInformationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketValidity;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Holds only static state; the lists are filled once by the static block when the class is first
 * initialized.
 */
public final class DrabeNexFragmentV3Selections {

    /**
     * Created before the static block runs, which is harmless because the private constructor
     * reads none of the lists.
     */
    public static final DrabeNexFragmentV3Selections INSTANCE = new DrabeNexFragmentV3Selections();
    /**
     * Top-level selection of ticket fields and the only list exposed outside the class; every
     * other list here exists only to be nested inside it.
     */
    private static final List<CompiledSelection> ticketFields;
    /**
     * Selection for each element of zoneList: __typename plus a Zone_v2 fragment over
     * NamedEntityFields' selection. zoneFromFields and zoneToFields hold the same entries but are
     * separate lists, so one can change without the others.
     */
    private static final List<CompiledSelection> zoneListFields;
    /**
     * Selects the base price through a PriceWithVatPercentage fragment over VatFields' amount
     * fields. priceFields is an equal but separate list for the price field, so either can be
     * changed alone.
     */
    private static final List<CompiledSelection> basePriceFields;
    /**
     * Selection for each extra info entry, applying IconFields' fields under an ExtraInfoField
     * fragment.
     */
    private static final List<CompiledSelection> extraFieldsFields;
    /**
     * Selection for each passenger, applying PassengerSelections' fields when __typename is
     * Passenger_v2.
     */
    private static final List<CompiledSelection> passengersFields;
    /**
     * Selection for price, which is declared PriceWithVatPercentage! like basePrice; VatFields'
     * amount fields apply only when __typename is PriceWithVatPercentage.
     */
    private static final List<CompiledSelection> priceFields;
    /**
     * Plain scalar fields with no fragment: description is a nullable String and productName a
     * String!.
     */
    private static final List<CompiledSelection> readableTicketTypeFields;
    /**
     * Four non-null scalars: feeAmount, refundableAmount and restAmount as Float!, isRefundable as
     * Boolean!.
     */
    private static final List<CompiledSelection> refundableFields;
    /**
     * zoneFrom is declared Zone_v2!, and its selection reads NamedEntityFields' fields under a
     * Zone_v2 fragment, as zoneList's does.
     */
    private static final List<CompiledSelection> zoneFromFields;
    /**
     * Nested under zoneTo. Unlike zoneFrom, zoneTo has no CompiledNotNullType wrapper, so the
     * whole zoneTo object may be null while zoneFrom is declared non-null.
     */
    private static final List<CompiledSelection> zoneToFields;
    /**
     * The Icon fragment lists three possible types, so IconFragmentSelections' fields apply when
     * __typename is IconReference, IconSVG or IllustrationReference and are skipped for any other
     * type name.
     */
    private static final List<CompiledSelection> iconFields;

    /**
     * Private so that INSTANCE stays the only instance; it does no work.
     */
    private DrabeNexFragmentV3Selections() {
    }

    static {

        // Zone list fragment
        zoneListFields = CollectionsKt.listOf(
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2"))
                        .selections(NamedEntityFields.instance.getNamedEntitySelections())
                        .build()
        );

        // Base price fragment
        basePriceFields = CollectionsKt.listOf(
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("PriceWithVatPercentage", CollectionsKt.listOf("PriceWithVatPercentage"))
                        .selections(VatFields.INSTANCE.getVatAmountFields())
                        .build()
        );

        // Extra fields fragment
        extraFieldsFields = CollectionsKt.listOf(
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("ExtraInfoField", CollectionsKt.listOf("ExtraInfoField"))
                        .selections(IconFields.Instance.getFields())
                        .build()
        );

        // Passengers fragment
        passengersFields = CollectionsKt.listOf(
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Passenger_v2", CollectionsKt.listOf("Passenger_v2"))
                        .selections(PassengerSelections.INSTANCE.getSelections())
                        .build()
        );

        // Price fragment
        priceFields = CollectionsKt.listOf(
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("PriceWithVatPercentage", CollectionsKt.listOf("PriceWithVatPercentage"))
                        .selections(VatFields.INSTANCE.getVatAmountFields())
                        .build()
        );

        // ReadableTicketType fields
        readableTicketTypeFields = CollectionsKt.listOf(
                new CompiledField.Builder("description", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder("productName", new CompiledNotNullType(StringScalarType.Companion.getType())).build()
        );

        // Refundable fields
        refundableFields = CollectionsKt.listOf(
                new CompiledField.Builder("feeAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
                new CompiledField.Builder("isRefundable", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("refundableAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
                new CompiledField.Builder("restAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build()
        );

        // ZoneFrom fragment
        zoneFromFields = CollectionsKt.listOf(
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2"))
                        .selections(NamedEntityFields.instance.getNamedEntitySelections())
                        .build()
        );

        // ZoneTo fragment
        zoneToFields = CollectionsKt.listOf(
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2"))
                        .selections(NamedEntityFields.instance.getNamedEntitySelections())
                        .build()
        );

        // Icon fragment
        iconFields = CollectionsKt.listOf(
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Icon", CollectionsKt.listOf("IconReference", "IconSVG", "IllustrationReference"))
                        .selections(IconFragmentSelections.instance.getFields())
                        .build()
        );

        // Each field's type is built from the inside out. For zoneList, ZoneV2Type is wrapped in
        // CompiledNotNullType, then in CompiledListType, then in CompiledNotNullType again, which
        // reads as a non-null list whose elements are also non-null; extraFields, passengers, tags
        // and excludedTransportModes follow the same pattern. A field with no wrapper, such as
        // expirationDate, extendsTicket, lastPossibleStartTime, lastDeviceChange or
        // lastTimeChange, is declared nullable. Object-typed fields take one of the .selections
        // lists built above, while scalar fields end at build() with none. The change counters are
        // all Int!, and state is a non-null TicketValidity.
        ticketFields = CollectionsKt.listOf(
                new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder("ticketType", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("orderId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("validAllZones", new CompiledNotNullType(BooleanType.Companion.getType())).build(),

                new CompiledField.Builder("zoneList", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ZoneV2Type.Factory.getType()))))
                        .selections(zoneListFields)
                        .build(),

                new CompiledField.Builder("basePrice", new CompiledNotNullType(PriceWithVatPercentageType.Companion.getType()))
                        .selections(basePriceFields)
                        .build(),

                new CompiledField.Builder("expirationDate", DateTimeISOType.Companion.getType()).build(),

                new CompiledField.Builder("extraFields", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ExtraInfoFieldType.Companion.getType()))))
                        .selections(extraFieldsFields)
                        .build(),

                new CompiledField.Builder("passengers", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PassengerType4.Companion.getType()))))
                        .selections(passengersFields)
                        .build(),

                new CompiledField.Builder("tags", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.Companion.getType())))).build(),

                new CompiledField.Builder("price", new CompiledNotNullType(PriceWithVatPercentageType.Companion.getType()))
                        .selections(priceFields)
                        .build(),

                new CompiledField.Builder("readableId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),

                new CompiledField.Builder("readableTicketType", new CompiledNotNullType(ProductTextFragment.Companion.getType()))
                        .selections(readableTicketTypeFields)
                        .build(),

                new CompiledField.Builder("refundable", new CompiledNotNullType(RefundableTicketInformationType.Companion.getType()))
                        .selections(refundableFields)
                        .build(),

                new CompiledField.Builder("activationDate", new CompiledNotNullType(DateTimeISOType.Companion.getType())).build(),

                new CompiledField.Builder("zoneFrom", new CompiledNotNullType(ZoneV2Type.Factory.getType()))
                        .selections(zoneFromFields)
                        .build(),

                new CompiledField.Builder("zoneTo", ZoneV2Type.Factory.getType())
                        .selections(zoneToFields)
                        .build(),

                new CompiledField.Builder("completedActivationTimeChanges", new CompiledNotNullType(IntType.Companion.getType())).build(),

                new CompiledField.Builder("completedDeviceChanges", new CompiledNotNullType(IntType.Companion.getType())).build(),

                new CompiledField.Builder("extendsTicket", StringScalarType.Companion.getType()).build(),

                new CompiledField.Builder("lastPossibleStartTime", DateTimeISOType.Companion.getType()).build(),

                new CompiledField.Builder("extraDeviceChanges", new CompiledNotNullType(IntType.Companion.getType())).build(),

                new CompiledField.Builder("isActiveOnThisDevice", new CompiledNotNullType(BooleanType.Companion.getType())).build(),

                new CompiledField.Builder("isExpired", new CompiledNotNullType(BooleanType.Companion.getType())).build(),

                new CompiledField.Builder("excludedTransportModes", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.Companion.getType())))).build(),

                new CompiledField.Builder("isReceiptAvailable", new CompiledNotNullType(BooleanType.Companion.getType())).build(),

                new CompiledField.Builder("lastDeviceChange", DateTimeISOType.Companion.getType()).build(),

                new CompiledField.Builder("lastTimeChange", DateTimeISOType.Companion.getType()).build(),

                new CompiledField.Builder("numberOfZones", new CompiledNotNullType(IntType.Companion.getType())).build(),

                new CompiledField.Builder("remainingActivationTimeChanges", new CompiledNotNullType(IntType.Companion.getType())).build(),

                new CompiledField.Builder("remainingDeviceChanges", new CompiledNotNullType(IntType.Companion.getType())).build(),

                new CompiledField.Builder("state", new CompiledNotNullType(TicketValidity.Companion.getType())).build(),

                new CompiledField.Builder("showCopyTicketNumber", new CompiledNotNullType(BooleanType.Companion.getType())).build(),

                new CompiledField.Builder("zoneTicketType", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),

                new CompiledField.Builder("icon", new CompiledNotNullType(IconType.Companion.getType()))
                        .selections(iconFields)
                        .build()
        );
    }

    /**
     * Returns the same list object on every call, built once during class initialization, so all
     * callers share it.
     */
    @NotNull
    public final List<CompiledSelection> getTicketFields() {
        return ticketFields;
    }
}
