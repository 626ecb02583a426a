/*
 * Converts the JSON of a vehicle fragment to and from EVehicleFragmentWithDeepLinksAndPrice and
 * its nested types, with one Adapter object per level of nesting. VehicleAdapter drives the whole
 * read: it walks the top-level keys and hands location, deepLinkUris and price to LocationAdapter,
 * RentalAndStoreUrisAdapter and VehiclePricingAdapter, which call the pricing and URI adapters
 * below them. Each fromJson collects fields into nullable locals and rejects the object if a
 * required key never appeared. Each toJson writes the keys back in the order of its
 * RESPONSE_NAMES. Price is polymorphic: its adapter reads __typename first, then rewinds and
 * rereads the same object with whichever per-type adapter matches.
 */
package app.fragments

import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * Holds no mutable state; each nested adapter is an object with only an immutable name list, so
 * one instance serves every read and write.
 */
object VehicleAdapters {

    object VehicleAdapter : Adapter<EVehicleFragmentWithDeepLinksAndPrice> {
        /**
         * fromJson matches these positions by index, so reordering or inserting a name must be
         * mirrored in its when branches. For example, "vendor" at index 7 goes to VendorV2Adapter.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "location", "code", "isRentable", "batteryLevel", "range", "deepLinkUris", "vendor", "rentalProductType", "price")

        /**
         * Fields may arrive in any order, and each matched key overwrites its local, so a key that
         * appears twice keeps its last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EVehicleFragmentWithDeepLinksAndPrice {
            // Every local starts null so the checks after the loop can tell an absent key from a
            // present one; code is the only field allowed to stay null.
            var id: String? = null
            var location: EVehicleFragmentWithDeepLinksAndPrice.Location? = null
            var code: String? = null
            var isRentable: Boolean? = null
            var batteryLevel: Double? = null
            var range: Double? = null
            var deepLinkUris: EVehicleFragmentWithDeepLinksAndPrice.DeepLinkUris? = null
            var vendor: Vendor2? = null
            var rentalProductType: RentalProductType2? = null
            var price: EVehicleFragmentWithDeepLinksAndPrice.Price? = null

            // On each pass, selectName gives the index of the next key in RESPONSE_NAMES; any
            // result without a branch, such as the end of the object, leaves the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() wraps LocationAdapter so the braces of the nested JSON object are
                    // opened and closed around its fields.
                    1 -> location = LocationAdapter.obj().fromJson(reader, customScalarAdapters)
                    // code goes through the nullable string adapter, so a JSON null is stored as
                    // null instead of failing the read.
                    2 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> isRentable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> batteryLevel = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> range = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> deepLinkUris = RentalAndStoreUrisAdapter.obj().fromJson(reader, customScalarAdapters)
                    7 -> vendor = VendorV2Adapter.fromJson(reader, customScalarAdapters)
                    8 -> rentalProductType = PaymentStatusEnumAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the whole price object; the rewind calls inside
                    // VehiclePricingAdapter, which read that object a second time, depend on this
                    // buffering.
                    9 -> price = VehiclePricingAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws, so reaching the constructor means every key except code was
            // present; those throws also let the compiler treat these locals as non-null below.
            if (id == null) missingField(reader, "id")
            if (location == null) missingField(reader, "location")
            if (isRentable == null) missingField(reader, "isRentable")
            if (batteryLevel == null) missingField(reader, "batteryLevel")
            if (range == null) missingField(reader, "range")
            if (deepLinkUris == null) missingField(reader, "deepLinkUris")
            if (vendor == null) missingField(reader, "vendor")
            if (rentalProductType == null) missingField(reader, "rentalProductType")
            if (price == null) missingField(reader, "price")

            // Arguments follow the order of RESPONSE_NAMES; code may be null here, and every other
            // argument is non-null because of the checks above.
            return EVehicleFragmentWithDeepLinksAndPrice(id, location, code, isRentable, batteryLevel, range, deepLinkUris, vendor, rentalProductType, price)
        }

        /**
         * Writes only the fields, each name immediately followed by its value; the braces of the
         * surrounding object come from whoever wraps this adapter, as obj() does for the nested
         * adapters here.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EVehicleFragmentWithDeepLinksAndPrice) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("location")
            LocationAdapter.obj().toJson(writer, customScalarAdapters, value.location)
            writer.name("code")
            // A null code is written as a JSON null through the nullable adapter, so the key is
            // still present in the output.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("isRentable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isRentable)
            writer.name("batteryLevel")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.batteryLevel)
            writer.name("range")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.range)
            writer.name("deepLinkUris")
            RentalAndStoreUrisAdapter.obj().toJson(writer, customScalarAdapters, value.deepLinkUris)
            writer.name("vendor")
            VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)
            writer.name("rentalProductType")
            PaymentStatusEnumAdapter.toJson(writer, customScalarAdapters, value.rentalProductType)
            writer.name("price")
            // The price fields are written inside their own nested object by the same wrapped
            // adapter that fromJson uses.
            VehiclePricingAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
        }
    }

    /**
     * Both coordinates are required; if either is missing, the exception propagates out of
     * VehicleAdapter.fromJson and fails the whole vehicle read.
     */
    object LocationAdapter : Adapter<EVehicleFragmentWithDeepLinksAndPrice.Location> {
        val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

        /**
         * Reads both coordinates as Doubles; for example, {"latitude": 59.9, "longitude": 10.7}
         * yields Location(59.9, 10.7).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EVehicleFragmentWithDeepLinksAndPrice.Location {
            var latitude: Double? = null
            var longitude: Double? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (latitude == null) missingField(reader, "latitude")
            if (longitude == null) missingField(reader, "longitude")

            return EVehicleFragmentWithDeepLinksAndPrice.Location(latitude, longitude)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EVehicleFragmentWithDeepLinksAndPrice.Location) {
            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        }
    }

    /**
     * Resolves the concrete pricing kind from __typename and keeps the matching per-type fields;
     * the result carries the type name plus one nullable field for each possible kind.
     */
    object VehiclePricingAdapter : Adapter<EVehicleFragmentWithDeepLinksAndPrice.Price> {
        /**
         * Only __typename is read in the first pass; the pricing fields are left for the per-type
         * adapters after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EVehicleFragmentWithDeepLinksAndPrice.Price {
            var __typename: String? = null
            var onVehiclePricingPerMinute: EVehicleFragmentWithDeepLinksAndPrice.OnVehiclePricingPerMinute? = null
            var onVehiclePricingPerKm: EVehicleFragmentWithDeepLinksAndPrice.OnVehiclePricingPerKm? = null

            // The loop runs only while selectName reports __typename; the rest of the object is
            // read after the rewind below.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // A missing type name raises IllegalStateException here instead of going through
            // missingField, so its error type differs from that of the other required fields.
            if (__typename == null) throw IllegalStateException("__typename was not found")

            // The type condition fragments are read again from the start of the buffered object
            if (possibleTypes("VehiclePricingPerMinute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The first pass left the reader partway through the object; rewinding returns it
                // to the first field so the per-minute adapter can see every key.
                reader.rewind()
                onVehiclePricingPerMinute = PricingPerMinuteAdapter.fromJson(reader, customScalarAdapters)
            }

            // evaluate is true when __typename is among the possible types of the condition; with
            // "VehiclePricingPerKm", only this block runs and onVehiclePricingPerMinute stays
            // null.
            if (possibleTypes("VehiclePricingPerKm").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onVehiclePricingPerKm = PricingPerKmAdapter.fromJson(reader, customScalarAdapters)
            }

            // If __typename matches neither condition, both fragment fields are null and the Price
            // holds only the type name.
            return EVehicleFragmentWithDeepLinksAndPrice.Price(__typename, onVehiclePricingPerMinute, onVehiclePricingPerKm)
        }

        /**
         * The matched fragment's fields are written flat into the same object after __typename,
         * not under a key of their own, mirroring how fromJson rereads them from that object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EVehicleFragmentWithDeepLinksAndPrice.Price) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onVehiclePricingPerMinute != null) {
                PricingPerMinuteAdapter.toJson(writer, customScalarAdapters, value.onVehiclePricingPerMinute)
            }
            if (value.onVehiclePricingPerKm != null) {
                PricingPerKmAdapter.toJson(writer, customScalarAdapters, value.onVehiclePricingPerKm)
            }
        }
    }

    /**
     * All three per-minute prices are required Doubles; if any one is absent, missingField throws
     * and the enclosing price read fails.
     */
    object PricingPerMinuteAdapter : Adapter<EVehicleFragmentWithDeepLinksAndPrice.OnVehiclePricingPerMinute> {
        val RESPONSE_NAMES: List<String> = listOf("unlockPrice", "pricePerMinute", "pricePausedPerMinute")

        /**
         * For example, {"unlockPrice": 10.0, "pricePerMinute": 3.5, "pricePausedPerMinute": 1.0}
         * yields OnVehiclePricingPerMinute(10.0, 3.5, 1.0).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EVehicleFragmentWithDeepLinksAndPrice.OnVehiclePricingPerMinute {
            var unlockPrice: Double? = null
            var pricePerMinute: Double? = null
            var pricePausedPerMinute: Double? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> unlockPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> pricePerMinute = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> pricePausedPerMinute = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (unlockPrice == null) missingField(reader, "unlockPrice")
            if (pricePerMinute == null) missingField(reader, "pricePerMinute")
            if (pricePausedPerMinute == null) missingField(reader, "pricePausedPerMinute")

            return EVehicleFragmentWithDeepLinksAndPrice.OnVehiclePricingPerMinute(unlockPrice, pricePerMinute, pricePausedPerMinute)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EVehicleFragmentWithDeepLinksAndPrice.OnVehiclePricingPerMinute) {
            writer.name("unlockPrice")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unlockPrice)
            writer.name("pricePerMinute")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.pricePerMinute)
            writer.name("pricePausedPerMinute")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.pricePausedPerMinute)
        }
    }

    /**
     * Per-kilometre pricing combines four Double prices with one Int count of seconds, and all
     * five are required.
     */
    object PricingPerKmAdapter : Adapter<EVehicleFragmentWithDeepLinksAndPrice.OnVehiclePricingPerKm> {
        val RESPONSE_NAMES: List<String> = listOf("unlockPrice", "priceInactivePerMinute", "pricePausedPerMinute", "pricePerKm", "freeInactivityTimeSeconds")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EVehicleFragmentWithDeepLinksAndPrice.OnVehiclePricingPerKm {
            var unlockPrice: Double? = null
            var priceInactivePerMinute: Double? = null
            var pricePausedPerMinute: Double? = null
            var pricePerKm: Double? = null
            var freeInactivityTimeSeconds: Int? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> unlockPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> priceInactivePerMinute = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> pricePausedPerMinute = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> pricePerKm = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    // IntAdapter reads this value as a whole number; it is the only Int field
                    // among the pricing adapters.
                    4 -> freeInactivityTimeSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Each check throws on its own key, so the first absent field, in this order, is the
            // one reported.
            if (unlockPrice == null) missingField(reader, "unlockPrice")
            if (priceInactivePerMinute == null) missingField(reader, "priceInactivePerMinute")
            if (pricePausedPerMinute == null) missingField(reader, "pricePausedPerMinute")
            if (pricePerKm == null) missingField(reader, "pricePerKm")
            if (freeInactivityTimeSeconds == null) missingField(reader, "freeInactivityTimeSeconds")

            return EVehicleFragmentWithDeepLinksAndPrice.OnVehiclePricingPerKm(unlockPrice, priceInactivePerMinute, pricePausedPerMinute, pricePerKm, freeInactivityTimeSeconds)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EVehicleFragmentWithDeepLinksAndPrice.OnVehiclePricingPerKm) {
            writer.name("unlockPrice")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unlockPrice)
            writer.name("priceInactivePerMinute")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.priceInactivePerMinute)
            writer.name("pricePausedPerMinute")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.pricePausedPerMinute)
            writer.name("pricePerKm")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.pricePerKm)
            writer.name("freeInactivityTimeSeconds")
            IntAdapter.toJson(writer, customScalarAdapters, value.freeInactivityTimeSeconds)
        }
    }

    /**
     * Groups two sets of links: rentalUris is required, while storeUris may be absent or null.
     */
    object RentalAndStoreUrisAdapter : Adapter<EVehicleFragmentWithDeepLinksAndPrice.DeepLinkUris> {
        val RESPONSE_NAMES: List<String> = listOf("rentalUris", "storeUris")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EVehicleFragmentWithDeepLinksAndPrice.DeepLinkUris {
            var rentalUris: EVehicleFragmentWithDeepLinksAndPrice.RentalUris? = null
            var storeUris: EVehicleFragmentWithDeepLinksAndPrice.StoreUris? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> rentalUris = RentalUrisAdapter.obj().fromJson(reader, customScalarAdapters)
                    // nullable() makes a JSON null here yield null without entering
                    // StoreUrisAdapter, and no missingField check follows, so an absent key also
                    // leaves storeUris null.
                    1 -> storeUris = StoreUrisAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only rentalUris is checked; the constructor accepts a null storeUris.
            if (rentalUris == null) missingField(reader, "rentalUris")

            return EVehicleFragmentWithDeepLinksAndPrice.DeepLinkUris(rentalUris, storeUris)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EVehicleFragmentWithDeepLinksAndPrice.DeepLinkUris) {
            writer.name("rentalUris")
            RentalUrisAdapter.obj().toJson(writer, customScalarAdapters, value.rentalUris)
            writer.name("storeUris")
            // A null storeUris is written as "storeUris": null, so both keys are always emitted.
            StoreUrisAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.storeUris)
        }
    }

    /**
     * Reads the single required android string of the rental links; the JSON key android is held
     * in the local androidUri and exposed as the android property.
     */
    object RentalUrisAdapter : Adapter<EVehicleFragmentWithDeepLinksAndPrice.RentalUris> {
        val RESPONSE_NAMES: List<String> = listOf("android")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EVehicleFragmentWithDeepLinksAndPrice.RentalUris {
            var androidUri: String? = null

            // With a one-name list, the loop tests for index 0 instead of using a when; any result
            // other than android ends it.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                androidUri = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // The error names the JSON key android, not the local androidUri, so it matches the
            // response.
            if (androidUri == null) missingField(reader, "android")

            return EVehicleFragmentWithDeepLinksAndPrice.RentalUris(androidUri)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EVehicleFragmentWithDeepLinksAndPrice.RentalUris) {
            writer.name("android")
            StringAdapter.toJson(writer, customScalarAdapters, value.android)
        }
    }

    /**
     * Same shape as RentalUrisAdapter but builds StoreUris; inside the object the android key is
     * still required, even though the object itself is optional.
     */
    object StoreUrisAdapter : Adapter<EVehicleFragmentWithDeepLinksAndPrice.StoreUris> {
        val RESPONSE_NAMES: List<String> = listOf("android")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EVehicleFragmentWithDeepLinksAndPrice.StoreUris {
            var androidUri: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                androidUri = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Reached only for a non-null storeUris object, because nullable() in
            // RentalAndStoreUrisAdapter handles the null case before this method runs.
            if (androidUri == null) missingField(reader, "android")

            return EVehicleFragmentWithDeepLinksAndPrice.StoreUris(androidUri)
        }

        /**
         * Mirrors fromJson: one key, android, written as a non-null string.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EVehicleFragmentWithDeepLinksAndPrice.StoreUris) {
            writer.name("android")
            StringAdapter.toJson(writer, customScalarAdapters, value.android)
        }
    }
}
