/*
 * Converts a station record between JSON and PelbeTecStationFragment, along with its nested
 * Location and Price objects. StationAdapter drives the work: it reads scalar fields directly and
 * hands the "location" and "price" values to LocationAdapter and PriceAdapter, each wrapped by
 * obj(). The obj() wrapper opens and closes the nested JSON object around the inner adapter. Each
 * fromJson gathers listed names into nullable locals, then throws through missingField for the
 * first absent one, and each toJson writes name/value pairs in list order. The outer station
 * object itself must already be open when StationAdapter is called.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object StationAdapters {
  /**
   * Reads only the latitude/longitude pair. The obj() call in StationAdapter supplies the
   * surrounding braces, so this adapter sees only the object's contents.
   */
  object LocationAdapter : Adapter<PelbeTecStationFragment.Location> {
    val RESPONSE_NAMES: List<String> = listOf(
      "latitude",
      "longitude",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PelbeTecStationFragment.Location {
      var latitude: Double? = null
      var longitude: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: {"latitude": 52.1, "longitude": 4.3} yields index 0, then 1, then leaves the
          // loop, giving Location(52.1, 4.3).
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each check throws via missingField, whose return type is Nothing, so both Doubles pass to
      // the constructor as non-null.
      if (latitude == null) {
        missingField(reader, "latitude")
      }
      if (longitude == null) {
        missingField(reader, "longitude")
      }
      return PelbeTecStationFragment.Location(
        latitude = latitude,
        longitude = longitude
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PelbeTecStationFragment.Location
    ) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object PriceAdapter : Adapter<PelbeTecStationFragment.Price> {
    /**
     * The first four values are read with IntAdapter and only unlockPrice with DoubleAdapter.
     * Index 4 must therefore keep both the Double branch in fromJson and the Double writer in
     * toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "maxRentalTime",
      "overtimePrice",
      "overtimeChargeInterval",
      "overtimeAfterMinutes",
      "unlockPrice",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PelbeTecStationFragment.Price {
      var maxRentalTime: Int? = null
      var overtimePrice: Int? = null
      var overtimeChargeInterval: Int? = null
      var overtimeAfterMinutes: Int? = null
      var unlockPrice: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> maxRentalTime = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> overtimePrice = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> overtimeChargeInterval = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> overtimeAfterMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> unlockPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent field here aborts the whole station read, because PriceAdapter runs inside
      // StationAdapter's loop and nothing catches its exception.
      if (maxRentalTime == null) {
        missingField(reader, "maxRentalTime")
      }
      if (overtimePrice == null) {
        missingField(reader, "overtimePrice")
      }
      if (overtimeChargeInterval == null) {
        missingField(reader, "overtimeChargeInterval")
      }
      if (overtimeAfterMinutes == null) {
        missingField(reader, "overtimeAfterMinutes")
      }
      if (unlockPrice == null) {
        missingField(reader, "unlockPrice")
      }
      return PelbeTecStationFragment.Price(
        maxRentalTime = maxRentalTime,
        overtimePrice = overtimePrice,
        overtimeChargeInterval = overtimeChargeInterval,
        overtimeAfterMinutes = overtimeAfterMinutes,
        unlockPrice = unlockPrice
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PelbeTecStationFragment.Price
    ) {
      writer.name("maxRentalTime")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxRentalTime)
      writer.name("overtimePrice")
      IntAdapter.toJson(writer, customScalarAdapters, value.overtimePrice)
      writer.name("overtimeChargeInterval")
      IntAdapter.toJson(writer, customScalarAdapters, value.overtimeChargeInterval)
      writer.name("overtimeAfterMinutes")
      IntAdapter.toJson(writer, customScalarAdapters, value.overtimeAfterMinutes)
      writer.name("unlockPrice")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.unlockPrice)
    }
  }

  object StationAdapter : Adapter<PelbeTecStationFragment> {
    /**
     * These are the JSON key names. The locals below use stationId and stationName for "id" and
     * "name", so missingField and toJson must keep the JSON spelling.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "vendor",
      "name",
      "location",
      "capacity",
      "bikesAvailable",
      "docksAvailable",
      "deepLinkUrl",
      "price",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PelbeTecStationFragment {
      // Every local starts null, and a null after the loop is how an absent key is detected, since
      // each field is read with a non-nullable adapter.
      var stationId: String? = null
      var vendor: String? = null
      var stationName: String? = null
      var location: PelbeTecStationFragment.Location? = null
      var capacity: Int? = null
      var bikesAvailable: Int? = null
      var docksAvailable: Int? = null
      var deepLinkUrl: String? = null
      var price: PelbeTecStationFragment.Price? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> stationId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> vendor = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> stationName = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps LocationAdapter, so the nested value's start and end of object are
          // consumed here rather than inside LocationAdapter.
          3 -> location = LocationAdapter.obj().fromJson(reader, customScalarAdapters)
          4 -> capacity = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> bikesAvailable = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> docksAvailable = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> deepLinkUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // Price is read through PriceAdapter in the same way, so a missing price subfield throws
          // from inside this call before the outer checks run.
          8 -> price = PriceAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: if "price" is absent, the loop exits with price still null. Once the first eight
      // checks pass, missingField(reader, "price") throws, so no partly filled fragment is ever
      // returned.
      if (stationId == null) {
        missingField(reader, "id")
      }
      if (vendor == null) {
        missingField(reader, "vendor")
      }
      if (stationName == null) {
        missingField(reader, "name")
      }
      if (location == null) {
        missingField(reader, "location")
      }
      if (capacity == null) {
        missingField(reader, "capacity")
      }
      if (bikesAvailable == null) {
        missingField(reader, "bikesAvailable")
      }
      if (docksAvailable == null) {
        missingField(reader, "docksAvailable")
      }
      if (deepLinkUrl == null) {
        missingField(reader, "deepLinkUrl")
      }
      if (price == null) {
        missingField(reader, "price")
      }
      // Named arguments map the renamed locals back onto the fragment's id and name parameters.
      return PelbeTecStationFragment(
        id = stationId,
        vendor = vendor,
        name = stationName,
        location = location,
        capacity = capacity,
        bikesAvailable = bikesAvailable,
        docksAvailable = docksAvailable,
        deepLinkUrl = deepLinkUrl,
        price = price
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PelbeTecStationFragment
    ) {
      // Writes nine name/value pairs in RESPONSE_NAMES order onto an object the caller has already
      // begun.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("vendor")
      StringAdapter.toJson(writer, customScalarAdapters, value.vendor)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("location")
      // The same obj() wrapper writes the braces of the nested location object, which
      // LocationAdapter.toJson does not write itself.
      LocationAdapter.obj().toJson(writer, customScalarAdapters, value.location)
      writer.name("capacity")
      IntAdapter.toJson(writer, customScalarAdapters, value.capacity)
      writer.name("bikesAvailable")
      IntAdapter.toJson(writer, customScalarAdapters, value.bikesAvailable)
      writer.name("docksAvailable")
      IntAdapter.toJson(writer, customScalarAdapters, value.docksAvailable)
      writer.name("deepLinkUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.deepLinkUrl)
      writer.name("price")
      PriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)
    }
  }
}
