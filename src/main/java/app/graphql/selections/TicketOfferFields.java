/*
 * Assembles the selection set for a ticket offer: ticket type and its text, total and original
 * price, passengers, zone data, duration, a discount flag, a notice and string tags. Each
 * object-typed field gets a sub-selection of __typename followed by an inline fragment. Those
 * fragments take their inner field lists from other selection classes at the moment the static
 * block runs. The block builds the eight fragment lists in turn, stores each in a static field,
 * then builds the fourteen top-level fields that read them; only that list leaves the class,
 * through getTicketOfferFields.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.MessageType;
import no.calvadex.lib.api.operations.type.PassengerOfferType;
import no.calvadex.lib.api.operations.type.PriceV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import no.calvadex.lib.api.operations.type.TicketType2;
import no.calvadex.lib.api.operations.type.ZoneType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection list for a ticket offer, built once from eight nested fragments. TranslationFields,
 * PriceAmount, PassengerOfferFragmentSelections, IdNameFields and TextBlockFields must finish their own static
 * initialization without leading back here. Otherwise their getters would hand this class null
 * lists.
 */
public final class TicketOfferFields {
    /**
     * Singleton handle; the private constructor leaves this as the only instance, and it holds no
     * per-instance state.
     */
    @org.jetbrains.annotations.NotNull
    public static final TicketOfferFields instance;

    private TicketOfferFields() {
    }

    /**
     * Sub-selection for ticketTypeText: __typename plus a Text fragment with the translation
     * fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> ticketTypeTextFragment;
    /**
     * Sub-selection for totalPrice: a Price_v2 fragment with the PriceAmount selections.
     * originalPriceFragment has the same shape but is a separate list object, so changing one
     * leaves the other as it is.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> totalPriceFragment;
    /**
     * Sub-selection applied to each element of the passengers list: a PassengerOffer_v2 fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> passengerFragment;
    /**
     * zoneFrom, zoneTo and zoneList each get their own Zone fragment list, all three built from
     * the same id-and-name selections.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> zoneFromFragment;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> zoneToFragment;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> zoneListFragment;
    /**
     * Sub-selection for originalPrice, identical in content to totalPriceFragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> originalPriceFragment;
    /**
     * Sub-selection for notice: a Message fragment with the text-block fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> noticeFragment;


    /**
     * Top-level list of fourteen fields, the only list returned to callers.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> ticketOfferFields;

    /**
     * Returns the same list object on every call; for example index 0 is ticketType and index 13
     * is tags.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getTicketOfferFields() {
        return ticketOfferFields;
    }

    static {

        List<CompiledSelection> ticketTypeTextFragment2;
        List<CompiledSelection> totalPriceFragment2;
        List<CompiledSelection> passengerFragment2;
        List<CompiledSelection> zoneFromFragment2;
        List<CompiledSelection> zoneToFragment2;
        List<CompiledSelection> zoneListFragment2;
        List<CompiledSelection> originalPriceFragment2;
        List<CompiledSelection> noticeFragment2;

        List<CompiledSelection> ticketOfferFields2;

        // instance is assigned first, so code that reads it during the rest of this block sees a
        // non-null object even though ticketOfferFields is still null.
        instance = new TicketOfferFields();

        // Each fragment list below has two entries: __typename, which asks the response to name
        // the concrete type, and an inline fragment whose type condition and single possible type
        // carry the same name.
        CompiledSelection[] ticketTypeTextFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(
                        StringScalarType.Companion.getType()
                )
                ).build(),
                new CompiledFragment.Builder(
                        "Text",
                        kotlin.collections.CollectionsKt.listOf("Text")
                ).selections(TranslationFields.INSTANCE.getTranslationFields()).build()
        };
        ticketTypeTextFragment2 = kotlin.collections.CollectionsKt.listOf(ticketTypeTextFragment3);
        ticketTypeTextFragment = ticketTypeTextFragment2;

        // PriceAmount.instance is read here and again for originalPriceFragment; if its
        // initializer has not run, it starts at this first read and must be finished before
        // getSelections returns.
        CompiledSelection[] totalPriceFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(
                        StringScalarType.Companion.getType()
                )
                ).build(),
                new CompiledFragment.Builder(
                        "Price_v2",
                        kotlin.collections.CollectionsKt.listOf("Price_v2")
                ).selections(PriceAmount.instance.getSelections()).build()
        };
        totalPriceFragment2 = kotlin.collections.CollectionsKt.listOf(totalPriceFragment3);
        totalPriceFragment = totalPriceFragment2;

        // The passenger fragment's fields come from PassengerOfferFragmentSelections through
        // INSTANCE; the passengers field applies this sub-selection to every list element.
        CompiledSelection[] passengerFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(
                        StringScalarType.Companion.getType()
                )
                ).build(),
                new CompiledFragment.Builder(
                        "PassengerOffer_v2",
                        kotlin.collections.CollectionsKt.listOf("PassengerOffer_v2")
                ).selections(PassengerOfferFragmentSelections.INSTANCE.getFields()).build()
        };
        passengerFragment2 = kotlin.collections.CollectionsKt.listOf(passengerFragment3);
        passengerFragment = passengerFragment2;

        // The three Zone fragments below are built the same way from IdNameFields, but each is
        // stored in its own static field, one for each top-level zone field.
        CompiledSelection[] zoneFromFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(
                        StringScalarType.Companion.getType()
                )
                ).build(),
                new CompiledFragment.Builder(
                        "Zone",
                        kotlin.collections.CollectionsKt.listOf("Zone")
                ).selections(IdNameFields.instance.getIdNameSelections()).build()
        };
        zoneFromFragment2 = kotlin.collections.CollectionsKt.listOf(zoneFromFragment3);
        zoneFromFragment = zoneFromFragment2;

        CompiledSelection[] zoneToFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(
                        StringScalarType.Companion.getType()
                )
                ).build(),
                new CompiledFragment.Builder(
                        "Zone",
                        kotlin.collections.CollectionsKt.listOf("Zone")
                ).selections(IdNameFields.instance.getIdNameSelections()).build()
        };
        zoneToFragment2 = kotlin.collections.CollectionsKt.listOf(zoneToFragment3);
        zoneToFragment = zoneToFragment2;

        CompiledSelection[] zoneListFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(
                        StringScalarType.Companion.getType()
                )
                ).build(),
                new CompiledFragment.Builder(
                        "Zone",
                        kotlin.collections.CollectionsKt.listOf("Zone")
                ).selections(IdNameFields.instance.getIdNameSelections()).build()
        };
        zoneListFragment2 = kotlin.collections.CollectionsKt.listOf(zoneListFragment3);
        zoneListFragment = zoneListFragment2;

        CompiledSelection[] originalPriceFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(
                        StringScalarType.Companion.getType()
                )
                ).build(),
                new CompiledFragment.Builder(
                        "Price_v2",
                        kotlin.collections.CollectionsKt.listOf("Price_v2")
                ).selections(PriceAmount.instance.getSelections()).build()
        };
        originalPriceFragment2 = kotlin.collections.CollectionsKt.listOf(originalPriceFragment3);
        originalPriceFragment = originalPriceFragment2;

        // notice is nullable, so this Message sub-selection has nothing to select when a response
        // returns null for it.
        CompiledSelection[] noticeFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(
                        StringScalarType.Companion.getType()
                )
                ).build(),
                new CompiledFragment.Builder(
                        "Message",
                        kotlin.collections.CollectionsKt.listOf("Message")
                ).selections(TextBlockFields.INSTANCE.getTextBlockFields()).build()
        };
        noticeFragment2 = kotlin.collections.CollectionsKt.listOf(noticeFragment3);
        noticeFragment = noticeFragment2;

        // This array reads the static fragment fields, not the locals, so it must stay after all
        // of them are assigned or it would pass nulls. ticketTypeText and notice take their type
        // without CompiledNotNullType. totalPrice and originalPrice use getDefinition() while the zone fields
        // use type(); keep each call as it is when copying an entry.
        CompiledField[] ticketOfferFields3 = new CompiledField[]{
                new CompiledField.Builder(
                        "ticketType",
                        new CompiledNotNullType(
                                TicketType2.Companion.getType()
                        )
                ).build(),
                new CompiledField.Builder(
                        "ticketTypeText",
                        TextFragment.Companion.getType()
                ).selections(ticketTypeTextFragment).build(),
                new CompiledField.Builder(
                        "totalPrice",
                        new CompiledNotNullType(
                                PriceV2Type.Companion.getDefinition()
                        )
                ).selections(totalPriceFragment).build(),
                new CompiledField.Builder(
                        "passengers",
                        new CompiledNotNullType(
                                (new CompiledListType(new CompiledNotNullType(
                                        PassengerOfferType.Companion.getDefinition()
                                )))
                        )
                ).selections(passengerFragment).build(),
                new CompiledField.Builder(
                        "validAllZones",
                        new CompiledNotNullType(
                                BooleanType.Companion.getType()
                        )
                ).build(),
                new CompiledField.Builder(
                        "numberOfZones",
                        new CompiledNotNullType(
                                IntType.Companion.getType()
                        )
                ).build(),
                new CompiledField.Builder(
                        "zoneFrom",
                        new CompiledNotNullType(
                                ZoneType.Companion.getType()
                        )
                ).selections(zoneFromFragment).build(),
                new CompiledField.Builder(
                        "zoneTo",
                        new CompiledNotNullType(
                                ZoneType.Companion.getType()
                        )
                ).selections(zoneToFragment).build(),
                new CompiledField.Builder(
                        "zoneList",
                        new CompiledNotNullType(
                                (new CompiledListType(new CompiledNotNullType(
                                        ZoneType.Companion.getType()
                                )))
                        )
                ).selections(zoneListFragment).build(),
                new CompiledField.Builder(
                        "duration",
                        new CompiledNotNullType(
                                IntType.Companion.getType()
                        )
                ).build(),
                new CompiledField.Builder(
                        "isDiscounted",
                        new CompiledNotNullType(
                                BooleanType.Companion.getType()
                        )
                ).build(),
                new CompiledField.Builder(
                        "originalPrice",
                        new CompiledNotNullType(
                                PriceV2Type.Companion.getDefinition()
                        )
                ).selections(originalPriceFragment).build(),
                new CompiledField.Builder(
                        "notice",
                        MessageType.Companion.getType()
                ).selections(noticeFragment).build(),
                new CompiledField.Builder(
                        "tags",
                        new CompiledNotNullType(
                                (new CompiledListType(new CompiledNotNullType(
                                        StringScalarType.Companion.getType()
                                )))
                        )
                ).build()
        };
        // Wraps the fourteen entries into a List in array order; until the next assignment,
        // getTicketOfferFields would still return null.
        ticketOfferFields2 = kotlin.collections.CollectionsKt.listOf(ticketOfferFields3);

        ticketOfferFields = ticketOfferFields2;
    }
}
