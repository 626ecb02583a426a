/*
 * Converts the JSON of an active demand-responsive trip subscription to and from its Kotlin model
 * classes, with one adapter object per response type. Parsing enters at TripFieldAdapter, which
 * hands the trip object to RenteBexAdapter. That adapter sends each known key either to a scalar
 * adapter or to one of six wrapper adapters. Each wrapper reads __typename, rewinds the reader and
 * lets a fragment adapter parse the same object again, so each wrapper is reached through
 * obj(true), whose buffered reader allows the rewind. Writing walks the same tree with the keys in
 * a fixed order.
 */
package app.graphql.adapters

import app.fragments.TimeEstimatesAdapters
import app.graphql.ActiveDrtTripSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.TripStatus

/**
 * Groups the adapters; none of them holds mutable state, only a constant RESPONSE_NAMES list each.
 */
object ActiveDrtTripAdapters {

    /**
     * Adapter for [ActiveDrtTripSubscription.Data].
     */
    object TripFieldAdapter : Adapter<ActiveDrtTripSubscription.Data> {
        /**
         * The only key this adapter selects; index 0 maps to the trip branch, and any other
         * selectName result ends the read loop.
         */
        val RESPONSE_NAMES: List<String> = listOf("trip")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDrtTripSubscription.Data {
          // Stays null if the object has no trip key, which makes missingField throw in the build
          // step below.
          var tripValue: ActiveDrtTripSubscription.Trip? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Plain obj() is enough because RenteBexAdapter reads its fields once, in order. It
              // wraps each nested object that needs a rewind in obj(true) itself.
              0 -> tripValue = RenteBexAdapter.obj().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return ActiveDrtTripSubscription.Data(
            trip = tripValue ?: missingField(reader, "trip")
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDrtTripSubscription.Data) {
          writer.name("trip")
          // obj() opens and closes the JSON object around the fields that RenteBexAdapter.toJson
          // writes, mirroring the obj() used when reading.
          RenteBexAdapter.obj().toJson(writer, customScalarAdapters, value.trip)
        }
    }

    /**
     * Adapter for [ActiveDrtTripSubscription.DropOffTime].
     */
    object TripWrapperAdapter : Adapter<ActiveDrtTripSubscription.DropOffTime> {
        /**
         * Only __typename is picked out here; the remaining fields of the dropOffTime object are
         * left to the time-estimates fragment adapter, which reads the object again from the start
         * after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Reads __typename first, then rewinds so the time-estimates fragment adapter can parse
         * the same object from its first field. rewind needs a buffered reader, so this adapter
         * has to be reached through obj(true), as RenteBexAdapter does for dropOffTime.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDrtTripSubscription.DropOffTime {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          reader.rewind()
          val drtTimeFragment = TimeEstimatesAdapters.TimeEstimatesAdapter.fromJson(reader, customScalarAdapters)
          // The fragment is parsed before __typename is checked, so when __typename is absent the
          // fragment adapter runs first, and missingField throws only if that parse got through.
          return ActiveDrtTripSubscription.DropOffTime(
            __typename = __typename ?: missingField(reader, "__typename"),
            drtTimeFragment = drtTimeFragment
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDrtTripSubscription.DropOffTime) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The fragment adapter writes into the same writer right after __typename, with no key
          // of its own, so its output lands in the object that obj(true) opened.
          TimeEstimatesAdapters.TimeEstimatesAdapter.toJson(writer, customScalarAdapters, value.drtTimeFragment)
        }
    }

    /**
     * Adapter for [ActiveDrtTripSubscription.DropOffWalkLeg].
     */
    object DropOffWalkLegAdapter : Adapter<ActiveDrtTripSubscription.DropOffWalkLeg> {
        /**
         * Same single-key list as the other wrappers; every other walking-leg field is read by
         * TravelLegAdapter after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDrtTripSubscription.DropOffWalkLeg {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // The rewind returns to the first field of the dropOffWalkLeg object, so
          // TravelLegAdapter also sees the keys that the loop above already passed, __typename
          // among them.
          reader.rewind()
          val demandResponsiveWalkingLeg = app.fragments.DemandResponsiveWalkingLegAdapters.TravelLegAdapter.fromJson(reader, customScalarAdapters)
          return ActiveDrtTripSubscription.DropOffWalkLeg(
            __typename = __typename ?: missingField(reader, "__typename"),
            demandResponsiveWalkingLeg = demandResponsiveWalkingLeg
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDrtTripSubscription.DropOffWalkLeg) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // Written with no key of its own, straight after __typename, so the walking-leg fields
          // share the object that obj(true) opened in RenteBexAdapter.toJson.
          app.fragments.DemandResponsiveWalkingLegAdapters.TravelLegAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveWalkingLeg)
        }
    }

    /**
     * Adapter for [ActiveDrtTripSubscription.PickUpTime].
     */
    object PickUpTimeAdapter : Adapter<ActiveDrtTripSubscription.PickUpTime> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Same shape as TripWrapperAdapter, but for the pick-up time; both parse their object with
         * TimeEstimatesAdapter, so a change to that fragment affects pickUpTime and dropOffTime
         * alike.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDrtTripSubscription.PickUpTime {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          reader.rewind()
          val drtTimeFragment = TimeEstimatesAdapters.TimeEstimatesAdapter.fromJson(reader, customScalarAdapters)
          return ActiveDrtTripSubscription.PickUpTime(
            __typename = __typename ?: missingField(reader, "__typename"),
            drtTimeFragment = drtTimeFragment
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDrtTripSubscription.PickUpTime) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          TimeEstimatesAdapters.TimeEstimatesAdapter.toJson(writer, customScalarAdapters, value.drtTimeFragment)
        }
    }

    /**
     * Adapter for [ActiveDrtTripSubscription.PickUpWalkLeg].
     */
    object PickUpWalkLegAdapter : Adapter<ActiveDrtTripSubscription.PickUpWalkLeg> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Uses the same buffered rewind pattern as DropOffWalkLegAdapter. RenteBexAdapter reads it
         * through obj(true).nullable(), so a JSON null never reaches this method.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDrtTripSubscription.PickUpWalkLeg {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          reader.rewind()
          // Uses the same TravelLegAdapter as DropOffWalkLegAdapter, so both walking legs share
          // one fragment model.
          val demandResponsiveWalkingLeg = app.fragments.DemandResponsiveWalkingLegAdapters.TravelLegAdapter.fromJson(reader, customScalarAdapters)
          return ActiveDrtTripSubscription.PickUpWalkLeg(
            __typename = __typename ?: missingField(reader, "__typename"),
            demandResponsiveWalkingLeg = demandResponsiveWalkingLeg
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDrtTripSubscription.PickUpWalkLeg) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          app.fragments.DemandResponsiveWalkingLegAdapters.TravelLegAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveWalkingLeg)
        }
    }

    /**
     * Adapter for [ActiveDrtTripSubscription.Queue].
     */
    object QueueAdapter : Adapter<ActiveDrtTripSubscription.Queue> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * The queue object is parsed by the title-description fragment; because RenteBexAdapter
         * wraps this adapter in nullable(), a JSON null queue gives a null Trip.queue without
         * calling this method.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDrtTripSubscription.Queue {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          reader.rewind()
          val demandResponsiveTransportTripQueue = app.fragments.TitleDescriptionAdapters.TitleDescriptionAdapter.fromJson(reader, customScalarAdapters)
          return ActiveDrtTripSubscription.Queue(
            __typename = __typename ?: missingField(reader, "__typename"),
            demandResponsiveTransportTripQueue = demandResponsiveTransportTripQueue
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDrtTripSubscription.Queue) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          app.fragments.TitleDescriptionAdapters.TitleDescriptionAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportTripQueue)
        }
    }

    /**
     * Adapter for [ActiveDrtTripSubscription.TransitLeg].
     */
    object TransitLegAdapter : Adapter<ActiveDrtTripSubscription.TransitLeg> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * transitLeg is required in Trip, so unlike the walking legs this adapter is reached
         * through obj(true) with no nullable() wrapper.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDrtTripSubscription.TransitLeg {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          reader.rewind()
          // After the rewind the transfer fragment adapter parses the whole transitLeg object,
          // including the __typename already read above.
          val demandResponsiveTransitLeg = app.fragments.TransferAdapters.TransferAdapter.fromJson(reader, customScalarAdapters)
          return ActiveDrtTripSubscription.TransitLeg(
            __typename = __typename ?: missingField(reader, "__typename"),
            demandResponsiveTransitLeg = demandResponsiveTransitLeg
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDrtTripSubscription.TransitLeg) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          app.fragments.TransferAdapters.TransferAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransitLeg)
        }
    }

    /**
     * Adapter for [ActiveDrtTripSubscription.Trip].
     */
    object RenteBexAdapter : Adapter<ActiveDrtTripSubscription.Trip> {
        /**
         * The position of each key is the when branch that handles it: index 0 is id, 5 is
         * dropOffTime and 9 is isCancellable, so reordering this list without renumbering the
         * branches would store values in the wrong variables.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "pickUpWalkLeg", "transitLeg", "dropOffWalkLeg", "pickUpTime", "dropOffTime", "status", "queue", "vehicleIdentifier", "isCancellable")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveDrtTripSubscription.Trip {
          // Each variable starts null. A key seen twice is parsed twice and the later value wins,
          // and a key never seen leaves its variable null.
          var tripIdValue: String? = null
          var pickUpWalkLegValue: ActiveDrtTripSubscription.PickUpWalkLeg? = null
          var transitLegValue: ActiveDrtTripSubscription.TransitLeg? = null
          var dropOffWalkLegValue: ActiveDrtTripSubscription.DropOffWalkLeg? = null
          var pickUpTimeValue: ActiveDrtTripSubscription.PickUpTime? = null
          var dropOffTimeValue: ActiveDrtTripSubscription.DropOffTime? = null
          var statusValue: TripStatus? = null
          var queueValue: ActiveDrtTripSubscription.Queue? = null
          var vehicleIdentifierValue: String? = null
          var isCancellableValue: Boolean? = null
          // The loop runs until selectName gives a result outside 0..9, which ends the read of the
          // trip object.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> tripIdValue = StringAdapter.fromJson(reader, customScalarAdapters)
              // Every nested object goes through obj(true) because each of those adapters rewinds;
              // nullable() is added only for the three optional objects, pickUpWalkLeg,
              // dropOffWalkLeg and queue.
              1 -> pickUpWalkLegValue = PickUpWalkLegAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              2 -> transitLegValue = TransitLegAdapter.obj(true).fromJson(reader, customScalarAdapters)
              3 -> dropOffWalkLegValue = DropOffWalkLegAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              4 -> pickUpTimeValue = PickUpTimeAdapter.obj(true).fromJson(reader, customScalarAdapters)
              5 -> dropOffTimeValue = TripWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
              // status is decoded into TripStatus by the app's own EnumStringAdapter; it has no
              // nullable() wrapper and is checked with missingField like id.
              6 -> statusValue = app.api.adapters.EnumStringAdapter.fromJson(reader, customScalarAdapters)
              7 -> queueValue = QueueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              // NullableStringAdapter lets a JSON null stay null, and Trip gets no missingField
              // check for vehicleIdentifier, so an absent key is accepted too.
              8 -> vehicleIdentifierValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              9 -> isCancellableValue = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Any required value still null here makes missingField throw, reporting the wire key.
          // For example, it reports "id".
          return ActiveDrtTripSubscription.Trip(
            id = tripIdValue ?: missingField(reader, "id"),
            pickUpWalkLeg = pickUpWalkLegValue,
            transitLeg = transitLegValue ?: missingField(reader, "transitLeg"),
            dropOffWalkLeg = dropOffWalkLegValue,
            pickUpTime = pickUpTimeValue ?: missingField(reader, "pickUpTime"),
            dropOffTime = dropOffTimeValue ?: missingField(reader, "dropOffTime"),
            status = statusValue ?: missingField(reader, "status"),
            queue = queueValue,
            vehicleIdentifier = vehicleIdentifierValue,
            isCancellable = isCancellableValue ?: missingField(reader, "isCancellable")
          )
        }

        /**
         * Writes all ten keys in RESPONSE_NAMES order on every call; the four optional values go
         * through nullable adapters, so a null pickUpWalkLeg, dropOffWalkLeg, queue or
         * vehicleIdentifier is still written, with a null value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveDrtTripSubscription.Trip) {
          // The key is "id", matching what fromJson reads into id.
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("pickUpWalkLeg")
          // Uses the same obj(true) and nullable() stack as fromJson, so reading and writing a
          // Trip go through matching wrappers.
          PickUpWalkLegAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.pickUpWalkLeg)
          writer.name("transitLeg")
          TransitLegAdapter.obj(true).toJson(writer, customScalarAdapters, value.transitLeg)
          writer.name("dropOffWalkLeg")
          DropOffWalkLegAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.dropOffWalkLeg)
          writer.name("pickUpTime")
          PickUpTimeAdapter.obj(true).toJson(writer, customScalarAdapters, value.pickUpTime)
          writer.name("dropOffTime")
          TripWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.dropOffTime)
          writer.name("status")
          app.api.adapters.EnumStringAdapter.toJson(writer, customScalarAdapters, value.status)
          writer.name("queue")
          QueueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.queue)
          writer.name("vehicleIdentifier")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleIdentifier)
          writer.name("isCancellable")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.isCancellable)
        }
    }
}
