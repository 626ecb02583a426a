/*
 * Converts the response of the outstanding-order query between JSON and its Kotlin model. The data
 * adapter reads an optional top-level outstandingOrder and hands it to the wrapper adapter. The
 * wrapper reads __typename and, only when it is OutstandingOrderMobility, rewinds and lets the
 * order adapter parse the same object into an order id, a price, two date-times and a vendor. The
 * price adapter reads __typename as well, then always rewinds and passes the object to the shared
 * price fragment adapter. Both date-time fields are converted through the adapter registered for
 * DateTimeScalar in the custom scalar adapters.
 */
package app.graphql.adapters

import app.graphql.OutstandingOrderQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import app.api.adapters.Vendor2Adapter
import app.fragments.PriceFragmentV2Adapters
import no.calvadex.lib.api.operations.type.Vendor2
import no.calvadex.lib.api.operations.type.DateTimeScalar
import java.time.OffsetDateTime

internal object OutstandingOrdersAdapters {
    internal object OutstandingOrdersDataAdapter : com.apollographql.apollo.api.Adapter<OutstandingOrderQuery.Data> {
        /**
         * outstandingOrder is optional here: an absent field or a JSON null both give Data(null)
         * without calling missingField.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OutstandingOrderQuery.Data {
            var outstandingOrder: OutstandingOrderQuery.OutstandingOrder? = null

            while (true) {
                when (reader.selectName(OutstandingOrdersAdapters.OutstandingOrdersDataAdapter.RESPONSE_NAMES)) {
                    // nullable() checks for a JSON null before the object is opened, and obj(true)
                    // buffers the object so the wrapper can rewind it.
                    0 -> outstandingOrder = OutstandingOrderWrapperAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return OutstandingOrderQuery.Data(outstandingOrder)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OutstandingOrderQuery.Data) {
            writer.name("outstandingOrder")
            // When value.outstandingOrder is null, the nullable adapter writes JSON null under the
            // key instead of an object.
            OutstandingOrderWrapperAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.outstandingOrder)
        }

        val RESPONSE_NAMES: List<String> = listOf("outstandingOrder")
    }


    internal object OutstandingOrderWrapperAdapter : com.apollographql.apollo.api.Adapter<OutstandingOrderQuery.OutstandingOrder> {
        /**
         * Only OutstandingOrderMobility is recognised. Any other __typename returns an
         * OutstandingOrder that holds just the typename, with onOutstandingOrderMobility null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OutstandingOrderQuery.OutstandingOrder {
            var onOutstandingOrderMobility: OutstandingOrderQuery.OnOutstandingOrderMobility? = null

            var __typename: String? = null

            while (true) {
                when (reader.selectName(OutstandingOrderWrapperAdapter.RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                // A missing __typename throws directly, before any fragment parsing is attempted.
                throw IllegalStateException("__typename was not found")
            }

            if (possibleTypes("OutstandingOrderMobility").evaluate(
                    customScalarAdapters.falseVariables,
                    __typename, customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                // Read the object again from its start for the fragment
                reader.rewind()
                // OutstandingOrderAdapter reads only its own five names, so __typename on the
                // rewound object is not assigned by it.
                onOutstandingOrderMobility = OutstandingOrderAdapter.fromJson(reader, customScalarAdapters)
            }

            return OutstandingOrderQuery.OutstandingOrder(__typename, onOutstandingOrderMobility)
        }

        /**
         * Writes __typename and, when present, the order fields into the same object, giving one
         * flat JSON object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OutstandingOrderQuery.OutstandingOrder) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            if (value.onOutstandingOrderMobility != null) {
                OutstandingOrderAdapter.toJson(writer, customScalarAdapters, value.onOutstandingOrderMobility)
            }
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    internal object OutstandingOrderAdapter : com.apollographql.apollo.api.Adapter<OutstandingOrderQuery.OnOutstandingOrderMobility> {
        /**
         * All five fields are required. missingField throws, so when several are absent, only the
         * first in the order orderId, price, sortableDate, startedAt, vendor is reported.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OutstandingOrderQuery.OnOutstandingOrderMobility {
            var orderId: String? = null
            var price: OutstandingOrderQuery.Price? = null
            var sortableDate: OffsetDateTime? = null
            var startedAt: OffsetDateTime? = null
            var vendor: Vendor2? = null

            while (true) {
                when (reader.selectName(OutstandingOrderAdapter.RESPONSE_NAMES)) {
                    0 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // price is read through obj(true) so the object is buffered and
                    // OrderPriceAdapter can rewind it for the fragment.
                    1 -> price = OutstandingOrdersAdapters.OrderPriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // responseAdapterFor looks up the adapter registered for DateTimeScalar each
                    // time it is called; sortableDate and startedAt both use that same conversion.
                    2 -> sortableDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    3 -> startedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    4 -> vendor = Vendor2Adapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The order of these checks decides which field name ends up in the error.
            if (orderId == null) {
                missingField(reader, "orderId")
            }
            if (price == null) {
                missingField(reader, "price")
            }
            if (sortableDate == null) {
                missingField(reader, "sortableDate")
            }
            if (startedAt == null) {
                missingField(reader, "startedAt")
            }
            if (vendor == null) {
                missingField(reader, "vendor")
            }
            return OutstandingOrderQuery.OnOutstandingOrderMobility(orderId, price, sortableDate, startedAt, vendor)
        }

        /**
         * Writes the five fields in a fixed order without opening an object, relying on the one
         * opened by obj(true) around the wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OutstandingOrderQuery.OnOutstandingOrderMobility) {
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)

            writer.name("price")
            OutstandingOrdersAdapters.OrderPriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)

            writer.name("sortableDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.sortableDate)

            writer.name("startedAt")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.startedAt)

            writer.name("vendor")
            Vendor2Adapter.toJson(writer, customScalarAdapters, value.vendor)
        }

        /**
         * Index positions match the when branches in fromJson: 0 orderId, 1 price, 2 sortableDate,
         * 3 startedAt, 4 vendor.
         */
        val RESPONSE_NAMES = listOf("orderId", "price", "sortableDate", "startedAt", "vendor")
    }

    internal object OrderPriceAdapter : com.apollographql.apollo.api.Adapter<OutstandingOrderQuery.Price> {
        /**
         * Unlike the wrapper, this does not check the type before rewinding, so the price fragment
         * adapter parses every price object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OutstandingOrderQuery.Price {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(OrderPriceAdapter.RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the object again from its start for the fragment
            reader.rewind()

            // The fragment adapter reads the whole object again, so the __typename check below
            // runs only after it has returned.
            val prices = PriceFragmentV2Adapters.PriceAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return OutstandingOrderQuery.Price(__typename, prices)
        }

        /**
         * Writes __typename and then the fragment's fields into the object opened by obj(true),
         * producing one flat price object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OutstandingOrderQuery.Price
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            PriceFragmentV2Adapters.PriceAdapter.toJson(writer, customScalarAdapters, value.priceFragmentV2)

        }

        /**
         * Only __typename is selected directly; all other price fields come from the fragment
         * adapter after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
