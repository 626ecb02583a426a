/*
 * Converts ExtendedTicketWithProducts between JSON and objects. TicketAdapter handles the outer
 * object and passes each element of the zones and products arrays to ZoneAdapter or
 * ProductAdapter, wrapped by obj(true) and list(). Those element adapters read __typename, rewind
 * the same object and let NamedEntityAdapters or ProductAdapters read the fragment's fields from
 * it. Writing puts __typename and the fragment's fields into one JSON object per element.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.io.IOException

internal object ExtendedTicketWithProductsAdapters {
    object TicketAdapter : Adapter<ExtendedTicketWithProducts> {
        /**
         * Order matters: selectName returns a position in this list, and the when branches in
         * fromJson match it as 0, 1 and 2.
         */
        val fieldNames = listOf("zones", "extendedTicketId", "products")

        @Suppress("NAME_SHADOWING")
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtendedTicketWithProducts {
            // All three start null so that a field absent from the JSON can be detected and
            // reported by missingField below.
            var zones: List<ExtendedTicketWithProducts.Zone2>? = null
            var ticketId: String? = null
            var products: List<ExtendedTicketWithProducts.Product>? = null
            // Fields are matched by name in whatever order the JSON has them, and any index
            // outside 0 to 2 ends the loop. For input with extendedTicketId, then zones, then
            // products, the branches run 1, 0, 2. A name that appears twice keeps its last value.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // obj(true) buffers each array element as a whole object so that ZoneAdapter
                    // can rewind it and read it a second time.
                    0 -> zones = ZoneAdapter.obj(
                        true
                    ).list().fromJson(reader, customScalarAdapters)
                    1 -> ticketId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> products = ProductAdapter.obj(
                        true
                    ).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Checks run in argument order, so when several fields are absent only the first of
            // zones, extendedTicketId, products is reported.
            return ExtendedTicketWithProducts(
                zones = zones ?: missingField(reader, "zones"),
                extendedTicketId = ticketId ?: missingField(reader, "extendedTicketId"),
                products = products ?: missingField(
                    reader,
                    "products"
                ))
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtendedTicketWithProducts) {
            // Output order is always zones, extendedTicketId, products. No beginObject or
            // endObject is written here, so the caller must open and close the object around these
            // fields.
            writer.name("zones")
            ZoneAdapter.obj(
                true
            ).list().toJson(writer, customScalarAdapters, value.zones)
            writer.name("extendedTicketId")
            StringAdapter.toJson(writer, customScalarAdapters, value.extendedTicketId)
            writer.name("products")
            ProductAdapter.obj(
                true
            ).list().toJson(writer, customScalarAdapters, value.products)
        }
    }

    /**
     * Reads one element of the products array inside an object the obj wrapper has already opened,
     * and relies on that wrapper's buffering for rewind().
     */
    object ProductAdapter : Adapter<ExtendedTicketWithProducts.Product> {
        val fieldNames = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtendedTicketWithProducts.Product {
            var typename: String? = null
            // This first pass only looks for __typename; the rewind below restarts the object
            // wherever this pass stops.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // read the same object again for the fragment's fields
            reader.rewind()
            // The fragment is read before __typename is checked, so an error in the fragment's own
            // fields is raised ahead of a missing __typename.
            val product = ProductAdapters.ProductAdapter.fromJson(reader, customScalarAdapters)
            return ExtendedTicketWithProducts.Product(
                __typename = typename ?: missingField(reader, "__typename"),
                productFragment = product
            )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtendedTicketWithProducts.Product) {
            // The fragment's fields follow __typename in the same JSON object with no nested
            // object, matching how fromJson read both from one object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ProductAdapters.ProductAdapter.toJson(writer, customScalarAdapters, value.productFragment)
        }
    }

    /**
     * Works like ProductAdapter but for zones, using NamedEntityAdapters for the fragment and
     * storing it as zoneFragmentV2.
     */
    object ZoneAdapter : Adapter<ExtendedTicketWithProducts.Zone2> {
        val fieldNames = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ExtendedTicketWithProducts.Zone2 {
            var typename: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )

                    else -> break
                }
            }
            // read the same object again for the fragment's fields
            reader.rewind()
            val zone = NamedEntityAdapters.NamedEntityAdapter.fromJson(
                reader,
                customScalarAdapters
            )
            return ExtendedTicketWithProducts.Zone2(
                __typename =
                typename
                    ?: missingField(
                        reader,
                        "__typename"
                    ), zoneFragmentV2 = zone
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ExtendedTicketWithProducts.Zone2,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapters.NamedEntityAdapter.toJson(
                writer,
                customScalarAdapters,
                value.zoneFragmentV2
            )
        }
    }
}
