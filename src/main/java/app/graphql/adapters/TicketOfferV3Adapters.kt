/*
 * Converts the JSON response of TicketOfferV3Mutation into its Kotlin model classes and back.
 * Reading starts at TicketOfferV3Adapter, which passes the ticketOffer_v3 object to
 * TicketOfferResultAdapter. That adapter reads __typename, rewinds the same object, and parses it
 * as a TicketOffer, a TicketOfferProblem, or neither, depending on the type check. Several
 * adapters read __typename first and then rewind so a shared fragment adapter can parse the same
 * object. Rewinding needs a buffered reader, and every call site here wraps such adapters with
 * obj(true), which buffers the object so it can be read again. Writing mirrors reading: fragment
 * and variant fields are written flat into the enclosing object.
 */
package app.graphql.adapters

import app.fragments.PriceBreakdownAdapters
import app.fragments.StyledTextAdapters
import app.api.adapters.ZoneStringAdapter
import app.graphql.TicketOfferV3Mutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeISOType
import no.calvadex.lib.api.operations.type.TicketOfferProblemType2

object TicketOfferV3Adapters {
    /**
     * Reads one zone entry, an object with the required string fields id and name. It never
     * rewinds, so callers use it unbuffered with obj() inside a list.
     */
    object ZoneAdapter : Adapter<TicketOfferV3Mutation.ZoneIdList> {
        /**
         * The index of each name here is what selectName returns and what the when branches below
         * match, so the order must stay in step with those branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferV3Mutation.ZoneIdList {
            var id: String? = null
            var name: String? = null
            // Fields may come in any order. Any result other than 0 or 1 goes to the else branch,
            // which checks the fields and returns; a repeated key overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // missingField does not return, so reaching the constructor means both id
                        // and name were present.
                        if (id == null) {
                            missingField(reader, "id")
                        }
                        if (name == null) {
                            missingField(reader, "name")
                        }

                        return TicketOfferV3Mutation.ZoneIdList(
                            id = id,
                            name = name,
                        )
                    }
                }
            }
        }

        /**
         * Only the keys are written here. The braces of the object come from the obj() wrapper at
         * the call site, as they do for every adapter in this file.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferV3Mutation.ZoneIdList) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Reads the root data object, whose only field is ticketOffer_v3. That field is required, so a
     * response without it fails through missingField.
     */
    object TicketOfferV3Adapter : Adapter<TicketOfferV3Mutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("ticketOffer_v3")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferV3Mutation.Data {
            var ticketOfferV3: TicketOfferV3Mutation.TicketOffer_v3? = null
            // The result is read through obj(true) because TicketOfferResultAdapter rewinds the
            // object and needs it buffered.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                ticketOfferV3 = TicketOfferResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
            }

            return TicketOfferV3Mutation.Data(
                ticketOffer_v3 = ticketOfferV3 ?: missingField(reader, "ticketOffer_v3"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferV3Mutation.Data) {
            writer.name("ticketOffer_v3")
            TicketOfferResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.ticketOffer_v3)
        }
    }

    /**
     * Parses the message object of a ticket-offer problem: its __typename plus the fields read by
     * StyledTextAdapters.StyledTextAdapter from the same object.
     */
    object TicketOfferV3Wrapper : Adapter<TicketOfferV3Mutation.Message> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferV3Mutation.Message {
            var __typename: String? = null
            // The loop ends as soon as selectName returns anything but 0. Whatever it consumed is
            // recovered by the rewind below.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // The fragment reads its fields from the same object again
            reader.rewind()

            // The fragment adapter reads from the rewound start, so it sees every field of the
            // object, including any this adapter already consumed.
            val message = StyledTextAdapters.StyledTextAdapter.fromJson(reader, customScalarAdapters)

            return TicketOfferV3Mutation.Message(
                __typename = __typename ?: missingField(reader, "__typename"),
                messageFragment = message,
            )

        }

        /**
         * There is no writer.name before the fragment call, so the fragment's fields land in the
         * same object as __typename, matching how fromJson reads them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferV3Mutation.Message) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            StyledTextAdapters.StyledTextAdapter.toJson(writer, customScalarAdapters, value.messageFragment)
        }
    }

    /**
     * Uses the same read pattern as TicketOfferV3Wrapper, for the optional notice of an offer.
     */
    object NoticeAdapter : Adapter<TicketOfferV3Mutation.Notice> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferV3Mutation.Notice {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Rewinding requires a buffered reader, which TicketOfferAdapter provides by calling
            // this adapter through obj(true).
            reader.rewind()

            val message = StyledTextAdapters.StyledTextAdapter.fromJson(reader, customScalarAdapters)

            return TicketOfferV3Mutation.Notice(
                __typename = __typename ?: missingField(reader, "__typename"),
                messageFragment = message,
            )

        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferV3Mutation.Notice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            StyledTextAdapters.StyledTextAdapter.toJson(writer, customScalarAdapters, value.messageFragment)
        }
    }

    /**
     * Parses the TicketOfferProblem variant: a type read through ZoneStringAdapter and a message
     * object. Both are required, and missingField is raised when the object ends without either
     * one.
     */
    object TicketOfferProblemAdapter : Adapter<TicketOfferV3Mutation.OnTicketOfferProblem> {
        val RESPONSE_NAMES: List<String> = listOf("type", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferV3Mutation.OnTicketOfferProblem {
            var type: TicketOfferProblemType2? = null
            var message: TicketOfferV3Mutation.Message? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> type = ZoneStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the message object because TicketOfferV3Wrapper rewinds
                    // it.
                    1 -> message = TicketOfferV3Wrapper.obj(true).fromJson(reader, customScalarAdapters)
                    else -> {
                        return TicketOfferV3Mutation.OnTicketOfferProblem(
                            type = type ?: missingField(reader, "type"),
                            message = message ?: missingField(reader, "message"),
                        )
                    }
                }
            }
        }

        /**
         * Only keys are written, into the object TicketOfferResultAdapter.toJson has already
         * started with __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferV3Mutation.OnTicketOfferProblem) {
            writer.name("type")
            ZoneStringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("message")
            TicketOfferV3Wrapper.obj(true).toJson(writer, customScalarAdapters, value.message)
        }
    }

    /**
     * Reads __typename and then, after rewinding, the PriceBreakdownAdapter fragment from the same
     * object. OriginalPriceAdapter below repeats this exactly for another model class.
     */
    object TotalPriceAdapter : Adapter<TicketOfferV3Mutation.TotalPrice> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferV3Mutation.TotalPrice {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            reader.rewind()

            val priceWithVatPercentageFragment = PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)

            return TicketOfferV3Mutation.TotalPrice(
                __typename = __typename ?: missingField(reader, "__typename"),
                priceWithVatPercentageFragment = priceWithVatPercentageFragment,
            )

        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferV3Mutation.TotalPrice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters, value.priceWithVatPercentageFragment)
        }
    }

    object OriginalPriceAdapter : Adapter<TicketOfferV3Mutation.OriginalPrice> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferV3Mutation.OriginalPrice {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            reader.rewind()

            val priceWithVatPercentageFragment = PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)

            return TicketOfferV3Mutation.OriginalPrice(
                __typename = __typename ?: missingField(reader, "__typename"),
                priceWithVatPercentageFragment = priceWithVatPercentageFragment,
            )

        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferV3Mutation.OriginalPrice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters, value.priceWithVatPercentageFragment)
        }
    }

    /**
     * Parses the TicketOffer variant. Only originalPrice, activationDate and notice may be null or
     * absent; every other field goes through missingField if the object ends without it.
     */
    object TicketOfferAdapter : Adapter<TicketOfferV3Mutation.OnTicketOffer> {
        /**
         * A name's position is its branch number in fromJson; for example, zoneIdList is 5.
         * Inserting a name means renumbering every later branch.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "duration",
            "validAllZones",
            "totalPrice",
            "originalPrice",
            "zoneIdList",
            "isPickup",
            "activationDate",
            "notice",
            "shouldShowAnonymousPurchaseWarning",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferV3Mutation.OnTicketOffer {
            var id: String? = null
            var duration: Int? = null
            var validAllZones: Boolean? = null
            var totalPrice: TicketOfferV3Mutation.TotalPrice? = null
            var originalPrice: TicketOfferV3Mutation.OriginalPrice? = null
            var zoneIdList: List<TicketOfferV3Mutation.ZoneIdList>? = null
            var isPickup: Boolean? = null
            var activationDate: OffsetDateTime? = null
            var notice: TicketOfferV3Mutation.Notice? = null
            var shouldShowAnonymousPurchaseWarning: Boolean? = null
            // Each branch stores its value. The else branch, reached once selectName returns no
            // listed index, builds the result.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> validAllZones = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> totalPrice = TotalPriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // Because nullable() sits outside obj(true), a JSON null is accepted without
                    // opening an object.
                    4 -> originalPrice = OriginalPriceAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // ZoneAdapter never rewinds, so plain obj() is enough for each list element.
                    5 -> zoneIdList = ZoneAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    6 -> isPickup = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // The date-time value is decoded by the adapter that customScalarAdapters
                    // holds for DateTimeISOType, so the client must supply one for this scalar.
                    7 -> activationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)
                    8 -> notice = NoticeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    9 -> shouldShowAnonymousPurchaseWarning = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        return TicketOfferV3Mutation.OnTicketOffer(
                            id = id ?: missingField(reader, "id"),
                            duration = duration ?: missingField(reader, "duration"),
                            validAllZones = validAllZones ?: missingField(reader, "validAllZones"),
                            totalPrice = totalPrice ?: missingField(reader, "totalPrice"),
                            originalPrice = originalPrice,
                            zoneIdList = zoneIdList ?: missingField(reader, "zoneIdList"),
                            isPickup = isPickup ?: missingField(reader, "isPickup"),
                            activationDate = activationDate,
                            notice = notice,
                            shouldShowAnonymousPurchaseWarning = shouldShowAnonymousPurchaseWarning ?: missingField(
                                reader,
                                "shouldShowAnonymousPurchaseWarning"
                            ),
                        )
                    }
                }
            }
        }

        /**
         * Writes all ten keys in list order. Null optional values are written as JSON null rather
         * than left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferV3Mutation.OnTicketOffer) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("duration")
            IntAdapter.toJson(writer, customScalarAdapters, value.duration)
            writer.name("validAllZones")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.validAllZones)
            writer.name("totalPrice")
            TotalPriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.totalPrice)
            writer.name("originalPrice")
            OriginalPriceAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.originalPrice)
            writer.name("zoneIdList")
            ZoneAdapter.obj().list().toJson(writer, customScalarAdapters, value.zoneIdList)
            writer.name("isPickup")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isPickup)
            writer.name("activationDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.activationDate)
            writer.name("notice")
            NoticeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.notice)
            writer.name("shouldShowAnonymousPurchaseWarning")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldShowAnonymousPurchaseWarning)
        }
    }

    /**
     * Reads the ticketOffer_v3 object by its __typename and fills whichever variant the type check
     * accepts.
     */
    object TicketOfferResultAdapter : Adapter<TicketOfferV3Mutation.TicketOffer_v3> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferV3Mutation.TicketOffer_v3 {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Unlike the other adapters, a missing __typename throws IllegalStateException
            // directly, because neither branch below can be chosen without it.
            val nonNullTypename = __typename ?: throw IllegalStateException("__typename was not found")

            // Each matching type reads the same object again from the start
            val onTicketOffer =
                if (possibleTypes("TicketOffer").evaluate(customScalarAdapters.falseVariables, nonNullTypename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                    reader.rewind()
                    TicketOfferAdapter.fromJson(reader, customScalarAdapters)
                } else {
                    null
                }

            // This check runs independently of the first. With __typename TicketOfferProblem,
            // onTicketOffer stays null and only this branch parses; a typename matching neither
            // type leaves both null.
            val onTicketOfferProblem =
                if (possibleTypes("TicketOfferProblem").evaluate(customScalarAdapters.falseVariables, nonNullTypename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                    reader.rewind()
                    TicketOfferProblemAdapter.fromJson(reader, customScalarAdapters)
                } else {
                    null
                }

            return TicketOfferV3Mutation.TicketOffer_v3(nonNullTypename, onTicketOffer, onTicketOfferProblem)
        }

        /**
         * Writes __typename, then the fields of whichever variant is present, all into the same
         * object. The output therefore has the flat shape that fromJson reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferV3Mutation.TicketOffer_v3) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onTicketOffer != null) {
                TicketOfferAdapter.toJson(writer, customScalarAdapters, value.onTicketOffer)
            }

            if (value.onTicketOfferProblem != null) {
                TicketOfferProblemAdapter.toJson(writer, customScalarAdapters, value.onTicketOfferProblem)
            }
        }
    }
}
