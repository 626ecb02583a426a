/*
 * Apollo JSON adapters that read and write a demand-responsive transport trip and each nested
 * object it holds. TripAdapter walks the trip object key by key. It hands each nested value to one
 * of the inner adapters, wrapped in obj(true), and in list() or nullable() where the field needs
 * it. Each inner adapter first reads only __typename, then rewinds the reader and passes the whole
 * object to a shared fragment adapter. The result is a wrapper pairing the type name with the
 * fragment value. Writing mirrors reading: __typename first, then the fragment's own fields in the
 * same object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.api.adapters.EnumStringAdapter
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.TripStatus

/**
 * Groups the trip adapter with one adapter per nested object type; every member is a stateless
 * singleton, so the same instance can be reused across parses.
 */
object JourneyAdapters {
    object TripAdapter : Adapter<DemandResponsiveTransportTrip> {
        /**
         * The position of each name is the index selectName returns, so the order here must match
         * the branches 0 to 11 in fromJson; inserting a name shifts every later branch.
         */
        val fieldNames = listOf(
            "id",
            "status",
            "pickUpWalkLeg",
            "transitLeg",
            "dropOffWalkLeg",
            "travellers",
            "additions",
            "price",
            "queue",
            "vehicleIdentifier",
            "isCancellable",
            "offerExpiration"
        )

        /**
         * Required fields are id, status, transitLeg, travellers, additions, price and
         * isCancellable. The other five may be absent or null and stay null in the result.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportTrip {
            // Every holder starts as null so that a key never seen in the JSON can be told apart
            // from one that was read, which the checks after the loop rely on.
            var tripIdValue: String? = null
            var statusValue: TripStatus? = null
            var pickUpWalkLegValue: DemandResponsiveTransportTrip.PickUpWalkLeg? = null
            var transitLegValue: DemandResponsiveTransportTrip.TransitLeg? = null
            var dropOffLegValue: DemandResponsiveTransportTrip.DropOffWalkLeg? = null
            var travellersValue: List<DemandResponsiveTransportTrip.Traveller>? = null
            var additionsValue: List<DemandResponsiveTransportTrip.Addition>? = null
            var priceValue: DemandResponsiveTransportTrip.Price? = null
            var queueValue: DemandResponsiveTransportTrip.Queue? = null
            var vehicleIdentifierValue: String? = null
            var isCancellableValue: Boolean? = null
            var offerExpirationValue: OffsetDateTime? = null


            // Reads one key per pass and stores its value in the matching holder; the loop ends at
            // the first index outside 0 to 11, reached through the else branch.
            while(true){
                when(reader.selectName(fieldNames)) {
                    0 -> tripIdValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> statusValue = EnumStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null through as a Kotlin null. obj(true) buffers the
                    // object, which the inner adapter needs because it rewinds the reader to read
                    // the same object twice.
                    2 -> pickUpWalkLegValue = PickUpWalkLegAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Unlike the walking legs, transitLeg has no nullable() wrapper, matching its
                    // place among the required fields checked below.
                    3 -> transitLegValue = TransitLegAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    4 -> dropOffLegValue = DropOffWalkLegAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Each array element is read as one buffered traveller object. An empty array
                    // gives an empty list, which is non-null and so passes the required-field
                    // check.
                    5 -> travellersValue = TravellerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    6 -> additionsValue = AdditionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    7 -> priceValue = PriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    8 -> queueValue = QueueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // vehicleIdentifier accepts null, while isCancellable on the next branch uses
                    // the non-null BooleanAdapter.
                    9 -> vehicleIdentifierValue =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> isCancellableValue =  BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // The date-time value is not parsed here but by whatever adapter the caller
                    // registered in customScalarAdapters for DateTimeScalar.type, so its accepted
                    // format depends on that registration.
                    11 -> offerExpirationValue = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField returns Nothing and throws, so reaching the constructor below means
            // every required holder is non-null. Kotlin smart-casts them on that basis. The first
            // absent field in this order is the one reported.
            if (tripIdValue == null) {
                missingField(reader, "id")
            }
            if (statusValue == null) {
                missingField(reader, "status")
            }
            if (transitLegValue == null) {
                missingField(reader, "transitLeg")
            }
            if (travellersValue == null) {
                missingField(reader, "travellers")
            }
            if (additionsValue == null) {
                missingField(reader, "additions")
            }
            if (priceValue == null) {
                missingField(reader, "price")
            }
            if (isCancellableValue == null) {
                missingField(reader, "isCancellable")
            }

            // Optional holders that were never matched by a key, or held JSON null, are passed
            // through as null.
            return(
                DemandResponsiveTransportTrip(
                    id = tripIdValue,
                    status = statusValue,
                    pickUpWalkLeg = pickUpWalkLegValue,
                    transitLeg = transitLegValue,
                    dropOffWalkLeg = dropOffLegValue,
                    travellers = travellersValue,
                    additions = additionsValue,
                    price = priceValue,
                    queue = queueValue,
                    vehicleIdentifier = vehicleIdentifierValue,
                    isCancellable = isCancellableValue,
                    offerExpiration = offerExpirationValue,
                )
            )
        }

        /**
         * Writes all twelve keys in the same order as fieldNames, including optional ones whose
         * value is null, which are written as JSON null rather than left out. No beginObject or
         * endObject is written here, so the caller must already have opened the object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveTransportTrip) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            EnumStringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("pickUpWalkLeg")
            // Uses the same obj(true) and nullable() wrappers as fromJson, so a value written here
            // reads back through the same path.
            PickUpWalkLegAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.pickUpWalkLeg)
            writer.name("transitLeg")
            TransitLegAdapter.obj(true).toJson(writer, customScalarAdapters, value.transitLeg)
            writer.name("dropOffWalkLeg")
            DropOffWalkLegAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.dropOffWalkLeg)
            writer.name("travellers")
            TravellerAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.travellers)
            writer.name("additions")
            AdditionAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.additions)
            writer.name("price")
            PriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
            writer.name("queue")
            QueueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.queue)
            writer.name("vehicleIdentifier")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleIdentifier)
            writer.name("isCancellable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isCancellable)
            writer.name("offerExpiration")
            // Serialising offerExpiration depends on the same registered DateTimeScalar adapter as
            // reading it, so both directions use one format.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, value.offerExpiration)
        }
    }

    /**
     * Traveller, Addition, PickUpWalkLeg, DropOffWalkLeg, TransitLeg, Price and Queue all follow
     * one two-pass pattern. Each reads __typename, rewinds, and lets a fragment adapter read the
     * full object.
     */
    object TravellerAdapter : Adapter<DemandResponsiveTransportTrip.Traveller> {
        val fieldNames = listOf("__typename")

        /**
         * The first pass reads only __typename. After the rewind, the fragment adapter starts
         * again at the object's first key, so it sees every field, including ones the first pass
         * never examined.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportTrip.Traveller {
            var typenameValue: String? = null


            while(true){
                when(reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            // The rewind just above only works on a buffered reader. TripAdapter always reaches
            // this adapter through obj(true), which provides that buffer.
            val travellerFragmentValue = TravellerAdapters.TravellerAdapter.fromJson(reader, customScalarAdapters)

            // The check runs after the fragment read, so an error inside the fragment is raised
            // before a missing __typename would be reported.
            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return DemandResponsiveTransportTrip.Traveller(typenameValue, travellerFragmentValue)
        }

        /**
         * __typename is written first and the fragment's fields follow in the same object.
         * Together they rebuild the single JSON object that fromJson split into two values.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveTransportTrip.Traveller) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TravellerAdapters.TravellerAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportTravellerFragment)
        }
    }

    /**
     * Same two-pass pattern as TravellerAdapter, but the object is read by
     * TravellerAdditionAdapters and wrapped as an Addition.
     */
    object AdditionAdapter : Adapter<DemandResponsiveTransportTrip.Addition> {
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportTrip.Addition {
            var typenameValue: String? = null


            while(true){
                when(reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            // Reads the whole addition object from its first key, which the rewind above makes
            // possible.
            val additionFragmentValue = TravellerAdditionAdapters.TravellerAdditionAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return DemandResponsiveTransportTrip.Addition(typenameValue, additionFragmentValue)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveTransportTrip.Addition) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TravellerAdditionAdapters.TravellerAdditionAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportAdditionFragment)
        }
    }

    /**
     * Used only under nullable() in TripAdapter, so this adapter never sees a JSON null for the
     * pick-up leg itself.
     */
    object PickUpWalkLegAdapter : Adapter<DemandResponsiveTransportTrip.PickUpWalkLeg> {
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportTrip.PickUpWalkLeg {
            var typenameValue: String? = null


            while(true){
                when(reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            // Pick-up and drop-off legs share DemandResponsiveWalkingLegAdapters.TravelLegAdapter. They differ only
            // in the wrapper type they produce.
            val walkingLegValue = DemandResponsiveWalkingLegAdapters.TravelLegAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return DemandResponsiveTransportTrip.PickUpWalkLeg(typenameValue, walkingLegValue)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveTransportTrip.PickUpWalkLeg) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            DemandResponsiveWalkingLegAdapters.TravelLegAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveWalkingLeg)
        }
    }

    /**
     * Same as PickUpWalkLegAdapter apart from the wrapper type it builds, and also reached only
     * through nullable().
     */
    object DropOffWalkLegAdapter : Adapter<DemandResponsiveTransportTrip.DropOffWalkLeg> {
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportTrip.DropOffWalkLeg {
            var typenameValue: String? = null


            while(true){
                when(reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            // Same walking-leg fragment adapter as the pick-up leg, reading the rewound drop-off
            // object.
            val walkingLegValue = DemandResponsiveWalkingLegAdapters.TravelLegAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return DemandResponsiveTransportTrip.DropOffWalkLeg(typenameValue, walkingLegValue)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveTransportTrip.DropOffWalkLeg) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            DemandResponsiveWalkingLegAdapters.TravelLegAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveWalkingLeg)
        }
    }

    /**
     * The transit leg is the only leg TripAdapter treats as required, but this adapter itself
     * treats it like any other nested object.
     */
    object TransitLegAdapter : Adapter<DemandResponsiveTransportTrip.TransitLeg> {
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportTrip.TransitLeg {
            var typenameValue: String? = null


            while(true){
                when(reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            // The full transit-leg object is parsed by TransferAdapters.TransferAdapter and stored
            // as demandResponsiveTransitLeg.
            val transitLegValue = TransferAdapters.TransferAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return DemandResponsiveTransportTrip.TransitLeg(typenameValue, transitLegValue)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveTransportTrip.TransitLeg) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TransferAdapters.TransferAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransitLeg)
        }
    }

    /**
     * Reached without nullable() in TripAdapter, so price is always present in a successfully read
     * trip.
     */
    object PriceAdapter : Adapter<DemandResponsiveTransportTrip.Price> {
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportTrip.Price {
            var typenameValue: String? = null


            while(true){
                when(reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            // The price is read through PriceFragmentV2Adapters.PriceAdapter, and the result is kept as
            // Price.
            val priceFragmentValue = PriceFragmentV2Adapters.PriceAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return DemandResponsiveTransportTrip.Price(typenameValue, priceFragmentValue)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveTransportTrip.Price) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the fragment stored as priceFragmentV2, the same fragment adapter fromJson
            // reads with, so price JSON round-trips through one adapter.
            PriceFragmentV2Adapters.PriceAdapter.toJson(writer, customScalarAdapters, value.priceFragmentV2)
        }
    }

    /**
     * Reached through nullable() in TripAdapter, so a trip may have no queue at all.
     */
    object QueueAdapter : Adapter<DemandResponsiveTransportTrip.Queue> {
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportTrip.Queue {
            var typenameValue: String? = null


            while(true){
                when(reader.selectName(fieldNames)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            // The queue object is read as a title-description fragment, and the result is held in
            // the wrapper field demandResponsiveTransportTripQueue.
            val tripQueueValue = TitleDescriptionAdapters.TitleDescriptionAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return DemandResponsiveTransportTrip.Queue(typenameValue, tripQueueValue)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveTransportTrip.Queue) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the title-description fields after __typename, completing the queue object
            // that fromJson read in two passes.
            TitleDescriptionAdapters.TitleDescriptionAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportTripQueue)
        }
    }
}
