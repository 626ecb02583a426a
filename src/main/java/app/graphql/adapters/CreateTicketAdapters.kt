/*
 * Reads and writes the ticket creation mutation's response as a tree of adapters: Data holds one
 * CreateTicket, which holds a type, a Price and a list of Delivery entries. Each fromJson collects
 * its listed keys into nullable locals until selectName returns no further listed index. It then
 * builds the model, and missingField throws for any required key it never saw. PriceInfoAdapter
 * reads __typename, rewinds, and lets the price fragment adapter read the same object again; this
 * relies on the buffered obj(true) wrapper around it. Each toJson writes its keys in the same
 * fixed order as its field list.
 */
package app.graphql.adapters

import app.fragments.PriceFragmentV2Adapters
import app.graphql.CreateTicketMutation.CreateTicket
import app.graphql.CreateTicketMutation.Data
import app.graphql.CreateTicketMutation.Delivery
import app.graphql.CreateTicketMutation.Price
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object CreateTicketAdapters {

  object CreateTicketPayloadAdapter : Adapter<Data> {
    private val FIELD_NAMES = listOf("createTicket")
    fun getFieldNames(): List<String> = FIELD_NAMES
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var createTicket: CreateTicket? = null
      loop@ while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // Nested objects are read through obj(), which consumes the surrounding braces so
          // TicketInfoAdapter sees only the inner keys.
          0 -> createTicket = TicketInfoAdapter
            .obj()
            .fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      // If the createTicket key never appeared, missingField throws rather than returning a Data
      // with a null ticket.
      return Data(
        createTicket = createTicket ?: missingField(
          reader,
          "createTicket"
        )
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data,
    ) {
      writer.name("createTicket")
      TicketInfoAdapter
        .obj()
        .toJson(writer, customScalarAdapters, value.createTicket)
    }
  }

  object TicketInfoAdapter : Adapter<CreateTicket> {

    /**
     * The position in this list is the index that selectName returns, so "type" maps to 0, "price"
     * to 1 and "deliveries" to 2; reordering the list means reordering the when branches too.
     */
    private val FIELD_NAMES = listOf("type", "price", "deliveries")

    fun getFieldNames(): List<String> =
      FIELD_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CreateTicket {
      var type: String? = null
      var price: Price? = null
      var deliveries: List<Delivery>? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // The obj(true) wrapper buffers the price object, which lets PriceInfoAdapter rewind it
          // for the fragment read.
          1 -> price = PriceInfoAdapter
            .obj(true)
            .fromJson(
              reader,
              customScalarAdapters,
            )

          // Each array element is read as one Delivery object; an empty array gives an empty list,
          // which still counts as present.
          2 -> deliveries =
            PickupInfoAdapter
              .obj()
              .list()
              .fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // A key seen twice keeps its last value, since each branch simply overwrites its local.
      return CreateTicket(
        type = type ?: missingField(reader, "type"),
        price = price ?: missingField(reader, "price"),
        deliveries = deliveries ?: missingField(reader, "deliveries"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateTicket,
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("price")
      PriceInfoAdapter
        .obj(true)
        .toJson(writer, customScalarAdapters, value.price)

      writer.name("deliveries")
      PickupInfoAdapter
        .obj()
        .list()
        .toJson(writer, customScalarAdapters, value.deliveries)
    }
  }

  object PickupInfoAdapter : Adapter<Delivery> {

    private val FIELD_NAMES = listOf("id", "isPickup")

    fun getFieldNames(): List<String> =
      FIELD_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): Delivery {
      var id: String? = null
      var isPickup: Boolean? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // isPickup is read as a JSON boolean; if the key is missing, the code throws below, just
          // as it does for a missing id.
          1 -> isPickup = BooleanAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      return Delivery(
        id = id ?: missingField(reader, "id"),
        isPickup = isPickup ?: missingField(reader, "isPickup"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Delivery,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("isPickup")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPickup)
    }
  }

  object PriceInfoAdapter : Adapter<Price> {
    /**
     * Only __typename is listed here; every other key of the price object is left for the fragment
     * adapter after the rewind.
     */
    private val FIELD_NAMES = listOf(
      "__typename",
    )

    fun getFieldNames(): List<String> = FIELD_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): Price {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()

      // The fragment adapter starts again at the first key of the price object and builds the
      // fragment model from its own fields.
      val fragment = PriceFragmentV2Adapters.PriceAdapter.fromJson(reader, customScalarAdapters)

      return Price(
        __typename = __typename ?: missingField(reader, "__typename"),
        priceFragmentV2 = fragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Price,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before the fragment: its fields go straight into the same price object,
      // right after __typename.
      PriceFragmentV2Adapters.PriceAdapter.toJson(writer, customScalarAdapters, value.priceFragmentV2)
    }
  }
}
