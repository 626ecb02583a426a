package app.graphql.adapters

import U1.f_2
import U1.h_2
import app.graphql.ProductHistoryQuery
import app.graphql.fragment.ProductHistoryFragmentAdapters.HistoryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2

internal object ProductHistoryAdapters {
    object ProductHistoryAdapter : Adapter<ProductHistoryQuery.Data> {
        val responseNames = listOf("productHistory")

        override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): ProductHistoryQuery.Data {
            var productHistory: List<ProductHistoryQuery.ProductHistory>? = null
            while (true) {
                when (reader.J3(responseNames)) {
                    // Each item goes through ProductHistoryItemAdapter wrapped by b_2.g and b_2.e;
                    // toJson uses the same chain, so both directions must change together.
                    0 -> productHistory = b_2.e(b_2.g(ProductHistoryItemAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing productHistory field is passed to g_2.d by name rather than stored as
            // null.
            return ProductHistoryQuery.Data(productHistory = productHistory ?: g_2.d(reader, "productHistory"))
        }

        override fun toJson(writer: h_2, customScalarAdapters: CustomScalarAdapters, value: ProductHistoryQuery.Data) {
            writer.Q1("productHistory")
            b_2.e(b_2.g(ProductHistoryItemAdapter, true)).toJson(writer, customScalarAdapters, value.productHistory)
        }
    }

    /**
     * An item holds only __typename itself; the rest of its content comes from HistoryAdapter
     * reading the same object.
     */
    object ProductHistoryItemAdapter : Adapter<ProductHistoryQuery.ProductHistory> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): ProductHistoryQuery.ProductHistory {
            var typename: String? = null
            while (true) {
                when (reader.J3(responseNames)) {
                    0 -> typename = b_2.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind so the fragment adapter reads the same object again
            reader.U()
            // The fragment is read before the typename check, so a missing __typename is only
            // reported after HistoryAdapter has consumed the object.
            val productHistoryFragment = HistoryAdapter.fromJson(reader, customScalarAdapters)
            return ProductHistoryQuery.ProductHistory(
                typename = typename ?: g_2.d(reader, "__typename"),
                productHistoryFragment = productHistoryFragment
            )
        }

        override fun toJson(writer: h_2, customScalarAdapters: CustomScalarAdapters, value: ProductHistoryQuery.ProductHistory) {
            writer.Q1("__typename")
            b_2.a.toJson(writer, customScalarAdapters, value.typename)
            // The fragment's fields are written into the same object right after __typename,
            // mirroring the read side.
            HistoryAdapter.toJson(writer, customScalarAdapters, value.productHistoryFragment)
        }
    }
}
