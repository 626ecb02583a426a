/*
 * Builds the selection set for ticket product information: ticket type, a readable ticket-type
 * text, passengers, a zone list, a validity flag, a start date and whether that date may change.
 * The readable text gets a plain description-and-productName selection. Passengers and zoneList
 * each get __typename plus an inline fragment whose fields come from PassengerSelections or
 * NamedEntityFields. Every list is built once in the static block, and the top-level list is
 * returned through getTicketProductFields on instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.PassengerType4;
import no.calvadex.lib.api.operations.type.ProductTextFragment;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection list for ticket product information, consumed by PickupDeliveryInfoFragmentSelections. It depends on
 * PassengerSelections and NamedEntityFields initializing without leading back here or to
 * PickupDeliveryInfoFragmentSelections.
 */
public final class TicketProductFields {
    /**
     * Singleton handle; the private constructor keeps it the only instance, and it holds no
     * per-instance state.
     */
    @org.jetbrains.annotations.NotNull
    public static final TicketProductFields instance;
    /**
     * Selection for readableTicketType: an optional description and a required productName, with
     * no fragment or __typename.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> descriptionFields;
    /**
     * Sub-selection applied to each passengers element: __typename plus a Passenger_v2 fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> passengerFragment;
    /**
     * Sub-selection applied to each zoneList element: __typename plus a Zone_v2 fragment with the
     * named-entity fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> zoneFragment;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> ticketProductFields;

    private TicketProductFields() {
    }

    /**
     * Returns the seven-entry list, the same object on every call; for example index 0 is
     * ticketType and index 6 is changeStartDateAllowed.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getTicketProductFields() {
        return ticketProductFields;
    }

    static {
        List<CompiledSelection> descriptionFields2;
        List<CompiledSelection> passengerFragment2;
        List<CompiledSelection> zoneFragment2;
        List<CompiledSelection> ticketProductFields2;

        // instance is assigned before any other class is touched, so a reader of it during the
        // rest of this block gets an object whose getter may still return null.
        instance = new TicketProductFields();

        // These two fields use no CompiledFragment, so this list needs no other class to be
        // initialized.
        CompiledField[] descriptionFields3 = new CompiledField[]{new CompiledField.Builder("description",
                StringScalarType.Companion.getType()).build(), new CompiledField.Builder("productName", new CompiledNotNullType(StringScalarType.Companion.getType())).build()};
        descriptionFields2 = kotlin.collections.CollectionsKt.listOf(descriptionFields3);
        descriptionFields = descriptionFields2;

        // The Passenger_v2 fragment keeps whatever PassengerSelections.INSTANCE.getSelections
        // returns at this moment, so that list must already be built when this line runs.
        CompiledSelection[] passengerFragment3 = new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder(
                "Passenger_v2", kotlin.collections.CollectionsKt.listOf("Passenger_v2")).selections(
                PassengerSelections.INSTANCE.getSelections()).build()};
        passengerFragment2 = kotlin.collections.CollectionsKt.listOf(passengerFragment3);
        passengerFragment = passengerFragment2;

        // Same zone fragment shape as the one in ActivationFields, built here as its own list from
        // NamedEntityFields.
        CompiledSelection[] zoneFragment3 = new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder(
                "Zone_v2", kotlin.collections.CollectionsKt.listOf("Zone_v2")).selections(
                NamedEntityFields.instance.getNamedEntitySelections()).build()};
        zoneFragment2 = kotlin.collections.CollectionsKt.listOf(zoneFragment3);
        zoneFragment = zoneFragment2;

        // ticketType here is a string scalar, where TicketOfferFields and PassengerTypeFields use
        // TicketType2. startDate is passed without CompiledNotNullType. The locals are passed rather than the
        // static fields; both hold the same lists by this point.
        CompiledField[] ticketProductFields3 = new CompiledField[]{new CompiledField.Builder("ticketType", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("readableTicketType", new CompiledNotNullType(ProductTextFragment.Companion.getType())).selections(descriptionFields2)
                        .build(), new CompiledField.Builder("passengers",
                new CompiledNotNullType(
                        (new CompiledListType(new CompiledNotNullType(
                                PassengerType4.Companion.getType())))))
                        .selections(passengerFragment2).build(),
                new CompiledField.Builder("zoneList", new CompiledNotNullType((new CompiledListType(new CompiledNotNullType(
                                ZoneV2Type.Factory.getType())))))
                        .selections(zoneFragment2).build(),
                new CompiledField.Builder("validAllZones",
                        new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("startDate",
                        DateTimeISOType.Companion.getType()).build(),
                new CompiledField.Builder("changeStartDateAllowed",
                        new CompiledNotNullType(BooleanType.Companion.getType())).build()
        };
        // Wraps the seven entries into a List in array order: ticketType, readableTicketType,
        // passengers, zoneList, validAllZones, startDate, changeStartDateAllowed.
        ticketProductFields2 = kotlin.collections.CollectionsKt.listOf(ticketProductFields3);
        ticketProductFields = ticketProductFields2;


    }
}
