/*
 * Converts the JSON of a product-history object into a ProductHistoryFragment and back, choosing
 * which typed branches to fill from its __typename. HistoryAdapter reads the typename, then, for
 * each possible type that matches it, rewinds the reader and hands the whole object to
 * MobilityAdapter or TicketAdapter. Those read the typename again, rewind once more and pass the
 * remaining fields to PageCursorAdapter or TripAdapter.
 */
package app.fragments

import app.fragments.PageCursorAdapters.PageCursorAdapter
import app.fragments.ProductHistoryTicketFragmentV2Adapters.TripAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes

object ProductHistoryAdapters {
  /**
   * In the built fragment, each branch whose type does not match stays null, so both branches can
   * be null.
   */
  object HistoryAdapter : Adapter<ProductHistoryFragment> {
    /**
     * selectName returns the index of the current key in this list, so 0 means the key is
     * __typename.
     */
    val typenameKeys = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductHistoryFragment {
      var typename: String? = null
      var onProductHistoryMobility: ProductHistoryFragment.OnProductHistoryMobility? = null
      var onProductHistoryTicket: ProductHistoryFragment.OnProductHistoryTicket_v2? = null
      // This loop only reads leading __typename keys and stops at the first other key, so the
      // typename is found only when it comes before every other field.
      while (true) {
        when (reader.selectName(typenameKeys)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException, because the choice of branches below depends on the
      // typename.
      check(typename != null) {
        "__typename was not found"
      }
      // The two checks are independent, so a typename that matches both type lists fills both
      // branches. evaluate decides each match using the typename together with the false variables
      // and the deferred fragment identifiers.
      if (possibleTypes("ProductHistoryMobility").evaluate(
          customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers,
          null
        )
      ) {
        // The typename loop has already moved past the start of the object, so the reader is
        // rewound for the branch adapter, which reads the object from the beginning.
        reader.rewind()
        onProductHistoryMobility = MobilityAdapter.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ProductHistoryTicket_v2").evaluate(
          customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers,
          null
        )
      ) {
        reader.rewind()
        onProductHistoryTicket = TicketAdapter.fromJson(reader, customScalarAdapters)
      }
      return ProductHistoryFragment(typename, onProductHistoryMobility, onProductHistoryTicket)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductHistoryFragment
    ) {
      // The shared typename is written first, and then each non-null branch adapter writes its own
      // fields into the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onProductHistoryMobility != null) {
        MobilityAdapter.toJson(writer, customScalarAdapters, value.onProductHistoryMobility)
      }
      if (value.onProductHistoryTicket_v2 != null) {
        TicketAdapter.toJson(writer, customScalarAdapters, value.onProductHistoryTicket_v2)
      }
    }
  }

  object MobilityAdapter : Adapter<ProductHistoryFragment.OnProductHistoryMobility> {
    val typenameKeys = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductHistoryFragment.OnProductHistoryMobility {
      var typename: String? = null
      // lateinit because the value is assigned only after the rewind below.
      lateinit var productHistoryMobilityFragment: ProductHistoryMobilityFragment
      while (reader.selectName(typenameKeys) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The fragment's own fields are read from the same object again
      reader.rewind()
      productHistoryMobilityFragment = PageCursorAdapter.fromJson(reader, customScalarAdapters)
      return ProductHistoryFragment.OnProductHistoryMobility(
        typename ?: missingField(reader, "__typename"),
        productHistoryMobilityFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductHistoryFragment.OnProductHistoryMobility,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PageCursorAdapter.toJson(writer, customScalarAdapters, value.productHistoryMobilityFragment)
    }
  }

  /**
   * Follows the same read, rewind and delegate steps as MobilityAdapter, but passes the ticket
   * fields to TripAdapter.
   */
  object TicketAdapter : Adapter<ProductHistoryFragment.OnProductHistoryTicket_v2> {
    val typenameKeys = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductHistoryFragment.OnProductHistoryTicket_v2 {
      var typename: String? = null
      lateinit var ticketFragmentV2: ProductHistoryTicketFragmentV2
      while (reader.selectName(typenameKeys) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The fragment's own fields are read from the same object again
      reader.rewind()
      ticketFragmentV2 = TripAdapter.fromJson(reader, customScalarAdapters)
      return ProductHistoryFragment.OnProductHistoryTicket_v2(
        typename ?: missingField(reader, "__typename"),
        ticketFragmentV2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductHistoryFragment.OnProductHistoryTicket_v2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TripAdapter.toJson(writer, customScalarAdapters, value.productHistoryTicketFragmentV2)
    }
  }
}
