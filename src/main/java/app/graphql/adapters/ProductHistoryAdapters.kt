/*
 * Parses and writes the product history query's data: a list of entries, any of which may be null.
 * ProductHistoryAdapter reads the list and passes each object to ProductHistoryItemAdapter. That
 * adapter reads __typename, rewinds the reader and lets the fragment adapter HistoryAdapter parse
 * the same object's fields. The rewind relies on each item being wrapped with obj(true), which
 * buffers the object before it is parsed.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.ProductHistoryQuery
import app.fragments.ProductHistoryAdapters.HistoryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

internal object ProductHistoryAdapters {
    object ProductHistoryAdapter : Adapter<ProductHistoryQuery.Data> {
        val responseNames = listOf("productHistory")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductHistoryQuery.Data {
            var productHistory: List<ProductHistoryQuery.ProductHistory?>? = null
            while (true) {
                // For [{...}, null], the first entry goes through ProductHistoryItemAdapter and
                // the second becomes a null element of the list.
                when (reader.selectName(responseNames)) {
                    // Each item goes through ProductHistoryItemAdapter, buffered and nullable;
                    // toJson uses the same chain, so both directions must change together.
                    0 -> productHistory = (ProductHistoryItemAdapter.obj(true)).nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing productHistory field is passed to missingField by name rather than stored as
            // null.
            return ProductHistoryQuery.Data(productHistory = productHistory ?: missingField(reader, "productHistory"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductHistoryQuery.Data) {
            writer.name("productHistory")
            (ProductHistoryItemAdapter.obj(true)).nullable().list().toJson(writer, customScalarAdapters, value.productHistory)
        }
    }

    object ProductHistoryItemAdapter : Adapter<ProductHistoryQuery.ProductHistory> {
        /**
         * Only __typename is matched here; every other key is skipped in this first pass and left
         * for HistoryAdapter after the rewind.
         */
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductHistoryQuery.ProductHistory {
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind so the fragment adapter reads the same object again
            reader.rewind()
            // HistoryAdapter parses the fragment before the __typename check below, so a missing
            // __typename is reported only after the fragment has been read.
            val productHistoryFragment = HistoryAdapter.fromJson(reader, customScalarAdapters)
            return ProductHistoryQuery.ProductHistory(
                __typename = typename ?: missingField(reader, "__typename"),
                productHistoryFragment = productHistoryFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductHistoryQuery.ProductHistory) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written before the fragment, so its fields go into the same JSON object
            // as __typename.
            HistoryAdapter.toJson(writer, customScalarAdapters, value.productHistoryFragment)
        }
    }
}
