/*
 * Builds, once at class load, the compiled Apollo selection tree for a ticket: identifiers, zones,
 * prices, passengers, refund figures, activation and device change counters, state, icon, and
 * nested supplementary tickets. The static block first assembles twelve nested lists and then
 * attaches them to the object-typed fields of rootSelections. getFields on the shared INSTANCE
 * returns that root list. Ten of the nested lists wrap a fragment whose fields come from another
 * selections class. This tree therefore also relies on those classes being initialized when they
 * are first touched during this class's static block.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.TicketValidity;
import no.calvadex.lib.api.operations.type.IconType;
import no.calvadex.lib.api.operations.type.AlroTixType;
import no.calvadex.lib.api.operations.type.TicketV3Type;
import no.calvadex.lib.api.operations.type.RefundableTicketInformationType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import no.calvadex.lib.api.operations.type.ProductTextFragment;
import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.PassengerType4;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ExtraInfoFieldType;
import no.calvadex.lib.api.operations.type.PriceWithVatPercentageType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/** Compiled GraphQL selection sets for a ticket. */
public final class TicketSelections {
  /**
   * Single shared instance through which callers reach getFields; the private constructor keeps it
   * the only one.
   */
  @org.jetbrains.annotations.NotNull
  public static final TicketSelections INSTANCE = new TicketSelections();

  /**
   * Entries of zoneList are read through a Zone_v2 fragment with named-entity fields.
   * zoneFromSelections and zoneToSelections are built the same way but kept as separate lists.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> zoneListSelections;

  /**
   * basePriceSelections and priceSelections are built identically from VatFields' amount fields,
   * so both prices come back with the same shape.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> basePriceSelections;

  /**
   * Each extra info entry is read through an ExtraInfoField fragment whose fields are taken from
   * IconFields.Instance.getFields().
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> extraFieldsSelections;

  /**
   * Each passenger is read through a Passenger_v2 fragment using PassengerSelections' fields.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> passengersSelections;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> priceSelections;

  /**
   * Unlike most lists here, readableTicketType selects plain fields directly, with no __typename
   * and no fragment. description may be null, while productName may not.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> readableTicketTypeSelections;

  /**
   * Holds four non-null values: feeAmount, refundableAmount and restAmount as floats, and the
   * isRefundable flag.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> refundableSelections;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> zoneFromSelections;

  /**
   * Attached to the nullable zoneTo field. The whole zone may be absent, but when it is present
   * its Zone_v2 fragment fields are read as for zoneFrom.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> zoneToSelections;

  /**
   * Each supplementary ticket is read through a Ticket_v3 fragment built from
   * TicketFields.Instance.getFields(), not from this class's rootSelections. Nesting therefore
   * stops at whatever TicketFields itself selects.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> supplementaryTicketsSelections;

  /**
   * The icon fragment lists three possible concrete types, so one fragment covers several response
   * shapes.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> iconSelections;

  /**
   * The alroTix sub-selection draws its fields from ContractFields. It only applies when the
   * nullable alroTix field is present.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> alroTixSelections;

  /**
   * Assigned last in the static block, after every nested list it refers to. Fields not named as
   * nullable in the comment at its assignment are wrapped in CompiledNotNullType.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootSelections;

  static {
    // Every nested list must be assigned before rootSelections, because static fields are set in
    // textual order and a list read too early would be attached as null. __typename is requested
    // so the response's concrete type can be compared with the fragment's type condition. For
    // example, a zone whose __typename is Zone_v2 matches, and its named-entity fields are read.
    zoneListSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2")).selections(NamedEntityFields.instance.getNamedEntitySelections()).build());
    // Uses the same fragment and source as priceSelections, so a change to VatFields affects both
    // basePrice and price.
    basePriceSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("PriceWithVatPercentage", CollectionsKt.listOf("PriceWithVatPercentage")).selections(VatFields.INSTANCE.getVatAmountFields()).build());
    extraFieldsSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ExtraInfoField", CollectionsKt.listOf("ExtraInfoField")).selections(IconFields.Instance.getFields()).build());
    passengersSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Passenger_v2", CollectionsKt.listOf("Passenger_v2")).selections(PassengerSelections.INSTANCE.getSelections()).build());
    // Separate from basePriceSelections although the content is the same, so the two fields do not
    // share one list object.
    priceSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("PriceWithVatPercentage", CollectionsKt.listOf("PriceWithVatPercentage")).selections(VatFields.INSTANCE.getVatAmountFields()).build());
    // description is the only nullable field selected by readableTicketType.
    readableTicketTypeSelections = CollectionsKt.listOf(new CompiledField.Builder("description", StringScalarType.Companion.getType()).build(), new CompiledField.Builder("productName", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
    // All four refund figures are non-null, so a response without any one of them does not fit
    // this selection.
    refundableSelections = CollectionsKt.listOf(new CompiledField.Builder("feeAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(), new CompiledField.Builder("isRefundable", new CompiledNotNullType(BooleanType.Companion.getType())).build(), new CompiledField.Builder("refundableAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(), new CompiledField.Builder("restAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());
    // zoneFrom and zoneTo use identical Zone_v2 sub-selections; only their nullability on the root
    // field differs.
    zoneFromSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2")).selections(NamedEntityFields.instance.getNamedEntitySelections()).build());
    zoneToSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2")).selections(NamedEntityFields.instance.getNamedEntitySelections()).build());
    // This nesting depends on TicketFields being initialized, whose static setup runs on first
    // access here.
    supplementaryTicketsSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Ticket_v3", CollectionsKt.listOf("Ticket_v3")).selections(TicketFields.Instance.getFields()).build());
    // The fragment applies when __typename is any of IconReference, IconSVG or
    // IllustrationReference. For example, an icon typed IconSVG matches, and
    // IconFragmentSelections' fields are read from it.
    iconSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Icon", CollectionsKt.listOf("IconReference", "IconSVG", "IllustrationReference")).selections(IconFragmentSelections.instance.getFields()).build());
    // The AlroTix fragment has a single type condition, so its fields are read only when
    // __typename is AlroTix.
    alroTixSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("AlroTix", CollectionsKt.listOf("AlroTix")).selections(ContractFields.instance.getFields()).build());
    // notNull(list(notNull(...))) means the list and every element are required; an empty list
    // still fits. These fields are nullable and may come back as null: expirationDate, zoneTo,
    // extendsTicket, lastDeviceChange, lastTimeChange, lastPossibleStartTime,
    // canStartAlroTix and alroTix.
    rootSelections = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("ticketType", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("orderId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("validAllZones", new CompiledNotNullType(BooleanType.Companion.getType())).build(), new CompiledField.Builder("zoneList", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ZoneV2Type.Factory.getType())))).selections(zoneListSelections).build(), new CompiledField.Builder("basePrice", new CompiledNotNullType(PriceWithVatPercentageType.Companion.getType())).selections(basePriceSelections).build(), new CompiledField.Builder("expirationDate", DateTimeISOType.Companion.getType()).build(), new CompiledField.Builder("extraFields", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ExtraInfoFieldType.Companion.getType())))).selections(extraFieldsSelections).build(), new CompiledField.Builder("passengers", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PassengerType4.Companion.getType())))).selections(passengersSelections).build(), new CompiledField.Builder("tags", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.Companion.getType())))).build(), new CompiledField.Builder("price", new CompiledNotNullType(PriceWithVatPercentageType.Companion.getType())).selections(priceSelections).build(), new CompiledField.Builder("readableId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("readableTicketType", new CompiledNotNullType(ProductTextFragment.Companion.getType())).selections(readableTicketTypeSelections).build(), new CompiledField.Builder("refundable", new CompiledNotNullType(RefundableTicketInformationType.Companion.getType())).selections(refundableSelections).build(), new CompiledField.Builder("activationDate", new CompiledNotNullType(DateTimeISOType.Companion.getType())).build(), new CompiledField.Builder("zoneFrom", new CompiledNotNullType(ZoneV2Type.Factory.getType())).selections(zoneFromSelections).build(), new CompiledField.Builder("zoneTo", ZoneV2Type.Factory.getType()).selections(zoneToSelections).build(), new CompiledField.Builder("completedActivationTimeChanges", new CompiledNotNullType(IntType.Companion.getType())).build(), new CompiledField.Builder("completedDeviceChanges", new CompiledNotNullType(IntType.Companion.getType())).build(), new CompiledField.Builder("extendsTicket", StringScalarType.Companion.getType()).build(), new CompiledField.Builder("extraDeviceChanges", new CompiledNotNullType(IntType.Companion.getType())).build(), new CompiledField.Builder("isActiveOnThisDevice", new CompiledNotNullType(BooleanType.Companion.getType())).build(), new CompiledField.Builder("excludedTransportModes", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.Companion.getType())))).build(), new CompiledField.Builder("isExpired", new CompiledNotNullType(BooleanType.Companion.getType())).build(), new CompiledField.Builder("lastDeviceChange", DateTimeISOType.Companion.getType()).build(), new CompiledField.Builder("lastTimeChange", DateTimeISOType.Companion.getType()).build(), new CompiledField.Builder("lastPossibleStartTime", DateTimeISOType.Companion.getType()).build(), new CompiledField.Builder("numberOfZones", new CompiledNotNullType(IntType.Companion.getType())).build(), new CompiledField.Builder("isReceiptAvailable", new CompiledNotNullType(BooleanType.Companion.getType())).build(), new CompiledField.Builder("remainingActivationTimeChanges", new CompiledNotNullType(IntType.Companion.getType())).build(), new CompiledField.Builder("remainingDeviceChanges", new CompiledNotNullType(IntType.Companion.getType())).build(), new CompiledField.Builder("state", new CompiledNotNullType(TicketValidity.Companion.getType())).build(), new CompiledField.Builder("canBuyDrabeNex", new CompiledNotNullType(BooleanType.Companion.getType())).build(), new CompiledField.Builder("supplementaryTickets", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TicketV3Type.Companion.getType())))).selections(supplementaryTicketsSelections).build(), new CompiledField.Builder("zoneTicketType", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("canStartAlroTix", BooleanType.Companion.getType()).build(), new CompiledField.Builder("showCopyTicketNumber", new CompiledNotNullType(BooleanType.Companion.getType())).build(), new CompiledField.Builder("icon", new CompiledNotNullType(IconType.Companion.getType())).selections(iconSelections).build(), new CompiledField.Builder("alroTix", AlroTixType.Companion.getType()).selections(alroTixSelections).build());
  }

  /**
   * Private so that INSTANCE stays the only instance.
   */
  private TicketSelections() {
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getFields() {

    // Returns the same list object on every call, so all callers share one tree; it is fully built
    // once static initialization has finished.
    return rootSelections;
  }
}
