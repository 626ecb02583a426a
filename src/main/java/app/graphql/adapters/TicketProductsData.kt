/*
 * Reads and writes the TicketProductsQuery response, a required list of ticket product objects.
 * TicketProductsAdapter reads the ticketProducts array and wraps each element in a buffered
 * adapter. TicketProductAdapter reads __typename from each element, rewinds it and lets
 * TicketProductFragmentAdapters.TicketAdapter read the fragment fields from the start. Writing
 * goes the same way, with each element's __typename and fragment fields written flat into one
 * object.
 */
package app.graphql.adapters

import app.fragments.TicketProductFragmentAdapters
import app.graphql.TicketProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Response adapters for TicketProductsQuery.
 */
internal object TicketProductsData {

    object TicketProductsAdapter : Adapter<TicketProductsQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("ticketProducts")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketProductsQuery.Data {
            var ticketProducts: List<TicketProductsQuery.TicketProduct>? = null
            reader@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array element by element, and obj(true) buffers each
                    // element so the rewind in TicketProductAdapter can replay it. An empty array
                    // gives an empty list, which passes the check below.
                    0 -> ticketProducts = TicketProductAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break@reader
                }
            }
            // Only an absent key leaves ticketProducts null and fails here.
            if (ticketProducts == null) {
                missingField(reader, "ticketProducts")
            }
            return TicketProductsQuery.Data(ticketProducts)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketProductsQuery.Data) {
            writer.name("ticketProducts")
            TicketProductAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ticketProducts)
        }
    }

    object TicketProductAdapter : Adapter<TicketProductsQuery.TicketProduct> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketProductsQuery.TicketProduct {
            var typename: String? = null
            reader@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@reader
                }
            }
            // The fragment adapter reads the same object again from the start
            reader.rewind()
            val ticketProductFragment = TicketProductFragmentAdapters.TicketAdapter.fromJson(reader, customScalarAdapters)
            // The __typename check runs after the fragment has read the element, so a missing
            // __typename still fails the whole list read.
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return TicketProductsQuery.TicketProduct(typename, ticketProductFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketProductsQuery.TicketProduct) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields follow __typename in the same object, matching the flat layout that
            // fromJson expects.
            TicketProductFragmentAdapters.TicketAdapter.toJson(writer, customScalarAdapters, value.ticketProductFragment)
        }
    }
}
