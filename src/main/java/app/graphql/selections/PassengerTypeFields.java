/*
 * Builds the selection set for a passenger-type entry: ticket and passenger type enums, their
 * readable texts, an original passenger type, a maximum passenger count and a list of zone
 * details. Each text field and each zone-detail element gets a sub-selection of __typename plus an
 * inline fragment. Those fragments take their fields from TranslationFields or ZoneCountFields
 * while the static block runs. The block fills the four fragment fields first, then builds the
 * top-level array that reads them; only that top-level list is handed out, through
 * getPassengerTypeFields on instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import no.calvadex.lib.api.operations.type.PassengerType3;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import no.calvadex.lib.api.operations.type.TicketType2;
import no.calvadex.lib.api.operations.type.ZoneDetailFragment;
import no.calvadex.lib.api.operations.type.IntType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PassengerTypeFields {
    /**
     * Singleton handle; the private constructor keeps it the only instance, and it holds no
     * per-instance state.
     */
    @org.jetbrains.annotations.NotNull
    public static final PassengerTypeFields instance;
    /**
     * Sub-selection for ticketTypeText: __typename plus a Text fragment with the translation
     * fields. The same shape is built again, as separate lists, for passengerTypeText and
     * originalPassengerTypeText.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> ticketTypeTextFragment;

    private PassengerTypeFields() {
    }

    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> passengerTypeTextFragment;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> originalPassengerTypeTextFragment;
    /**
     * Sub-selection applied to each zoneDetails element: __typename plus a ZoneDetail fragment
     * with the zone-count fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> zoneDetailsFragment;
    /**
     * Top-level selection of eight fields, the only list that leaves this class.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> passengerTypeFields;

    /**
     * Returns the prebuilt list. Reaching instance from outside runs the static block first, so a
     * caller sees it filled unless a chain of class initializers leads back here before the block
     * ends.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getPassengerTypeFields() {
        return passengerTypeFields;
    }

    static {
        List<CompiledSelection> ticketTypeTextFragment2;
        List<CompiledSelection> passengerTypeTextFragment2;
        List<CompiledSelection> originalPassengerTypeTextFragment2;
        List<CompiledSelection> zoneDetailsFragment2;
        List<CompiledSelection> passengerTypeFields2;

        // instance is assigned before any fragment is built, so it is non-null even while the rest
        // of the block is still running.
        instance = new PassengerTypeFields();

        // TranslationFields.INSTANCE is read here and in the next two fragments; only the first
        // read can start that class's initialization, so its list must be ready by then.
        CompiledSelection[] ticketTypeTextFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(StringScalarType.Companion.getType())
                ).build(),
                new CompiledFragment.Builder(
                        "Text", kotlin.collections.CollectionsKt.listOf(
                        "Text")
                ).selections(TranslationFields.INSTANCE.getTranslationFields()).build()
        };
        ticketTypeTextFragment2 = kotlin.collections.CollectionsKt.listOf(ticketTypeTextFragment3);
        ticketTypeTextFragment = ticketTypeTextFragment2;

        CompiledSelection[] passengerTypeTextFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(StringScalarType.Companion.getType())
                ).build(),
                new CompiledFragment.Builder(
                        "Text", kotlin.collections.CollectionsKt.listOf(
                        "Text")
                ).selections(TranslationFields.INSTANCE.getTranslationFields()).build()
        };
        passengerTypeTextFragment2 = kotlin.collections.CollectionsKt.listOf(passengerTypeTextFragment3);
        passengerTypeTextFragment = passengerTypeTextFragment2;

        CompiledSelection[] originalPassengerTypeTextFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename", new CompiledNotNullType(StringScalarType.Companion.getType())
                ).build(),
                new CompiledFragment.Builder(
                        "Text",
                        kotlin.collections.CollectionsKt.listOf("Text")
                ).selections(TranslationFields.INSTANCE.getTranslationFields()).build()
        };
        originalPassengerTypeTextFragment2 = kotlin.collections.CollectionsKt.listOf(originalPassengerTypeTextFragment3);
        originalPassengerTypeTextFragment = originalPassengerTypeTextFragment2;

        // The ZoneDetail fragment takes its fields from ZoneCountFields, whose initializer runs
        // here if it has not yet run.
        CompiledSelection[] zoneDetailsFragment3 = new CompiledSelection[]{
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(StringScalarType.Companion.getType())
                ).build(),
                new CompiledFragment.Builder(
                        "ZoneDetail",
                        kotlin.collections.CollectionsKt.listOf("ZoneDetail")
                ).selections(ZoneCountFields.INSTANCE.getZoneCountFields()).build()
        };
        zoneDetailsFragment2 = kotlin.collections.CollectionsKt.listOf(zoneDetailsFragment3);
        zoneDetailsFragment = zoneDetailsFragment2;

        // passengerType is wrapped in CompiledNotNullType but originalPassengerType is not, and the three text
        // fields take their TextFragment type bare. This array reads the static fragment fields,
        // so it must stay after they are assigned.
        CompiledField[] passengerTypeFields3 = new CompiledField[]{
                new CompiledField.Builder(
                        "ticketType",
                        new CompiledNotNullType(TicketType2.Companion.getType())
                ).build(),
                new CompiledField.Builder(
                        "ticketTypeText",
                        TextFragment.Companion.getType()
                ).selections(ticketTypeTextFragment).build(),
                new CompiledField.Builder(
                        "passengerType",
                        new CompiledNotNullType(
                                PassengerType3.Companion.getEnumType()
                        )
                ).build(),
                new CompiledField.Builder(
                        "passengerTypeText",
                        TextFragment.Companion.getType()
                ).selections(passengerTypeTextFragment).build(),
                new CompiledField.Builder(
                        "originalPassengerType", PassengerType3.Companion.getEnumType()
                ).build(),
                new CompiledField.Builder(
                        "originalPassengerTypeText",
                        TextFragment.Companion.getType()
                ).selections(originalPassengerTypeTextFragment).build(),
                new CompiledField.Builder(
                        "maxNumberOfPassengers",
                        new CompiledNotNullType(IntType.Companion.getType())
                ).build(),
                new CompiledField.Builder(
                        "zoneDetails",
                        new CompiledNotNullType((new CompiledListType(new CompiledNotNullType(
                                ZoneDetailFragment.Companion.getType()
                        ))))
                ).selections(zoneDetailsFragment).build()
        };
        // Wraps the eight entries into the list, keeping array order: ticketType, ticketTypeText,
        // passengerType, passengerTypeText, originalPassengerType, originalPassengerTypeText,
        // maxNumberOfPassengers, zoneDetails.
        passengerTypeFields2 = kotlin.collections.CollectionsKt.listOf(passengerTypeFields3);
        passengerTypeFields = passengerTypeFields2;
    }
}
