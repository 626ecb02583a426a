/*
 * Converts the JSON response of GetTicketsForTripQuery into its Kotlin model classes and writes
 * those models back, using one Apollo Adapter object per model class. Reading starts at
 * TicketsForTripAdapter, which passes the ticketsForTrip object to TicketStatusAdapter. That
 * adapter reads a status and a results list, and TripResultAdapter sorts each result by __typename
 * into one of three branch adapters, which decode tickets, offers and zones through shared
 * fragment adapters. Adapters that read __typename and then call reader.rewind() read the same
 * object twice, so every call site here wraps them with obj(true) to buffer the object first. Each
 * toJson writes only field names and values, while the enclosing obj() wrapper opens and closes
 * the object.
 */
package app.graphql.adapters

import app.api.adapters.TripTicketStatusEnum_v2ResponseAdapter
import app.fragments.IdNameAdapters
import app.fragments.TicketFragmentV2Adapters
import app.fragments.TicketOfferFragmentV2Adapters
import app.graphql.GetTicketsForTripQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.io.IOException
import no.calvadex.lib.api.operations.type.TripTicketStatusEnum_v2

// Response adapters for GetTicketsForTripQuery.
object TripTicketAdapters {

  /**
   * Root adapter for the query data, whose only field is ticketsForTrip. The nested object is read
   * unbuffered because TicketStatusAdapter never rewinds.
   */
  object TicketsForTripAdapter : Adapter<GetTicketsForTripQuery.Data> {
    /**
     * selectName returns the position of the current field name in this list, so 0 means
     * ticketsForTrip, and any other result ends the loops below.
     */
    val RESPONSE_NAMES: List<String> = listOf("ticketsForTrip")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.Data {
      var ticketsForTrip: GetTicketsForTripQuery.TicketsForTrip? = null
      // If ticketsForTrip appears twice, the last value read wins.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        ticketsForTrip = TicketStatusAdapter.obj().fromJson(reader, customScalarAdapters)
      }
      // missingField throws rather than returning, so a response without ticketsForTrip fails here
      // instead of producing a Data with a null child.
      return GetTicketsForTripQuery.Data(ticketsForTrip ?: missingField(reader, "ticketsForTrip"))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.Data) {
      writer.name("ticketsForTrip")
      // obj() writes the braces around the nested object, and this adapter writes only the field
      // name.
      TicketStatusAdapter.obj().toJson(writer, customScalarAdapters, value.ticketsForTrip)
    }
  }

  /**
   * Reads the fields of an AdditionalZonesNeededForTripResult_v2 result. TripResultAdapter calls
   * it right after a rewind, so the reader is at the start of that same result object.
   */
  object TicketsWithOffersAdapter : Adapter<GetTicketsForTripQuery.OnAdditionalZonesNeededForTripResult_v2> {
    val RESPONSE_NAMES: List<String> = listOf("ticketsWithOffers")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.OnAdditionalZonesNeededForTripResult_v2 {
      var ticketsWithOffers: List<GetTicketsForTripQuery.TicketsWithOffer>? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // TicketDetailsAdapter does not rewind, so plain obj() is enough here, while the nested
        // adapters it calls are buffered individually.
        ticketsWithOffers = TicketDetailsAdapter.obj().list().fromJson(reader, customScalarAdapters)
      }
      // An empty list is accepted, and only an absent field triggers missingField.
      return GetTicketsForTripQuery.OnAdditionalZonesNeededForTripResult_v2(
        ticketsWithOffers ?: missingField(reader, "ticketsWithOffers")
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.OnAdditionalZonesNeededForTripResult_v2) {
      writer.name("ticketsWithOffers")
      TicketDetailsAdapter.obj().list().toJson(writer, customScalarAdapters, value.ticketsWithOffers)
    }
  }

  /**
   * Branch adapter for TicketNeededForTripResult_v2 results. Its elements go through
   * TicketOfferAdapter, which rewinds, hence obj(true) on both read and write.
   */
  object TicketOffersAdapter : Adapter<GetTicketsForTripQuery.OnTicketNeededForTripResult_v2> {
    val RESPONSE_NAMES: List<String> = listOf("ticketOffers")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.OnTicketNeededForTripResult_v2 {
      var ticketOffers: List<GetTicketsForTripQuery.TicketOffer1>? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        ticketOffers = TicketOfferAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
      }
      return GetTicketsForTripQuery.OnTicketNeededForTripResult_v2(
        ticketOffers ?: missingField(reader, "ticketOffers")
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.OnTicketNeededForTripResult_v2) {
      writer.name("ticketOffers")
      TicketOfferAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ticketOffers)
    }
  }

  /**
   * Branch adapter for ValidTicketsForTripResult_v2 results. ZoneAdapter decodes each valid ticket
   * from the ticket fragment.
   */
  object ValidTicketsAdapter : Adapter<GetTicketsForTripQuery.OnValidTicketsForTripResult_v2> {
    val RESPONSE_NAMES: List<String> = listOf("validTickets")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.OnValidTicketsForTripResult_v2 {
      var validTickets: List<GetTicketsForTripQuery.ValidTicket>? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        validTickets = ZoneAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
      }
      return GetTicketsForTripQuery.OnValidTicketsForTripResult_v2(
        validTickets ?: missingField(reader, "validTickets")
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.OnValidTicketsForTripResult_v2) {
      writer.name("validTickets")
      ZoneAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.validTickets)
    }
  }

  /**
   * Decodes one element of results as a polymorphic object, where __typename decides which of the
   * three branch fields is filled.
   */
  object TripResultAdapter : Adapter<GetTicketsForTripQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.Result {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Every branch decision below depends on this value, so an absent __typename stops decoding
      // with an IllegalStateException.
      check(typename != null) { "__typename was not found" }

      // Each inline fragment is read again from the start of the object when the typename matches.
      var onValidTicketsForTripResult: GetTicketsForTripQuery.OnValidTicketsForTripResult_v2? = null
      // Each check tests the typename against one type name, taking the false variables and
      // deferred fragment identifiers from customScalarAdapters. For example, typename
      // "TicketNeededForTripResult_v2" leaves this branch and the next one null and fills only the
      // third.
      if (possibleTypes("ValidTicketsForTripResult_v2").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // A rewind comes before every branch, not just the first, because an earlier branch
        // adapter may already have moved the reader forward in the same object.
        reader.rewind()
        onValidTicketsForTripResult = ValidTicketsAdapter.fromJson(reader, customScalarAdapters)
      }

      var onAdditionalZonesNeededForTripResult: GetTicketsForTripQuery.OnAdditionalZonesNeededForTripResult_v2? = null
      if (possibleTypes("AdditionalZonesNeededForTripResult_v2").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onAdditionalZonesNeededForTripResult = TicketsWithOffersAdapter.fromJson(reader, customScalarAdapters)
      }

      var onTicketNeededForTripResult: GetTicketsForTripQuery.OnTicketNeededForTripResult_v2? = null
      if (possibleTypes("TicketNeededForTripResult_v2").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onTicketNeededForTripResult = TicketOffersAdapter.fromJson(reader, customScalarAdapters)
      }

      // Branches whose type did not match stay null, so a typename that matches none of the three
      // gives a Result carrying only __typename, with no error.
      return GetTicketsForTripQuery.Result(
        typename,
        onValidTicketsForTripResult,
        onAdditionalZonesNeededForTripResult,
        onTicketNeededForTripResult
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.Result) {
      // Branch fields are written flat into the same object after __typename, without a field name
      // of their own, which mirrors how they are read from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onValidTicketsForTripResult_v2?.let { ValidTicketsAdapter.toJson(writer, customScalarAdapters, it) }
      value.onAdditionalZonesNeededForTripResult_v2?.let { TicketsWithOffersAdapter.toJson(writer, customScalarAdapters, it) }
      value.onTicketNeededForTripResult_v2?.let { TicketOffersAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Pairs the ticket fragment with its __typename for the ticket field of a TicketsWithOffer.
   */
  object TicketAdapter : Adapter<GetTicketsForTripQuery.Ticket> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.Ticket {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The fragment adapter reads from the start of the object, so fields the typename loop has
      // already passed are still visible. This relies on the buffered reader that obj(true)
      // provides at the call site.
      reader.rewind()
      val ticketFragment = TicketFragmentV2Adapters.TicketAdapter.fromJson(reader, customScalarAdapters)
      // The __typename check runs only after the fragment has been read, so a failure inside the
      // fragment surfaces before a missing __typename is reported.
      return GetTicketsForTripQuery.Ticket(typename ?: missingField(reader, "__typename"), ticketFragment)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.Ticket) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields directly into this object, next to __typename.
      TicketFragmentV2Adapters.TicketAdapter.toJson(writer, customScalarAdapters, value.ticketFragmentV2)
    }
  }

  /**
   * Builds TicketOffer for the single ticketOffer field that TicketDetailsAdapter reads, whereas
   * TicketOfferAdapter builds TicketOffer1 for the ticketOffers list.
   */
  object OfferDetailsAdapter : Adapter<GetTicketsForTripQuery.TicketOffer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.TicketOffer {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      val ticketOfferFragment = TicketOfferFragmentV2Adapters.TicketAdapter.fromJson(reader, customScalarAdapters)
      return GetTicketsForTripQuery.TicketOffer(typename ?: missingField(reader, "__typename"), ticketOfferFragment)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.TicketOffer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TicketOfferFragmentV2Adapters.TicketAdapter.toJson(writer, customScalarAdapters, value.ticketOfferFragmentV2)
    }
  }

  /**
   * Same reading as OfferDetailsAdapter but builds TicketOffer1. Callers must buffer with
   * obj(true).
   */
  object TicketOfferAdapter : Adapter<GetTicketsForTripQuery.TicketOffer1> {
    /**
     * This adapter and OfferDetailsAdapter both delegate to
     * TicketOfferFragmentV2Adapters.TicketAdapter, so a change to that fragment affects both
     * result classes.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.TicketOffer1 {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      val ticketOfferFragment = TicketOfferFragmentV2Adapters.TicketAdapter.fromJson(reader, customScalarAdapters)
      return GetTicketsForTripQuery.TicketOffer1(typename ?: missingField(reader, "__typename"), ticketOfferFragment)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.TicketOffer1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TicketOfferFragmentV2Adapters.TicketAdapter.toJson(writer, customScalarAdapters, value.ticketOfferFragmentV2)
    }
  }

  /**
   * Reads the ticketsForTrip object. status is required, while results may be absent or JSON null
   * and then stays null.
   */
  object TicketStatusAdapter : Adapter<GetTicketsForTripQuery.TicketsForTrip> {
    val RESPONSE_NAMES: List<String> = listOf("status", "results")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.TicketsForTrip {
      var status: TripTicketStatusEnum_v2? = null
      var results: List<GetTicketsForTripQuery.Result>? = null
      // The when matches by index in RESPONSE_NAMES, so the order of the two fields in the JSON
      // does not matter, and the loop ends on the first result that is neither 0 nor 1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> status = TripTicketStatusEnum_v2ResponseAdapter.fromJson(reader, customScalarAdapters)
          // nullable() accepts a JSON null for the whole list, but every element must be an
          // object. obj(true) buffers each element because TripResultAdapter rewinds.
          1 -> results = TripResultAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object holding only status yields TicketsForTrip(status, null), whereas an object
      // holding only results fails on the missing status.
      return GetTicketsForTripQuery.TicketsForTrip(status ?: missingField(reader, "status"), results)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.TicketsForTrip) {
      writer.name("status")
      TripTicketStatusEnum_v2ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("results")
      // A null results value is written as an explicit null under the results name, not omitted.
      TripResultAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }

  /**
   * Reads one element of ticketsWithOffers. All three fields are required and checked only after
   * the loop, so when several are absent, the first missing one in the order ticket, zonesNeeded,
   * ticketOffer is the one reported.
   */
  object TicketDetailsAdapter : Adapter<GetTicketsForTripQuery.TicketsWithOffer> {
    val RESPONSE_NAMES: List<String> = listOf("ticket", "zonesNeeded", "ticketOffer")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.TicketsWithOffer {
      var ticket: GetTicketsForTripQuery.Ticket? = null
      var zonesNeeded: List<GetTicketsForTripQuery.ZonesNeeded>? = null
      var ticketOffer: GetTicketsForTripQuery.TicketOffer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each nested adapter in this when rewinds to read its fragment, so each one is buffered
          // with obj(true).
          0 -> ticket = TicketAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // Every element of zonesNeeded goes through ZoneOfferAdapter, and an empty list is
          // valid.
          1 -> zonesNeeded = ZoneOfferAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          2 -> ticketOffer = OfferDetailsAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTicketsForTripQuery.TicketsWithOffer(
        ticket ?: missingField(reader, "ticket"),
        zonesNeeded ?: missingField(reader, "zonesNeeded"),
        ticketOffer ?: missingField(reader, "ticketOffer")
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.TicketsWithOffer) {
      writer.name("ticket")
      TicketAdapter.obj(true).toJson(writer, customScalarAdapters, value.ticket)
      writer.name("zonesNeeded")
      ZoneOfferAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.zonesNeeded)
      writer.name("ticketOffer")
      OfferDetailsAdapter.obj(true).toJson(writer, customScalarAdapters, value.ticketOffer)
    }
  }

  /**
   * Builds a ValidTicket for the validTickets list from __typename plus the same ticket fragment
   * that TicketAdapter reads.
   */
  object ZoneAdapter : Adapter<GetTicketsForTripQuery.ValidTicket> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.ValidTicket {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Without this rewind, the fragment adapter would start after the fields the typename loop
      // has already passed.
      reader.rewind()
      val ticketFragment = TicketFragmentV2Adapters.TicketAdapter.fromJson(reader, customScalarAdapters)
      return GetTicketsForTripQuery.ValidTicket(typename ?: missingField(reader, "__typename"), ticketFragment)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.ValidTicket) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TicketFragmentV2Adapters.TicketAdapter.toJson(writer, customScalarAdapters, value.ticketFragmentV2)
    }
  }

  /**
   * Builds one zonesNeeded element from __typename plus the IdNameAdapters fragment, read after
   * rewinding the buffered object.
   */
  object ZoneOfferAdapter : Adapter<GetTicketsForTripQuery.ZonesNeeded> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketsForTripQuery.ZonesNeeded {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      val zoneFragment = IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)
      return GetTicketsForTripQuery.ZonesNeeded(typename ?: missingField(reader, "__typename"), zoneFragment)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripQuery.ZonesNeeded) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The output puts __typename first and the fragment fields after it, and fromJson does not
      // depend on that order because it rewinds before reading the fragment.
      IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
    }
  }
}
