package app.fragments

import no.calvadex.lib.api.operations.type.TicketType

/**
 * Response adapters for the ticket offer fragment and its nested objects.
 */
object TicketAdapters {
    /**
     * Adapter for a notice: a "__typename" wrapper around a StyledText fragment read from the same
     * JSON object.
     */
    object NoticeAdapter : com.apollographql.apollo.api.a_2<TicketOfferFragmentV2.Notice> {
        val fieldNames: List<String> = listOf("__typename")

        /**
         * The loop only picks up "__typename". Any index other than 0 ends it, leaving the rest of
         * the object to the fragment adapter.
         */
        override fun a(reader: JsonIo.JsonReader, customScalarAdapters: com.apollographql.apollo.api.K_2): TicketOfferFragmentV2.Notice {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = com.apollographql.apollo.api.b_2.a.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object from its start
            reader.rewind()
            // The fragment is read across the whole object after the rewind, so it also sees
            // "__typename" and any fields the loop above stopped at.
            val fragment = StyledTextAdapters.StyledTextAdapter.a(reader, customScalarAdapters)

            // This check comes after the fragment read, so the fragment is parsed even when
            // "__typename" is absent.
            if (typenameValue == null) {
                com.apollographql.apollo.api.g_2.d(reader, "__typename")
            }
            return TicketOfferFragmentV2.Notice(typenameValue, fragment)
        }

        /**
         * Writes "__typename" first, then lets the fragment adapter add its fields to the same
         * object. The read side expects those fields to sit alongside "__typename".
         */
        override fun b(writer: JsonIo.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.K_2, value: TicketOfferFragmentV2.Notice) {
            writer.name("__typename")
            com.apollographql.apollo.api.b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            StyledTextAdapters.StyledTextAdapter.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Same shape as TotalPriceAdapter; both wrap a Price fragment.
     */
    object OriginalPriceAdapter : com.apollographql.apollo.api.a_2<TicketOfferFragmentV2.OriginalPrice> {
        val fieldNames: List<String> = listOf("__typename")

        override fun a(reader: JsonIo.JsonReader, customScalarAdapters: com.apollographql.apollo.api.K_2): TicketOfferFragmentV2.OriginalPrice {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = com.apollographql.apollo.api.b_2.a.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Same rewind as in NoticeAdapter: the Price fragment must start reading at the
            // beginning of the object.
            reader.rewind()
            val fragment = PriceAdapters.PriceAdapter.a(reader, customScalarAdapters)

            if (typenameValue == null) {
                com.apollographql.apollo.api.g_2.d(reader, "__typename")
            }
            return TicketOfferFragmentV2.OriginalPrice(typenameValue, fragment)
        }

        override fun b(writer: JsonIo.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.K_2, value: TicketOfferFragmentV2.OriginalPrice) {
            writer.name("__typename")
            com.apollographql.apollo.api.b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            PriceAdapters.PriceAdapter.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Adapter for one entry of the "passengers" list, wrapping a PassengerType fragment.
     */
    object PassengerAdapter : com.apollographql.apollo.api.a_2<TicketOfferFragmentV2.Passenger> {
        val fieldNames: List<String> = listOf("__typename")

        override fun a(reader: JsonIo.JsonReader, customScalarAdapters: com.apollographql.apollo.api.K_2): TicketOfferFragmentV2.Passenger {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = com.apollographql.apollo.api.b_2.a.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so PassengerTypeAdapter reads the object from its first key.
            reader.rewind()
            val fragment = PassengerTypeAdapters.PassengerTypeAdapter.a(reader, customScalarAdapters)

            if (typenameValue == null) {
                com.apollographql.apollo.api.g_2.d(reader, "__typename")
            }
            return TicketOfferFragmentV2.Passenger(typenameValue, fragment)
        }

        override fun b(writer: JsonIo.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.K_2, value: TicketOfferFragmentV2.Passenger) {
            writer.name("__typename")
            com.apollographql.apollo.api.b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            PassengerTypeAdapters.PassengerTypeAdapter.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Reads and writes the full ticket offer. Fields map one to one onto TicketOfferFragmentV2,
     * with nested objects handled by the adapters in this file.
     */
    object TicketAdapter : com.apollographql.apollo.api.a_2<TicketOfferFragmentV2> {
        /**
         * The position of each name in this list is the index the read loop matches on, so
         * reordering or inserting names shifts every case after that point.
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
         * Each field starts as null so the checks after the loop can tell which keys never
         * appeared.
         */
        override fun a(reader: JsonIo.JsonReader, customScalarAdapters: com.apollographql.apollo.api.K_2): TicketOfferFragmentV2 {
            var ticketType: TicketType? = null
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

            while (true) {
                // Any result other than 0..13 ends the loop. If a key appears twice, its later
                // value overwrites the earlier one.
                when (reader.selectName(fieldNames)) {
                    0 -> ticketType = app.api.adapters.ChannelAdapter.a(reader, customScalarAdapters)
                    // ticketTypeText and notice are read with an extra wrapper around the nested
                    // adapter, unlike totalPrice or zoneFrom. They are also the only fields left
                    // unchecked for null below.
                    1 -> ticketTypeText = com.apollographql.apollo.api.b_2.f(
                        com.apollographql.apollo.api.b_2.g(TicketTypeTextAdapter, true)
                    ).a(reader, customScalarAdapters)
                    2 -> totalPrice = com.apollographql.apollo.api.b_2.g(TotalPriceAdapter, true).a(reader, customScalarAdapters)
                    3 -> passengers = com.apollographql.apollo.api.b_2.e(
                        com.apollographql.apollo.api.b_2.g(PassengerAdapter, true)
                    ).a(reader, customScalarAdapters)
                    4 -> validAllZones = com.apollographql.apollo.api.b_2.f.a(reader, customScalarAdapters)
                    5 -> numberOfZones = com.apollographql.apollo.api.b_2.b.a(reader, customScalarAdapters)
                    6 -> zoneFrom = com.apollographql.apollo.api.b_2.g(ZoneFromAdapter, true).a(reader, customScalarAdapters)
                    7 -> zoneTo = com.apollographql.apollo.api.b_2.g(ZoneToAdapter, true).a(reader, customScalarAdapters)
                    8 -> zoneList = com.apollographql.apollo.api.b_2.e(
                        com.apollographql.apollo.api.b_2.g(ZoneListItemAdapter, true)
                    ).a(reader, customScalarAdapters)
                    9 -> duration = com.apollographql.apollo.api.b_2.b.a(reader, customScalarAdapters)
                    10 -> isDiscounted = com.apollographql.apollo.api.b_2.f.a(reader, customScalarAdapters)
                    11 -> originalPrice = com.apollographql.apollo.api.b_2.g(OriginalPriceAdapter, true).a(reader, customScalarAdapters)
                    12 -> notice = com.apollographql.apollo.api.b_2.f(
                        com.apollographql.apollo.api.b_2.g(NoticeAdapter, true)
                    ).a(reader, customScalarAdapters)
                    // tags is a list of strings built with the same adapter used for "__typename".
                    13 -> tags = com.apollographql.apollo.api.b_2.e(com.apollographql.apollo.api.b_2.a).a(reader, customScalarAdapters)
                    else -> break
                }
            }

            // ticketTypeText and notice have no check here, so they may stay null and are passed
            // on as null. Every other field is checked by name.
            if (ticketType == null) com.apollographql.apollo.api.g_2.d(reader, "ticketType")
            if (totalPrice == null) com.apollographql.apollo.api.g_2.d(reader, "totalPrice")
            if (passengers == null) com.apollographql.apollo.api.g_2.d(reader, "passengers")
            if (validAllZones == null) com.apollographql.apollo.api.g_2.d(reader, "validAllZones")
            if (numberOfZones == null) com.apollographql.apollo.api.g_2.d(reader, "numberOfZones")
            if (zoneFrom == null) com.apollographql.apollo.api.g_2.d(reader, "zoneFrom")
            if (zoneTo == null) com.apollographql.apollo.api.g_2.d(reader, "zoneTo")
            if (zoneList == null) com.apollographql.apollo.api.g_2.d(reader, "zoneList")
            if (duration == null) com.apollographql.apollo.api.g_2.d(reader, "duration")
            if (isDiscounted == null) com.apollographql.apollo.api.g_2.d(reader, "isDiscounted")
            if (originalPrice == null) com.apollographql.apollo.api.g_2.d(reader, "originalPrice")
            if (tags == null) com.apollographql.apollo.api.g_2.d(reader, "tags")

            // The named arguments map JSON keys onto differently named properties, for example
            // "numberOfZones" to zoneCount and "validAllZones" to isAllZones.
            return TicketOfferFragmentV2(
                ticketTypeKind = ticketType,
                ticketTypeTextOrNull = ticketTypeText,
                totalPriceValue = totalPrice,
                passengerList = passengers,
                isAllZones = validAllZones,
                zoneCount = numberOfZones,
                zoneFromValue = zoneFrom,
                zoneToValue = zoneTo,
                zoneListItems = zoneList,
                durationMinutes = duration,
                isDiscountedFlag = isDiscounted,
                originalPriceFragment = originalPrice,
                noticeValue = notice,
                tagList = tags
            )
        }

        /**
         * Keys are written in the same order as fieldNames. ticketTypeText and notice use the same
         * wrapping on write as on read, so both directions handle them alike.
         */
        override fun b(writer: JsonIo.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.K_2, value: TicketOfferFragmentV2) {
            writer.name("ticketType")
            app.api.adapters.ChannelAdapter.b(writer, customScalarAdapters, value.ticketTypeKind)
            writer.name("ticketTypeText")
            // Must stay wrapped the same way as case 1 of the read loop so the value round-trips.
            com.apollographql.apollo.api.b_2.f(
                com.apollographql.apollo.api.b_2.g(TicketTypeTextAdapter, true)
            ).b(writer, customScalarAdapters, value.ticketTypeTextOrNull)
            writer.name("totalPrice")
            com.apollographql.apollo.api.b_2.g(TotalPriceAdapter, true).b(writer, customScalarAdapters, value.totalPriceValue)
            writer.name("passengers")
            com.apollographql.apollo.api.b_2.e(
                com.apollographql.apollo.api.b_2.g(PassengerAdapter, true)
            ).b(writer, customScalarAdapters, value.passengerList)
            writer.name("validAllZones")
            com.apollographql.apollo.api.b_2.f.b(writer, customScalarAdapters, value.isAllZones)
            writer.name("numberOfZones")
            com.apollographql.apollo.api.b_2.b.b(writer, customScalarAdapters, value.zoneCount)
            writer.name("zoneFrom")
            com.apollographql.apollo.api.b_2.g(ZoneFromAdapter, true).b(writer, customScalarAdapters, value.zoneFromValue)
            writer.name("zoneTo")
            com.apollographql.apollo.api.b_2.g(ZoneToAdapter, true).b(writer, customScalarAdapters, value.zoneToValue)
            writer.name("zoneList")
            com.apollographql.apollo.api.b_2.e(
                com.apollographql.apollo.api.b_2.g(ZoneListItemAdapter, true)
            ).b(writer, customScalarAdapters, value.zoneListItems)
            writer.name("duration")
            com.apollographql.apollo.api.b_2.b.b(writer, customScalarAdapters, value.durationMinutes)
            writer.name("isDiscounted")
            com.apollographql.apollo.api.b_2.f.b(writer, customScalarAdapters, value.isDiscountedFlag)
            writer.name("originalPrice")
            com.apollographql.apollo.api.b_2.g(OriginalPriceAdapter, true).b(writer, customScalarAdapters, value.originalPriceFragment)
            writer.name("notice")
            com.apollographql.apollo.api.b_2.f(
                com.apollographql.apollo.api.b_2.g(NoticeAdapter, true)
            ).b(writer, customScalarAdapters, value.noticeValue)
            writer.name("tags")
            com.apollographql.apollo.api.b_2.e(com.apollographql.apollo.api.b_2.a).b(writer, customScalarAdapters, value.tagList)
        }
    }

    /**
     * Wraps a LocalizedText fragment; read into ticketTypeTextOrNull, the one text field the
     * ticket may lack.
     */
    object TicketTypeTextAdapter : com.apollographql.apollo.api.a_2<TicketOfferFragmentV2.TicketTypeText> {
        val fieldNames: List<String> = listOf("__typename")

        override fun a(reader: JsonIo.JsonReader, customScalarAdapters: com.apollographql.apollo.api.K_2): TicketOfferFragmentV2.TicketTypeText {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = com.apollographql.apollo.api.b_2.a.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so LocalizedTextAdapter sees the whole object.
            reader.rewind()
            val fragment = LocalizedTextAdapters.LocalizedTextAdapter.a(reader, customScalarAdapters)

            if (typenameValue == null) {
                com.apollographql.apollo.api.g_2.d(reader, "__typename")
            }
            return TicketOfferFragmentV2.TicketTypeText(typenameValue, fragment)
        }

        override fun b(writer: JsonIo.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.K_2, value: TicketOfferFragmentV2.TicketTypeText) {
            writer.name("__typename")
            com.apollographql.apollo.api.b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            LocalizedTextAdapters.LocalizedTextAdapter.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Adapter for "totalPrice". Its layout matches OriginalPriceAdapter, so a change to one
     * usually belongs in both.
     */
    object TotalPriceAdapter : com.apollographql.apollo.api.a_2<TicketOfferFragmentV2.TotalPrice> {
        val fieldNames: List<String> = listOf("__typename")

        override fun a(reader: JsonIo.JsonReader, customScalarAdapters: com.apollographql.apollo.api.K_2): TicketOfferFragmentV2.TotalPrice {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = com.apollographql.apollo.api.b_2.a.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so PriceAdapter reads the object from its start.
            reader.rewind()
            val fragment = PriceAdapters.PriceAdapter.a(reader, customScalarAdapters)

            if (typenameValue == null) {
                com.apollographql.apollo.api.g_2.d(reader, "__typename")
            }
            return TicketOfferFragmentV2.TotalPrice(typenameValue, fragment)
        }

        override fun b(writer: JsonIo.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.K_2, value: TicketOfferFragmentV2.TotalPrice) {
            writer.name("__typename")
            com.apollographql.apollo.api.b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            PriceAdapters.PriceAdapter.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * ZoneFrom, ZoneTo and ZoneList all wrap an IdName fragment and differ only in the type they
     * build, so keep the three in step.
     */
    object ZoneFromAdapter : com.apollographql.apollo.api.a_2<TicketOfferFragmentV2.ZoneFrom> {
        val fieldNames: List<String> = listOf("__typename")

        override fun a(reader: JsonIo.JsonReader, customScalarAdapters: com.apollographql.apollo.api.K_2): TicketOfferFragmentV2.ZoneFrom {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = com.apollographql.apollo.api.b_2.a.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so IdNameAdapter reads the object from its start.
            reader.rewind()
            val fragment = IdNameAdapters.IdNameAdapter.a(reader, customScalarAdapters)

            if (typenameValue == null) {
                com.apollographql.apollo.api.g_2.d(reader, "__typename")
            }
            return TicketOfferFragmentV2.ZoneFrom(typenameValue, fragment)
        }

        override fun b(writer: JsonIo.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.K_2, value: TicketOfferFragmentV2.ZoneFrom) {
            writer.name("__typename")
            com.apollographql.apollo.api.b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            IdNameAdapters.IdNameAdapter.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Adapter for one element of "zoneList". The list itself is built in TicketAdapter case 8.
     */
    object ZoneListItemAdapter : com.apollographql.apollo.api.a_2<TicketOfferFragmentV2.ZoneList> {
        val fieldNames: List<String> = listOf("__typename")

        override fun a(reader: JsonIo.JsonReader, customScalarAdapters: com.apollographql.apollo.api.K_2): TicketOfferFragmentV2.ZoneList {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = com.apollographql.apollo.api.b_2.a.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val fragment = IdNameAdapters.IdNameAdapter.a(reader, customScalarAdapters)

            if (typenameValue == null) {
                com.apollographql.apollo.api.g_2.d(reader, "__typename")
            }
            return TicketOfferFragmentV2.ZoneList(typenameValue, fragment)
        }

        override fun b(writer: JsonIo.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.K_2, value: TicketOfferFragmentV2.ZoneList) {
            writer.name("__typename")
            com.apollographql.apollo.api.b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            IdNameAdapters.IdNameAdapter.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Counterpart of ZoneFromAdapter for the "zoneTo" field.
     */
    object ZoneToAdapter : com.apollographql.apollo.api.a_2<TicketOfferFragmentV2.ZoneTo> {
        val fieldNames: List<String> = listOf("__typename")

        override fun a(reader: JsonIo.JsonReader, customScalarAdapters: com.apollographql.apollo.api.K_2): TicketOfferFragmentV2.ZoneTo {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typenameValue = com.apollographql.apollo.api.b_2.a.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val fragment = IdNameAdapters.IdNameAdapter.a(reader, customScalarAdapters)

            if (typenameValue == null) {
                com.apollographql.apollo.api.g_2.d(reader, "__typename")
            }
            return TicketOfferFragmentV2.ZoneTo(typenameValue, fragment)
        }

        override fun b(writer: JsonIo.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.K_2, value: TicketOfferFragmentV2.ZoneTo) {
            writer.name("__typename")
            com.apollographql.apollo.api.b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            IdNameAdapters.IdNameAdapter.b(writer, customScalarAdapters, value.fragment)
        }
    }
}
