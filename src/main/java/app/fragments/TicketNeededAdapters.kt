/*
 * Converts between JSON and TicketNeededFragment: a list of zones, an activation time and a list
 * of products. TicketNeededAdapter reads the three keys in any order, decoding the date through
 * the adapter registered in customScalarAdapters for DateTimeISOType and each list element through
 * ZoneAdapter or ProductAdapter. Those element adapters read "__typename", rewind to the start of
 * the same object and then let a fragment adapter read it again, so each element must be buffered,
 * which is why they are wrapped with obj(true). All three top-level keys and each element's
 * "__typename" are required.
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
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeISOType

/**
 * Provides adapters to be used with Apollo Kotlin when working with [TicketNeededFragment].
 */
object TicketNeededAdapters {
  /**
   * This decodes/encodes a [TicketNeededFragment].
   */
  object TicketNeededAdapter : Adapter<TicketNeededFragment> {
    /**
     * Positions here are the indices selectName returns: 0 for zones, 1 for activationDate, 2 for
     * products.
     */
    val responseNames: List<String> = listOf(
      "zones",
      "activationDate",
      "products",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketNeededFragment {
      var zones: List<TicketNeededFragment.Zone>? = null
      var activationDate: OffsetDateTime? = null
      var products: List<TicketNeededFragment.Product>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers each zone object so the rewind in ZoneAdapter can re-read it; list()
          // maps every array element, so an empty array gives an empty list, not a missing field.
          0 -> zones = ZoneAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          // The date-time scalar is decoded by whatever adapter is registered for DateTimeISOType
          // in customScalarAdapters, which turns the JSON value into an OffsetDateTime.
          1 -> activationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).fromJson(reader, customScalarAdapters)
          2 -> products = ProductAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a required key absent from the response stops decoding here
      // instead of reaching the !! below.
      if (zones == null) {
        missingField(reader, "zones")
      }
      if (activationDate == null) {
        missingField(reader, "activationDate")
      }
      if (products == null) {
        missingField(reader, "products")
      }
      return TicketNeededFragment(
        zones = zones!!,
        activationDate = activationDate!!,
        products = products!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TicketNeededFragment,
    ) {
      writer.name("zones")
      // Uses the same obj(true).list() wrapping as the read path, so each zone is written inside
      // its own object braces as an array element.
      ZoneAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.zones)
      writer.name("activationDate")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).toJson(writer, customScalarAdapters, value.activationDate)
      writer.name("products")
      ProductAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.products)
    }
  }

  /**
   * This decodes/encodes a [TicketNeededFragment.Zone].
   */
  object ZoneAdapter : Adapter<TicketNeededFragment.Zone> {
    /**
     * Only "__typename" is read on the first pass; every other key of the zone object is left for
     * the fragment adapter after the rewind.
     */
    val responseNames: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketNeededFragment.Zone {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the start of the same object.
      reader.rewind()
      // Because of the rewind, this call reads the zone object from its first key, whatever the
      // first pass consumed; that relies on the reader being buffered by obj(true) in
      // TicketNeededAdapter.
      val zoneFragmentV2 = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)

      // The typename check comes after the fragment read, so a zone lacking "__typename" still
      // runs the fragment adapter before missingField throws.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return TicketNeededFragment.Zone(
        __typename = __typename,
        zoneFragmentV2 = zoneFragmentV2,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TicketNeededFragment.Zone,
    ) {
      // Writes __typename and then the fragment's own keys into the same object, flattening both
      // into one JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
    }
  }

  /**
   * This decodes/encodes a [TicketNeededFragment.Product].
   */
  object ProductAdapter : Adapter<TicketNeededFragment.Product> {
    val responseNames: List<String> = listOf(
      "__typename",
    )

    /**
     * Uses the same two-pass read as ZoneAdapter: capture "__typename", rewind, then let
     * ProductAdapters.ProductAdapter decode the whole object into productFragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketNeededFragment.Product {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the start of the same object.
      reader.rewind()
      val productFragment = ProductAdapters.ProductAdapter.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return TicketNeededFragment.Product(
        __typename = __typename,
        productFragment = productFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TicketNeededFragment.Product,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys follow "__typename" inside the same product object opened by the
      // obj(true) wrapper.
      ProductAdapters.ProductAdapter.toJson(writer, customScalarAdapters, value.productFragment)
    }
  }
}
