/*
 * Converts the outstanding-orders query response to and from Kotlin objects. The data adapter
 * reads a list of buffered order objects. For each order, OutstandingOrderFragmentAdapter reads
 * __typename and, only for "OutstandingOrderMobility", rewinds and passes the same object to
 * OutstandingOrderAdapter, which reads five required fields. The nested price object goes through
 * OrderPriceAdapter, which always rewinds and delegates to the PriceFragmentV2 adapter. Writing
 * walks the same chain, with each adapter adding keys to the object its buffered wrapper opened.
 */
package app.graphql.adapters

import app.api.adapters.VendorV2Adapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import app.fragments.PriceFragmentV2Adapters
import app.graphql.OutstandingOrdersQuery
import java.time.OffsetDateTime
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.Vendor2

object OutstandingOrdersQueryAdapters {
  object OutstandingOrdersDataAdapter : Adapter<OutstandingOrdersQuery.Data> {
    val responseNames: List<String> = listOf("outstandingOrders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OutstandingOrdersQuery.Data {
      var outstandingOrders: List<OutstandingOrdersQuery.OutstandingOrder>? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // Each list element is wrapped by obj(true) so the fragment adapter can rewind within
          // that element; a missing list makes missingField throw, while an empty array gives an
          // empty list.
          0 -> outstandingOrders =
              OutstandingOrderFragmentAdapter.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return OutstandingOrdersQuery.Data(
          outstandingOrders = outstandingOrders ?: missingField(reader, "outstandingOrders")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        OutstandingOrdersQuery.Data) {
      writer.name("outstandingOrders")
      OutstandingOrderFragmentAdapter.obj(
          true).list().toJson(writer, customScalarAdapters, value.outstandingOrders)
    }
  }

  object OutstandingOrderFragmentAdapter : Adapter<OutstandingOrdersQuery.OutstandingOrder> {
    val responseNames: List<String> = listOf("__typename")

    /**
     * An order without __typename fails with IllegalStateException. Only the typename
     * "OutstandingOrderMobility" fills onOutstandingOrderMobility. Any other typename still
     * produces an OutstandingOrder that carries just that typename, with
     * onOutstandingOrderMobility null, so code reading the list has to handle the null case.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OutstandingOrdersQuery.OutstandingOrder {
      var _typename: String? = null
      var onOutstandingOrderMobility: OutstandingOrdersQuery.OnOutstandingOrderMobility? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      val typename_ = _typename

      if (typename_ == null) {
        throw IllegalStateException("__typename was not found")
      }

      if (possibleTypes("OutstandingOrderMobility").evaluate(
          customScalarAdapters.falseVariables,
          typename_,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
        )) {
        // The first pass stopped after __typename, so rewinding to the start of the buffered
        // element is needed for the order fields to be found.
        reader.rewind()
        onOutstandingOrderMobility = OutstandingOrderAdapter.fromJson(reader, customScalarAdapters)
      }

      return OutstandingOrdersQuery.OutstandingOrder(
          __typename = typename_,
          onOutstandingOrderMobility = onOutstandingOrderMobility
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        OutstandingOrdersQuery.OutstandingOrder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onOutstandingOrderMobility != null) {
        OutstandingOrderAdapter.toJson(writer, customScalarAdapters,
            value.onOutstandingOrderMobility)
      }
    }
  }

  object OutstandingOrderAdapter : Adapter<OutstandingOrdersQuery.OnOutstandingOrderMobility> {
    val responseNames: List<String> = listOf("orderId", "price", "sortableDate", "startedAt",
        "vendor")

    /**
     * selectName matches by name, so the five fields may arrive in any order. All of them are
     * required: the missingField calls run in argument order, so the first absent field in the
     * order orderId, price, sortableDate, startedAt, vendor is the one reported.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OutstandingOrdersQuery.OnOutstandingOrderMobility {
      var orderId: String? = null
      var price: OutstandingOrdersQuery.Price? = null
      var sortableDate: OffsetDateTime? = null
      var startedAt: OffsetDateTime? = null
      var vendor: Vendor2? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
          // The price object is buffered so that OrderPriceAdapter can rewind within it.
          1 -> price = OrderPriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // Both timestamps are decoded into OffsetDateTime by the adapter that
          // customScalarAdapters holds for DateTimeScalar.type, which is looked up again on every
          // call.
          2 -> sortableDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader,
              customScalarAdapters)
          3 -> startedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader,
              customScalarAdapters)
          4 -> vendor = VendorV2Adapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OutstandingOrdersQuery.OnOutstandingOrderMobility(
          orderId = orderId ?: missingField(reader, "orderId"),
          price = price ?: missingField(reader, "price"),
          sortableDate = sortableDate ?: missingField(reader, "sortableDate"),
          startedAt = startedAt ?: missingField(reader, "startedAt"),
          vendor = vendor ?: missingField(reader, "vendor")
      )
    }

    /**
     * Keys are written in responseNames order, using the same scalar, price and vendor adapters
     * that reading uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        OutstandingOrdersQuery.OnOutstandingOrderMobility) {
      writer.name("orderId")
      StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
      writer.name("price")
      OrderPriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
      writer.name("sortableDate")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters,
          value.sortableDate)
      writer.name("startedAt")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters,
          value.startedAt)
      writer.name("vendor")
      VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)
    }
  }

  object OrderPriceAdapter : Adapter<OutstandingOrdersQuery.Price> {
    val responseNames: List<String> = listOf("__typename")

    /**
     * Only __typename is collected by name; the rest of the price object is left to the fragment
     * adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OutstandingOrdersQuery.Price {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is parsed unconditionally, whatever the typename, after rewinding to the
      // start of the buffered price object. The __typename check only runs after that, so a price
      // lacking __typename is first read by the fragment adapter and then makes missingField
      // throw.
      reader.rewind()
      val priceFragmentV2 = PriceFragmentV2Adapters.PriceAdapter.fromJson(reader, customScalarAdapters)

      val _typename = __typename ?: missingField(reader, "__typename")

      return OutstandingOrdersQuery.Price(
          __typename = _typename,
          priceFragmentV2 = priceFragmentV2
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        OutstandingOrdersQuery.Price) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its keys into the same price object, directly after
      // __typename.
      PriceFragmentV2Adapters.PriceAdapter.toJson(writer, customScalarAdapters, value.priceFragmentV2)
    }
  }
}
