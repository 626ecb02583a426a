/*
 * Parses and writes the ticket_v4 response of GetTicketControlV3Query through a chain of adapters.
 * TicketV4Adapter takes the data object and TicketFieldAdapter the nullable ticket.
 * TicketNodeAdapter decides by __typename whether the Ticket_v3 branch applies, and ControlAdapter
 * then reads its nullable control. TripTypenameAdapter reads control's __typename and passes the
 * same object to QrTicketAdapters.QrTicketAdapter. The two polymorphic levels are wrapped in
 * obj(true), which reads the whole object into memory so that reader.rewind() can start it over
 * for a second adapter. Writing mirrors the chain.
 */
package app.graphql.adapters

import app.fragments.QrTicketAdapters
import app.graphql.GetTicketControlV3Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object TripQueryAdapters {
  object TripTypenameAdapter: Adapter<GetTicketControlV3Query.Control> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketControlV3Query.Control {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered control object, so QrTicketAdapter sees
      // every field, __typename included.
      reader.rewind()
      val qrTicketAdapter = QrTicketAdapters.QrTicketAdapter.fromJson(reader, customScalarAdapters)

      // __typename is checked only after the fragment is parsed, and a missing __typename still
      // fails through missingField, which does not return.
      val typename = __typename ?: missingField(reader, "__typename")
      return GetTicketControlV3Query.Control(
        __typename = typename,
        ticketControlFragmentV2 = qrTicketAdapter
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketControlV3Query.Control
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // There is no beginObject here: the fragment's fields go into the same object as __typename,
      // which the caller's obj wrapper opens and closes.
      QrTicketAdapters.QrTicketAdapter.toJson(writer, customScalarAdapters, value.ticketControlFragmentV2)
    }
  }

  object TicketNodeAdapter: Adapter<GetTicketControlV3Query.Ticket> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketControlV3Query.Ticket {
      var __typename: String? = null
      var _onTicketV3: GetTicketControlV3Query.OnTicket_v3? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      val typename = __typename
      // Unlike missingField in the other adapters, a missing __typename here makes check throw
      // IllegalStateException, because the type test below needs the name.
      check(typename != null) {
        "__typename was not found"
      }
      // check for Ticket_v3 type
      if (possibleTypes("Ticket_v3").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The rewind lets ControlAdapter start from the object's first field; TicketFieldAdapter
        // wraps this adapter in obj(true), so the object is already buffered.
        reader.rewind()
        _onTicketV3 = ControlAdapter.fromJson(reader, customScalarAdapters)
      }

      return GetTicketControlV3Query.Ticket(
        __typename = typename,
        onTicket_v3 = _onTicketV3
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketControlV3Query.Ticket
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null branch writes only __typename, so a ticket that is not Ticket_v3 round-trips as
      // {"__typename": ...}.
      if (value.onTicket_v3 != null) {
        ControlAdapter.toJson(writer, customScalarAdapters, value.onTicket_v3)
      }
      return
    }
  }

  object TicketFieldAdapter: Adapter<GetTicketControlV3Query.Ticket_v4> {
    val RESPONSE_NAMES: List<String> = listOf("ticket")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketControlV3Query.Ticket_v4 {
      var _ticket: GetTicketControlV3Query.Ticket? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null ticket into a null Ticket, and because no missingField
          // follows, an absent ticket key also gives null.
          0 -> _ticket = TicketNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      val ticket = _ticket
      return GetTicketControlV3Query.Ticket_v4(
        ticket = ticket
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketControlV3Query.Ticket_v4
    ) {
      writer.name("ticket")
      TicketNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ticket)
    }
  }

  object ControlAdapter: Adapter<GetTicketControlV3Query.OnTicket_v3> {
    val RESPONSE_NAMES: List<String> = listOf("control")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketControlV3Query.OnTicket_v3 {
      var _control: GetTicketControlV3Query.Control? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // control is buffered like ticket because TripTypenameAdapter rewinds it to feed
          // QrTicketAdapter.
          0 -> _control = TripTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      val controlValue = _control
      return GetTicketControlV3Query.OnTicket_v3(
        control = controlValue
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketControlV3Query.OnTicket_v3
    ) {
      writer.name("control")
      TripTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.control)
    }
  }

  object TicketV4Adapter: Adapter<GetTicketControlV3Query.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ticket_v4")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketControlV3Query.Data {
      var _ticketV4: GetTicketControlV3Query.Ticket_v4? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ticketV4 = TicketFieldAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // ticket_v4 itself is required; only its inner ticket may be null.
      val ticketV4Value = _ticketV4 ?: missingField(reader, "ticket_v4")
      return GetTicketControlV3Query.Data(
        ticket_v4 = ticketV4Value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketControlV3Query.Data
    ) {
      writer.name("ticket_v4")
      TicketFieldAdapter.obj().toJson(writer, customScalarAdapters, value.ticket_v4)
    }
  }
}
