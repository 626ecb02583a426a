/*
 * Converts JSON to and from service-area values and their nested opening-hours data. Each fromJson
 * loops over field names, keeps each recognised value in a nullable local, then builds the result,
 * calling missingField for any field that never appeared. ShopAdapter hands off to
 * OpeningHoursAdapter, which hands off to the two range adapters. Nested objects go through obj(),
 * which opens and closes the JSON object around the inner adapter's field reads and writes.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ShopAdapters {
  object ShopAdapter : Adapter<ServiceArea> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServiceArea {
      var id: String? = null
      var area: String? = null
      var name: String? = null
      var openingHours: ServiceArea.OpeningHours? = null
      while (true) {
        // selectName gives the current field's position in responseNames, so branch numbers must
        // match that list's order, and any other result leaves the loop. Fields may arrive in any
        // order: "name" then "id" yields 2 then 0. A name seen twice keeps its last value.
        when (reader.selectName(responseNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> area = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> openingHours = OpeningHoursAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is required: an absent field leaves its local null, and missingField is called
      // with that field's name instead of building a partial value.
      return ServiceArea(
        id = id ?: missingField(reader, "id"),
        area = area ?: missingField(reader, "area"),
        name = name ?: missingField(reader, "name"),
        openingHours = openingHours ?: missingField(reader, "openingHours"),
      )
    }

    /**
     * Writes only name/value pairs, so the enclosing object must already be open. Output order is
     * fixed, unlike input order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServiceArea,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("area")
      StringAdapter.toJson(writer, customScalarAdapters, value.area)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("openingHours")
      // obj() makes the hours a nested JSON object of their own.
      OpeningHoursAdapter.obj().toJson(writer, customScalarAdapters, value.openingHours)
    }


    /**
     * Index order here drives the when branches in fromJson: id 0, area 1, name 2, openingHours 3.
     */
    val responseNames: List<String> = listOf("id", "area", "name", "openingHours")
  }

  object OpeningHoursAdapter : Adapter<ServiceArea.OpeningHours> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServiceArea.OpeningHours {
      var weekdays: ServiceArea.Weekdays? = null
      var weekend: ServiceArea.Weekend? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // Each sub-object is read through obj() as a nested object, then the loop resumes with
          // the next name at this level.
          0 -> weekdays = WeekdayRangeAdapter.obj().fromJson(reader, customScalarAdapters)
          1 -> weekend = WeekendRangeAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ServiceArea.OpeningHours(
        weekdays = weekdays ?: missingField(reader, "weekdays"),
        weekend = weekend ?: missingField(reader, "weekend"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServiceArea.OpeningHours,
    ) {
      writer.name("weekdays")
      WeekdayRangeAdapter.obj().toJson(writer, customScalarAdapters, value.weekdays)
      writer.name("weekend")
      WeekendRangeAdapter.obj().toJson(writer, customScalarAdapters, value.weekend)
    }

    /**
     * Ties "weekdays" to branch 0 and "weekend" to branch 1.
     */
    val responseNames: List<String> = listOf("weekdays", "weekend")
  }

  /**
   * Reads a from/to pair of strings as given, with no check that either is a valid time or that
   * from precedes to.
   */
  object WeekdayRangeAdapter : Adapter<ServiceArea.Weekdays> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServiceArea.Weekdays {
      var from: String? = null
      var to: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> from = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> to = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ServiceArea.Weekdays(
        from = from ?: missingField(reader, "from"),
        to = to ?: missingField(reader, "to"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServiceArea.Weekdays,
    ) {
      writer.name("from")
      StringAdapter.toJson(writer, customScalarAdapters, value.from)
      writer.name("to")
      StringAdapter.toJson(writer, customScalarAdapters, value.to)
    }

    val responseNames: List<String> = listOf("from", "to")
  }

  /**
   * Mirrors WeekdayRangeAdapter but builds ServiceArea.Weekend. Its own responseNames list keeps
   * its indices separate from the weekday adapter's.
   */
  object WeekendRangeAdapter : Adapter<ServiceArea.Weekend> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServiceArea.Weekend {
      var from: String? = null
      var to: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> from = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> to = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ServiceArea.Weekend(
        from = from ?: missingField(reader, "from"),
        to = to ?: missingField(reader, "to"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServiceArea.Weekend,
    ) {
      writer.name("from")
      StringAdapter.toJson(writer, customScalarAdapters, value.from)
      writer.name("to")
      StringAdapter.toJson(writer, customScalarAdapters, value.to)
    }

    /**
     * "from" must stay at index 0 and "to" at index 1 to match the when branches above.
     */
    val responseNames: List<String> = listOf("from", "to")
  }
}
