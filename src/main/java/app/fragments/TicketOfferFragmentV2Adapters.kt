/*
 * Converts the JSON of a ticket offer to TicketOfferFragmentV2 values and back. TicketAdapter
 * reads the top-level object field by field. It hands each nested object to one of the small
 * wrapper adapters here, first wrapping that adapter with obj(true) so the object is buffered.
 * Each wrapper reads __typename, rewinds the buffered reader and lets a shared fragment adapter
 * parse the same object again, then pairs the typename with the parsed fragment. Writing mirrors
 * this: a wrapper emits __typename, then lets the fragment adapter add its fields into the same
 * object.
 */
package app.fragments

import no.calvadex.lib.api.operations.type.TicketType2
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Response adapters for the ticket offer fragment and its nested objects.
 */
object TicketOfferFragmentV2Adapters {
    /**
     * Reads the notice object as a typename plus a StyledText fragment; TicketAdapter reaches it
     * through obj(true).nullable(), so a JSON null notice never gets here.
     */
    object NoticeAdapter : com.apollographql.apollo.api.Adapter<TicketOfferFragmentV2.Notice> {
        /**
         * Only __typename is matched in the first pass; the fragment adapter sees the object's
         * keys again after the rewind.
         */
        val fieldNames: List<String> = listOf("__typename")

        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TicketOfferFragmentV2.Notice {
            var typenameValue: String? = null
            // selectName gives the position of the next name in fieldNames; since only position 0
            // has a branch, any other result ends the loop.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object from its start
            reader.rewind()
            // The rewind depends on the reader having been buffered by obj(true) in TicketAdapter;
            // the StyledText adapter then reads the object from its first key.
            val fragment = StyledTextAdapters.StyledTextAdapter.fromJson(reader, customScalarAdapters)

            // The typename is checked only after the fragment parse, so an object lacking
            // __typename still goes through the StyledText adapter before missingField throws with
            // the field name.
            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return TicketOfferFragmentV2.Notice(typenameValue, fragment)
        }

        /**
         * Opens and closes no object itself: the obj(true) wrapper in TicketAdapter writes the
         * braces, and the fragment adapter appends its fields after __typename inside them.
         */
        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: TicketOfferFragmentV2.Notice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            StyledTextAdapters.StyledTextAdapter.toJson(writer, customScalarAdapters, value.messageFragment)
        }
    }

    /**
     * Same typename-then-rewind reading as NoticeAdapter, here over a PriceFragmentV2 price;
     * unlike notice, TicketAdapter treats this field as required.
     */
    object OriginalPriceAdapter : com.apollographql.apollo.api.Adapter<TicketOfferFragmentV2.OriginalPrice> {
        val fieldNames: List<String> = listOf("__typename")

        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TicketOfferFragmentV2.OriginalPrice {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val fragment = PriceFragmentV2Adapters.PriceAdapter.fromJson(reader, customScalarAdapters)

            // missingField does not return, so the constructor below is reached only with a
            // typename read from the JSON.
            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return TicketOfferFragmentV2.OriginalPrice(typenameValue, fragment)
        }

        /**
         * The original price is written as __typename followed by the price fragment's own fields,
         * the same object layout that fromJson reads back.
         */
        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: TicketOfferFragmentV2.OriginalPrice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PriceFragmentV2Adapters.PriceAdapter.toJson(writer, customScalarAdapters, value.priceFragmentV2)
        }
    }

    /**
     * Builds one element of passengers; TicketAdapter calls it once per array entry through
     * obj(true).list(), so each passenger object is buffered and rewound on its own.
     */
    object PassengerAdapter : com.apollographql.apollo.api.Adapter<TicketOfferFragmentV2.Passenger> {
        val fieldNames: List<String> = listOf("__typename")

        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TicketOfferFragmentV2.Passenger {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val fragment = PassengerTypeAdapters.PassengerTypeAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return TicketOfferFragmentV2.Passenger(typenameValue, fragment)
        }

        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: TicketOfferFragmentV2.Passenger) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PassengerTypeAdapters.PassengerTypeAdapter.toJson(writer, customScalarAdapters, value.passengerOfferFragment)
        }
    }

    /**
     * Reads and writes the top-level ticket offer object itself, with no typename pass; its nested
     * objects go through the wrapper adapters in this object.
     */
    object TicketAdapter : com.apollographql.apollo.api.Adapter<TicketOfferFragmentV2> {
        /**
         * The branch numbers in fromJson are positions in this list, so reordering or inserting a
         * name means renumbering the when branches; for example "tags" sits at position 13 and is
         * read by branch 13.
         */
        val fieldNames: List<String> = listOf(
            "ticketType",
            "ticketTypeText",
            "totalPrice",
            "passengers",
            "validAllZones",
            "numberOfZones",
            "zoneFrom",
            "zoneTo",
            "zoneList",
            "duration",
            "isDiscounted",
            "originalPrice",
            "notice",
            "tags"
        )

        /**
         * Fields may arrive in any order because each one lands in its own local by its position
         * in fieldNames; the locals start as null so the checks after the loop can tell which
         * required fields never arrived.
         */
        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TicketOfferFragmentV2 {
            var ticketType: TicketType2? = null
            var ticketTypeText: TicketOfferFragmentV2.TicketTypeText? = null
            var totalPrice: TicketOfferFragmentV2.TotalPrice? = null
            var passengers: List<TicketOfferFragmentV2.Passenger>? = null
            var validAllZones: Boolean? = null
            var numberOfZones: Int? = null
            var zoneFrom: TicketOfferFragmentV2.ZoneFrom? = null
            var zoneTo: TicketOfferFragmentV2.ZoneTo? = null
            var zoneList: List<TicketOfferFragmentV2.ZoneList>? = null
            var duration: Int? = null
            var isDiscounted: Boolean? = null
            var originalPrice: TicketOfferFragmentV2.OriginalPrice? = null
            var notice: TicketOfferFragmentV2.Notice? = null
            var tags: List<String>? = null

            // Runs until selectName returns a value with no branch; a name that appears twice is
            // read twice and the later value wins.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> ticketType = app.api.adapters.ChannelAdapter.fromJson(reader, customScalarAdapters)
                    // ticketTypeText goes through nullable(), so a JSON null yields null; with no
                    // missingField check below, an absent key also leaves it null.
                    1 -> ticketTypeText = (TicketTypeTextAdapter.obj(true)).nullable().fromJson(reader, customScalarAdapters)
                    2 -> totalPrice = TotalPriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // passengers is a list of separately buffered Passenger objects; an empty
                    // array gives an empty list, which passes the null check below.
                    3 -> passengers = (PassengerAdapter.obj(true)).list().fromJson(reader, customScalarAdapters)
                    4 -> validAllZones = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> numberOfZones = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> zoneFrom = ZoneFromAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    7 -> zoneTo = ZoneToAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // Each zoneList entry is parsed by ZoneListItemAdapter into a ZoneList value;
                    // as with passengers, an empty array is accepted.
                    8 -> zoneList = (ZoneListItemAdapter.obj(true)).list().fromJson(reader, customScalarAdapters)
                    9 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
                    10 -> isDiscounted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    11 -> originalPrice = OriginalPriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // notice is the other field read through nullable() and left out of the
                    // required checks, so a null notice and an absent notice both end as null.
                    12 -> notice = (NoticeAdapter.obj(true)).nullable().fromJson(reader, customScalarAdapters)
                    // tags holds plain strings, so the list needs no obj wrapping or typename
                    // pass.
                    13 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Every field except ticketTypeText and notice is required: missingField throws on the
            // first one still null, naming that field, so later checks are not reached.
            if (ticketType == null) missingField(reader, "ticketType")
            if (totalPrice == null) missingField(reader, "totalPrice")
            if (passengers == null) missingField(reader, "passengers")
            if (validAllZones == null) missingField(reader, "validAllZones")
            if (numberOfZones == null) missingField(reader, "numberOfZones")
            if (zoneFrom == null) missingField(reader, "zoneFrom")
            if (zoneTo == null) missingField(reader, "zoneTo")
            if (zoneList == null) missingField(reader, "zoneList")
            if (duration == null) missingField(reader, "duration")
            if (isDiscounted == null) missingField(reader, "isDiscounted")
            if (originalPrice == null) missingField(reader, "originalPrice")
            if (tags == null) missingField(reader, "tags")

            // Every required local has passed its null check by now, so only ticketTypeText and
            // notice can be null in the result.
            return TicketOfferFragmentV2(
                ticketType = ticketType,
                ticketTypeText = ticketTypeText,
                totalPrice = totalPrice,
                passengers = passengers,
                validAllZones = validAllZones,
                numberOfZones = numberOfZones,
                zoneFrom = zoneFrom,
                zoneTo = zoneTo,
                zoneList = zoneList,
                duration = duration,
                isDiscounted = isDiscounted,
                originalPrice = originalPrice,
                notice = notice,
                tags = tags
            )
        }

        /**
         * Writes all fourteen keys in fieldNames order, writing ticketTypeText and notice as JSON
         * null rather than omitting them; this method opens no object itself, so the caller must
         * have begun one.
         */
        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: TicketOfferFragmentV2) {
            writer.name("ticketType")
            app.api.adapters.ChannelAdapter.toJson(writer, customScalarAdapters, value.ticketType)
            writer.name("ticketTypeText")
            (TicketTypeTextAdapter.obj(true)).nullable().toJson(writer, customScalarAdapters, value.ticketTypeText)
            writer.name("totalPrice")
            // Each nested object is written through the same obj(true) wrapper used for reading,
            // which supplies the braces the wrapper adapters leave out.
            TotalPriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.totalPrice)
            writer.name("passengers")
            (PassengerAdapter.obj(true)).list().toJson(writer, customScalarAdapters, value.passengers)
            writer.name("validAllZones")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.validAllZones)
            writer.name("numberOfZones")
            IntAdapter.toJson(writer, customScalarAdapters, value.numberOfZones)
            writer.name("zoneFrom")
            ZoneFromAdapter.obj(true).toJson(writer, customScalarAdapters, value.zoneFrom)
            writer.name("zoneTo")
            ZoneToAdapter.obj(true).toJson(writer, customScalarAdapters, value.zoneTo)
            writer.name("zoneList")
            (ZoneListItemAdapter.obj(true)).list().toJson(writer, customScalarAdapters, value.zoneList)
            writer.name("duration")
            IntAdapter.toJson(writer, customScalarAdapters, value.duration)
            writer.name("isDiscounted")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isDiscounted)
            writer.name("originalPrice")
            OriginalPriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.originalPrice)
            writer.name("notice")
            (NoticeAdapter.obj(true)).nullable().toJson(writer, customScalarAdapters, value.notice)
            writer.name("tags")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
        }
    }

    /**
     * Wraps a LocalizedText fragment; read into ticketTypeText, the one text field the
     * ticket may lack.
     */
    object TicketTypeTextAdapter : com.apollographql.apollo.api.Adapter<TicketOfferFragmentV2.TicketTypeText> {
        val fieldNames: List<String> = listOf("__typename")

        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TicketOfferFragmentV2.TicketTypeText {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            // The LocalizedText fragment is parsed from the rewound object and kept as
            // textFragment beside the typename.
            val fragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return TicketOfferFragmentV2.TicketTypeText(typenameValue, fragment)
        }

        /**
         * Writing mirrors fromJson: __typename first, then the LocalizedText fields in the same
         * object.
         */
        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: TicketOfferFragmentV2.TicketTypeText) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }

    /**
     * Same shape as OriginalPriceAdapter, also reading a PriceFragmentV2 price, but it yields the
     * distinct TotalPrice type that the totalPrice field holds.
     */
    object TotalPriceAdapter : com.apollographql.apollo.api.Adapter<TicketOfferFragmentV2.TotalPrice> {
        val fieldNames: List<String> = listOf("__typename")

        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TicketOfferFragmentV2.TotalPrice {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Relies on the buffering that obj(true) sets up in TicketAdapter; the price fragment
            // then reads the object from its first key.
            reader.rewind()
            val fragment = PriceFragmentV2Adapters.PriceAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return TicketOfferFragmentV2.TotalPrice(typenameValue, fragment)
        }

        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: TicketOfferFragmentV2.TotalPrice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PriceFragmentV2Adapters.PriceAdapter.toJson(writer, customScalarAdapters, value.priceFragmentV2)
        }
    }

    /**
     * Reads the starting zone as a typename plus an IdName fragment; ZoneToAdapter and
     * ZoneListItemAdapter do the same work and differ only in the type they return.
     */
    object ZoneFromAdapter : com.apollographql.apollo.api.Adapter<TicketOfferFragmentV2.ZoneFrom> {
        val fieldNames: List<String> = listOf("__typename")

        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TicketOfferFragmentV2.ZoneFrom {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val fragment = IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return TicketOfferFragmentV2.ZoneFrom(typenameValue, fragment)
        }

        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: TicketOfferFragmentV2.ZoneFrom) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The zone's IdName fields are written after __typename into the object that the
            // obj(true) wrapper opened.
            IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
        }
    }

    /**
     * Parses one zoneList entry; it is called once per array element, and obj(true) buffers each
     * element separately so its rewind stays within that element.
     */
    object ZoneListItemAdapter : com.apollographql.apollo.api.Adapter<TicketOfferFragmentV2.ZoneList> {
        val fieldNames: List<String> = listOf("__typename")

        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TicketOfferFragmentV2.ZoneList {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val fragment = IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return TicketOfferFragmentV2.ZoneList(typenameValue, fragment)
        }

        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: TicketOfferFragmentV2.ZoneList) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
        }
    }

    /**
     * Reads the end zone into ZoneTo, using the same IdName parse as the other zone adapters.
     */
    object ZoneToAdapter : com.apollographql.apollo.api.Adapter<TicketOfferFragmentV2.ZoneTo> {
        val fieldNames: List<String> = listOf("__typename")

        override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TicketOfferFragmentV2.ZoneTo {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val fragment = IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)

            // A missing __typename fails here only after the IdName fragment has already been
            // parsed from the rewound object.
            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return TicketOfferFragmentV2.ZoneTo(typenameValue, fragment)
        }

        /**
         * Writes __typename and then the IdName fields, the layout that ZoneToAdapter.fromJson
         * reads back.
         */
        override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: TicketOfferFragmentV2.ZoneTo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
        }
    }
}
