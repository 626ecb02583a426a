package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;

import no.calvadex.lib.api.operations.type.PassengerType3;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import no.calvadex.lib.api.operations.type.TicketType2;
import no.calvadex.lib.api.operations.type.ZoneDetailFragment;
import no.calvadex.lib.api.operations.type.IntType;

/**
 * Selection list for a passenger type offer. TranslationFields and ZoneCountFields must initialize
 * without leading back to this class, or their lists would arrive here as null.
 */
public final class PassengerTypeFields {
    @k9.NotNull
    public static final PassengerTypeFields instance;
    /**
     * Declared ahead of the constructor, unlike the other fragments. Declaration order has no
     * effect because every field is assigned in the static block below.
     */
    @k9.NotNull
    private static final List<H_2> ticketTypeTextFragment;

    private PassengerTypeFields() {
    }

    @k9.NotNull
    private static final List<H_2> passengerTypeTextFragment;
    @k9.NotNull
    private static final List<H_2> originalPassengerTypeTextFragment;
    @k9.NotNull
    private static final List<H_2> zoneDetailsFragment;
    @k9.NotNull
    private static final List<H_2> passengerTypeFields;

    @k9.NotNull
    public final List<H_2> getPassengerTypeFields() {
        return passengerTypeFields;
    }

    static {
        List<H_2> ticketTypeTextFragment2;
        List<H_2> passengerTypeTextFragment2;
        List<H_2> originalPassengerTypeTextFragment2;
        List<H_2> zoneDetailsFragment2;
        List<H_2> passengerTypeFields2;

        // instance exists before the lists. During a circular initialization, its getter would
        // still return null.
        instance = new PassengerTypeFields();

        // The "Text" fragments for ticketTypeText, passengerTypeText and originalPassengerTypeText
        // have identical content but are separate lists. A change to one must be repeated in the
        // others to keep them alike.
        H_2[] ticketTypeTextFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(StringScalarType.Companion.getType())
                ).c(),
                new C_2.a_2(
                        "Text", kotlin.collections.F_2.l(
                        "Text")
                ).g(TranslationFields.INSTANCE.getTranslationFields()).a()
        };
        ticketTypeTextFragment2 = kotlin.collections.F_2.Q(ticketTypeTextFragment3);
        ticketTypeTextFragment = ticketTypeTextFragment2;

        H_2[] passengerTypeTextFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(StringScalarType.Companion.getType())
                ).c(),
                new C_2.a_2(
                        "Text", kotlin.collections.F_2.l(
                        "Text")
                ).g(TranslationFields.INSTANCE.getTranslationFields()).a()
        };
        passengerTypeTextFragment2 = kotlin.collections.F_2.Q(passengerTypeTextFragment3);
        passengerTypeTextFragment = passengerTypeTextFragment2;

        H_2[] originalPassengerTypeTextFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(StringScalarType.Companion.getType())
                ).c(),
                new C_2.a_2(
                        "Text",
                        kotlin.collections.F_2.l("Text")
                ).g(TranslationFields.INSTANCE.getTranslationFields()).a()
        };
        originalPassengerTypeTextFragment2 = kotlin.collections.F_2.Q(originalPassengerTypeTextFragment3);
        originalPassengerTypeTextFragment = originalPassengerTypeTextFragment2;

        // zoneDetails selects the "ZoneDetail" type through ZoneCountFields.
        H_2[] zoneDetailsFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename",
                        D_2.b(StringScalarType.Companion.getType())
                ).c(),
                new C_2.a_2(
                        "ZoneDetail",
                        kotlin.collections.F_2.l("ZoneDetail")
                ).g(ZoneCountFields.INSTANCE.getZoneCountFields()).a()
        };
        zoneDetailsFragment2 = kotlin.collections.F_2.Q(zoneDetailsFragment3);
        zoneDetailsFragment = zoneDetailsFragment2;

        // passengerType is wrapped in D_2.b but originalPassengerType is not, and the three text
        // fields take their TextFragment type bare. This array reads the static fragment fields,
        // so it must stay after they are assigned.
        B_2[] passengerTypeFields3 = new B_2[]{
                new B_2.a_2(
                        "ticketType",
                        D_2.b(TicketType2.Companion.getType())
                ).c(),
                new B_2.a_2(
                        "ticketTypeText",
                        TextFragment.Companion.getType()
                ).g(ticketTypeTextFragment).c(),
                new B_2.a_2(
                        "passengerType",
                        D_2.b(
                                PassengerType3.Companion.getEnumType()
                        )
                ).c(),
                new B_2.a_2(
                        "passengerTypeText",
                        TextFragment.Companion.getType()
                ).g(passengerTypeTextFragment).c(),
                new B_2.a_2(
                        "originalPassengerType", PassengerType3.Companion.getEnumType()
                ).c(),
                new B_2.a_2(
                        "originalPassengerTypeText",
                        TextFragment.Companion.getType()
                ).g(originalPassengerTypeTextFragment).c(),
                new B_2.a_2(
                        "maxNumberOfPassengers",
                        D_2.b(IntType.Companion.getType())
                ).c(),
                new B_2.a_2(
                        "zoneDetails",
                        D_2.b((D_2.a(D_2.b(
                                ZoneDetailFragment.Companion.getType()
                        ))))
                ).g(zoneDetailsFragment).c()
        };
        passengerTypeFields2 = kotlin.collections.F_2.Q(passengerTypeFields3);
        passengerTypeFields = passengerTypeFields2;
    }
}
