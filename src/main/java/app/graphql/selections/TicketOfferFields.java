package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;

import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.MessageType;
import no.calvadex.lib.api.operations.type.PassengerOfferType;
import no.calvadex.lib.api.operations.type.PriceV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import no.calvadex.lib.api.operations.type.TicketType2;
import no.calvadex.lib.api.operations.type.ZoneType;

/**
 * Selection list for a ticket offer, built once from eight nested fragments. TranslationFields,
 * PriceAmount, PassengerSelections2, IdNameFields and TextBlockFields must finish their own static
 * initialization without leading back here. Otherwise their getters would hand this class null
 * lists.
 */
public final class TicketOfferFields {
    @k9.NotNull
    public static final TicketOfferFields instance;

    private TicketOfferFields() {
    }

    @k9.NotNull
    private static final List<H_2> ticketTypeTextFragment;
    @k9.NotNull
    private static final List<H_2> totalPriceFragment;
    @k9.NotNull
    private static final List<H_2> passengerFragment;
    @k9.NotNull
    private static final List<H_2> zoneFromFragment;
    @k9.NotNull
    private static final List<H_2> zoneToFragment;
    @k9.NotNull
    private static final List<H_2> zoneListFragment;
    @k9.NotNull
    private static final List<H_2> originalPriceFragment;
    @k9.NotNull
    private static final List<H_2> noticeFragment;


    @k9.NotNull
    private static final List<H_2> ticketOfferFields;

    @k9.NotNull
    public final List<H_2> getTicketOfferFields() {
        return ticketOfferFields;
    }

    static {

        List<H_2> ticketTypeTextFragment2;
        List<H_2> totalPriceFragment2;
        List<H_2> passengerFragment2;
        List<H_2> zoneFromFragment2;
        List<H_2> zoneToFragment2;
        List<H_2> zoneListFragment2;
        List<H_2> originalPriceFragment2;
        List<H_2> noticeFragment2;

        List<H_2> ticketOfferFields2;

        // instance is assigned before the lists. During a circular initialization,
        // getTicketOfferFields on it would still return null.
        instance = new TicketOfferFields();

        // ticketTypeText selects the "Text" type through TranslationFields. "__typename" is listed
        // ahead of the typed entry, as in every fragment in this file.
        H_2[] ticketTypeTextFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(
                        StringScalarType.Companion.getType()
                )
                ).c(),
                new C_2.a_2(
                        "Text",
                        kotlin.collections.F_2.l("Text")
                ).g(TranslationFields.INSTANCE.getTranslationFields()).a()
        };
        ticketTypeTextFragment2 = kotlin.collections.F_2.Q(ticketTypeTextFragment3);
        ticketTypeTextFragment = ticketTypeTextFragment2;

        // totalPrice and originalPrice each get their own "Price_v2" fragment over PriceAmount.
        // The two have identical content, so editing one leaves the other unchanged.
        H_2[] totalPriceFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(
                        StringScalarType.Companion.getType()
                )
                ).c(),
                new C_2.a_2(
                        "Price_v2",
                        kotlin.collections.F_2.l("Price_v2")
                ).g(PriceAmount.instance.getSelections()).a()
        };
        totalPriceFragment2 = kotlin.collections.F_2.Q(totalPriceFragment3);
        totalPriceFragment = totalPriceFragment2;

        H_2[] passengerFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(
                        StringScalarType.Companion.getType()
                )
                ).c(),
                new C_2.a_2(
                        "PassengerOffer_v2",
                        kotlin.collections.F_2.l("PassengerOffer_v2")
                ).g(PassengerSelections2.INSTANCE.getFields()).a()
        };
        passengerFragment2 = kotlin.collections.F_2.Q(passengerFragment3);
        passengerFragment = passengerFragment2;

        // zoneFrom, zoneTo and zoneList each get a separate "Zone" fragment drawing on
        // IdNameFields. A change to the zone selection has to be made in all three to keep them
        // alike.
        H_2[] zoneFromFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(
                        StringScalarType.Companion.getType()
                )
                ).c(),
                new C_2.a_2(
                        "Zone",
                        kotlin.collections.F_2.l("Zone")
                ).g(IdNameFields.instance.getIdNameSelections()).a()
        };
        zoneFromFragment2 = kotlin.collections.F_2.Q(zoneFromFragment3);
        zoneFromFragment = zoneFromFragment2;

        H_2[] zoneToFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(
                        StringScalarType.Companion.getType()
                )
                ).c(),
                new C_2.a_2(
                        "Zone",
                        kotlin.collections.F_2.l("Zone")
                ).g(IdNameFields.instance.getIdNameSelections()).a()
        };
        zoneToFragment2 = kotlin.collections.F_2.Q(zoneToFragment3);
        zoneToFragment = zoneToFragment2;

        H_2[] zoneListFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(
                        StringScalarType.Companion.getType()
                )
                ).c(),
                new C_2.a_2(
                        "Zone",
                        kotlin.collections.F_2.l("Zone")
                ).g(IdNameFields.instance.getIdNameSelections()).a()
        };
        zoneListFragment2 = kotlin.collections.F_2.Q(zoneListFragment3);
        zoneListFragment = zoneListFragment2;

        H_2[] originalPriceFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(
                        StringScalarType.Companion.getType()
                )
                ).c(),
                new C_2.a_2(
                        "Price_v2",
                        kotlin.collections.F_2.l("Price_v2")
                ).g(PriceAmount.instance.getSelections()).a()
        };
        originalPriceFragment2 = kotlin.collections.F_2.Q(originalPriceFragment3);
        originalPriceFragment = originalPriceFragment2;

        // notice selects the "Message" type through TextBlockFields.
        H_2[] noticeFragment3 = new H_2[]{
                new B_2.a_2(
                        "__typename", D_2.b(
                        StringScalarType.Companion.getType()
                )
                ).c(),
                new C_2.a_2(
                        "Message",
                        kotlin.collections.F_2.l("Message")
                ).g(TextBlockFields.INSTANCE.getTextBlockFields()).a()
        };
        noticeFragment2 = kotlin.collections.F_2.Q(noticeFragment3);
        noticeFragment = noticeFragment2;

        // This array reads the static fragment fields, not the locals, so it must stay after all
        // of them are assigned or it would pass nulls. ticketTypeText and notice take their type
        // without D_2.b. totalPrice and originalPrice use getDefinition() while the zone fields
        // use type(); keep each call as it is when copying an entry.
        B_2[] ticketOfferFields3 = new B_2[]{
                new B_2.a_2(
                        "ticketType",
                        D_2.b(
                                TicketType2.Companion.getType()
                        )
                ).c(),
                new B_2.a_2(
                        "ticketTypeText",
                        TextFragment.Companion.getType()
                ).g(ticketTypeTextFragment).c(),
                new B_2.a_2(
                        "totalPrice",
                        D_2.b(
                                PriceV2Type.Companion.getDefinition()
                        )
                ).g(totalPriceFragment).c(),
                new B_2.a_2(
                        "passengers",
                        D_2.b(
                                (D_2.a(D_2.b(
                                        PassengerOfferType.Companion.getType()
                                )))
                        )
                ).g(passengerFragment).c(),
                new B_2.a_2(
                        "validAllZones",
                        D_2.b(
                                BooleanType.Companion.getType()
                        )
                ).c(),
                new B_2.a_2(
                        "numberOfZones",
                        D_2.b(
                                IntType.Companion.getType()
                        )
                ).c(),
                new B_2.a_2(
                        "zoneFrom",
                        D_2.b(
                                ZoneType.Companion.type()
                        )
                ).g(zoneFromFragment).c(),
                new B_2.a_2(
                        "zoneTo",
                        D_2.b(
                                ZoneType.Companion.type()
                        )
                ).g(zoneToFragment).c(),
                new B_2.a_2(
                        "zoneList",
                        D_2.b(
                                (D_2.a(D_2.b(
                                        ZoneType.Companion.type()
                                )))
                        )
                ).g(zoneListFragment).c(),
                new B_2.a_2(
                        "duration",
                        D_2.b(
                                IntType.Companion.getType()
                        )
                ).c(),
                new B_2.a_2(
                        "isDiscounted",
                        D_2.b(
                                BooleanType.Companion.getType()
                        )
                ).c(),
                new B_2.a_2(
                        "originalPrice",
                        D_2.b(
                                PriceV2Type.Companion.getDefinition()
                        )
                ).g(originalPriceFragment).c(),
                new B_2.a_2(
                        "notice",
                        MessageType.Companion.getType()
                ).g(noticeFragment).c(),
                new B_2.a_2(
                        "tags",
                        D_2.b(
                                (D_2.a(D_2.b(
                                        StringScalarType.Companion.getType()
                                )))
                        )
                ).c()
        };
        ticketOfferFields2 = kotlin.collections.F_2.Q(ticketOfferFields3);

        ticketOfferFields = ticketOfferFields2;
    }
}
