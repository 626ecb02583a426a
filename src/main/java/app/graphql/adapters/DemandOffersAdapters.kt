/*
 * Converts the JSON response of the demand-responsive transport offer options query into typed
 * model objects, and back again. DemandOfferOptionsAdapter reads the one root field and hands it
 * to OfferOptionsAdapter. That adapter reads the traveller cap and passes the default offer to
 * OfferTravellersAdapter, which reads a list of travellers, a list of additions and a price
 * through three node adapters. Each node adapter reads `__typename`, rewinds the reader, and lets
 * a shared fragment adapter read the rest of the same object. Writing mirrors reading: every
 * toJson emits field names in RESPONSE_FIELDS order and uses the same nested adapters.
 */
package app.graphql.adapters

import app.fragments.PriceFragmentV2Adapters
import app.fragments.TravellerAdapters
import app.fragments.TravellerAdditionAdapters
import app.graphql.GetDemandResponsiveTransportOfferOptionsQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

/**
 * GraphQL response adapters and field metadata for demand-responsive transport offer options.
 */
object DemandOffersAdapters {

    /**
     * JSON adapter for the DefaultOffer.additions entries.
     */
    object TransportNodeAdapter : com.apollographql.apollo.api.Adapter<GetDemandResponsiveTransportOfferOptionsQuery.Addition> {
        /**
         * The position of each name in this list is the index that selectName returns and that the
         * when branch in fromJson matches on.
         */
        private val RESPONSE_FIELDS = listOf("__typename")

        /**
         * Returns the private list itself, so callers see exactly the names that fromJson selects.
         */
        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Reads an addition in two passes over one object: first the `__typename`, then, after
         * rewinding, the traveller-addition fragment fields from the same object.
         */
        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
        ): GetDemandResponsiveTransportOfferOptionsQuery.Addition {
            var typenameKey: String? = null
            // Keeps reading while selectName returns 0, the index of `__typename`; any other
            // result goes to the else branch and ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> typenameKey = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read from the start of the same object.
            reader.rewind()
            // Depends on the rewind above; without it, the fragment adapter would start wherever
            // the typename loop stopped instead of at the first field.
            val additionFragment =
                TravellerAdditionAdapters.TravellerAdditionAdapter.fromJson(reader, customScalarAdapters)
            // Checked only after the fragment has been read; missingField raises a parse error
            // naming the field instead of returning, so a null type name is never passed to the
            // constructor.
            if (typenameKey == null) {
                com.apollographql.apollo.api.missingField(reader, "__typename")
            }
            return GetDemandResponsiveTransportOfferOptionsQuery.Addition(typenameKey, additionFragment)
        }

        /**
         * Writes `__typename` and then lets the fragment adapter write its fields into the same
         * JSON object, so they sit beside `__typename` rather than nested under it; opening and
         * closing the object is left to the caller, such as the obj wrapper.
         */
        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: GetDemandResponsiveTransportOfferOptionsQuery.Addition
        ) {
            writer.name("__typename")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TravellerAdditionAdapters.TravellerAdditionAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportAdditionFragment)
        }
    }

    /**
     * JSON adapter for the DemandResponsiveTransportOfferOptions response field.
     */
    object DemandOfferOptionsAdapter : com.apollographql.apollo.api.Adapter<GetDemandResponsiveTransportOfferOptionsQuery.Data> {
        /**
         * The query's only root field; its value is a nested object handled by
         * OfferOptionsAdapter.
         */
        private val RESPONSE_FIELDS = listOf("demandResponsiveTransportOfferOptions")

        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Reads the root data object; obj() wraps OfferOptionsAdapter so that the nested JSON
         * object is entered and left around its field reads.
         */
        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
        ): GetDemandResponsiveTransportOfferOptionsQuery.Data {
            var offerOptionsValue: GetDemandResponsiveTransportOfferOptionsQuery.DemandResponsiveTransportOfferOptions? =
                null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> offerOptionsValue = OfferOptionsAdapter.obj()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without the root field fails here rather than producing a Data with a
            // null options object.
            if (offerOptionsValue == null) {
                com.apollographql.apollo.api.missingField(reader, "demandResponsiveTransportOfferOptions")
            }
            return GetDemandResponsiveTransportOfferOptionsQuery.Data(offerOptionsValue)
        }

        /**
         * Writes only the field name and the nested object; the root object's own braces are the
         * caller's concern.
         */
        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: GetDemandResponsiveTransportOfferOptionsQuery.Data
        ) {
            writer.name("demandResponsiveTransportOfferOptions")
            OfferOptionsAdapter.obj()
                .toJson(writer, customScalarAdapters, value.demandResponsiveTransportOfferOptions)
        }
    }

    /**
     * JSON adapter for the DefaultOffer object inside offer options.
     */
    object OfferTravellersAdapter : com.apollographql.apollo.api.Adapter<GetDemandResponsiveTransportOfferOptionsQuery.DefaultOffer> {
        /**
         * Indices 0, 1 and 2 map to travellers, additions and price in the when below.
         */
        private val RESPONSE_FIELDS = listOf("travellers", "additions", "price")

        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Each list goes through obj(true).list(): list() walks the JSON array, and the buffered
         * obj wrapper lets each element's node adapter rewind within that element.
         */
        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
        ): GetDemandResponsiveTransportOfferOptionsQuery.DefaultOffer {
            var travellers: List<GetDemandResponsiveTransportOfferOptionsQuery.Traveller>? = null
            var additions: List<GetDemandResponsiveTransportOfferOptionsQuery.Addition>? = null
            var price: GetDemandResponsiveTransportOfferOptionsQuery.Price? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> travellers = DefaultOfferNodeAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                    1 -> additions = TransportNodeAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                    // The price is a single object, so it is buffered but not wrapped in list();
                    // its adapter also rewinds.
                    2 -> price = PriceNodeAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All three fields are required, and they are checked in this order, so if several are
            // absent the travellers error is the one raised.
            if (travellers == null) {
                com.apollographql.apollo.api.missingField(reader, "travellers")
            }
            if (additions == null) {
                com.apollographql.apollo.api.missingField(reader, "additions")
            }
            if (price == null) {
                com.apollographql.apollo.api.missingField(reader, "price")
            }
            return GetDemandResponsiveTransportOfferOptionsQuery.DefaultOffer(travellers, additions, price)
        }

        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: GetDemandResponsiveTransportOfferOptionsQuery.DefaultOffer
        ) {
            // Emits travellers, additions and price in RESPONSE_FIELDS order, through the same
            // wrapped adapters that fromJson uses.
            writer.name("travellers")
            DefaultOfferNodeAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.travellers)
            writer.name("additions")
            TransportNodeAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.additions)
            writer.name("price")
            PriceNodeAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.price)
        }
    }

    /**
     * JSON adapter for the DemandResponsiveTransportOfferOptions object.
     */
    object OfferOptionsAdapter : com.apollographql.apollo.api.Adapter<GetDemandResponsiveTransportOfferOptionsQuery.DemandResponsiveTransportOfferOptions> {
        /**
         * Two required fields: an integer cap and the default offer object.
         */
        private val RESPONSE_FIELDS = listOf("maxTravellerCount", "defaultOffer")

        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Reads the options object; the nested default offer is parsed by OfferTravellersAdapter
         * inside an obj() wrapper, unbuffered, since that adapter never rewinds.
         */
        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
        ): GetDemandResponsiveTransportOfferOptionsQuery.DemandResponsiveTransportOfferOptions {
            var maxTravellerCount: Int? = null
            var defaultOffer: GetDemandResponsiveTransportOfferOptionsQuery.DefaultOffer? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // For example, `{"maxTravellerCount": 4, "defaultOffer": {...}}` sets 4 here
                    // and then builds a DefaultOffer in the next branch.
                    0 -> maxTravellerCount = com.apollographql.apollo.api.IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> defaultOffer = OfferTravellersAdapter.obj()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent count fails the parse here, before defaultOffer is checked.
            if (maxTravellerCount == null) {
                com.apollographql.apollo.api.missingField(reader, "maxTravellerCount")
            }
            val maxTravellerCountValue = maxTravellerCount
            if (defaultOffer == null) {
                com.apollographql.apollo.api.missingField(reader, "defaultOffer")
            }
            return GetDemandResponsiveTransportOfferOptionsQuery.DemandResponsiveTransportOfferOptions(
                maxTravellerCountValue,
                defaultOffer
            )
        }

        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: GetDemandResponsiveTransportOfferOptionsQuery.DemandResponsiveTransportOfferOptions
        ) {
            // Writes the count as a JSON integer, followed by the default offer through the same
            // wrapper that is used for reading.
            writer.name("maxTravellerCount")
            com.apollographql.apollo.api.IntAdapter.toJson(writer, customScalarAdapters, value.maxTravellerCount)
            writer.name("defaultOffer")
            OfferTravellersAdapter.obj()
                .toJson(writer, customScalarAdapters, value.defaultOffer)
        }
    }

    /**
     * JSON adapter for the DefaultOffer.price object.
     */
    object PriceNodeAdapter : com.apollographql.apollo.api.Adapter<GetDemandResponsiveTransportOfferOptionsQuery.Price> {
        private val RESPONSE_FIELDS = listOf("__typename")

        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Same two-pass pattern as the addition adapter: read `__typename`, rewind, then let
         * PriceFragmentV2Adapters read the price fields from the same object.
         */
        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
        ): GetDemandResponsiveTransportOfferOptionsQuery.Price {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> typenameValue = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read from the start of the same object.
            reader.rewind()
            // Must come after the rewind so the price fragment adapter starts at the object's
            // first field.
            val priceFragmentValue = PriceFragmentV2Adapters.PriceAdapter.fromJson(reader, customScalarAdapters)
            if (typenameValue == null) {
                com.apollographql.apollo.api.missingField(reader, "__typename")
            }
            return GetDemandResponsiveTransportOfferOptionsQuery.Price(typenameValue, priceFragmentValue)
        }

        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: GetDemandResponsiveTransportOfferOptionsQuery.Price
        ) {
            writer.name("__typename")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Adds the price fragment's fields to the object that already holds `__typename`, so
            // the output has one flat price object.
            PriceFragmentV2Adapters.PriceAdapter.toJson(writer, customScalarAdapters, value.priceFragmentV2)
        }
    }

    /**
     * JSON adapter for the DefaultOffer.travellers entries.
     */
    object DefaultOfferNodeAdapter : com.apollographql.apollo.api.Adapter<GetDemandResponsiveTransportOfferOptionsQuery.Traveller> {
        private val RESPONSE_FIELDS = listOf("__typename")

        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Reads a traveller as `__typename` plus the traveller fragment, which is parsed after
         * rewinding to the start of the same buffered object.
         */
        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
        ): GetDemandResponsiveTransportOfferOptionsQuery.Traveller {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> typenameValue = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read from the start of the same object.
            reader.rewind()
            // Depends on the rewind just above; the fragment reads the traveller fields from the
            // object's start.
            val travellerFragmentValue = TravellerAdapters.TravellerAdapter.fromJson(reader, customScalarAdapters)
            // The `__typename` check runs after the fragment parse, so a fragment error is raised
            // before a missing type name is reported.
            if (typenameValue == null) {
                com.apollographql.apollo.api.missingField(reader, "__typename")
            }
            return GetDemandResponsiveTransportOfferOptionsQuery.Traveller(typenameValue, travellerFragmentValue)
        }

        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: GetDemandResponsiveTransportOfferOptionsQuery.Traveller
        ) {
            writer.name("__typename")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the traveller fragment's fields flat beside `__typename` in the current
            // object.
            TravellerAdapters.TravellerAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportTravellerFragment)
        }
    }
}
