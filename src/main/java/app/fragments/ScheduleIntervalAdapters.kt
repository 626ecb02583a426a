/*
 * Converts a weekly interval fragment between JSON and objects. One outer adapter hands its two
 * nested objects to a day-interval adapter and a time-interval adapter. Reading walks an object's
 * names in whatever order they arrive and fills the matching fields. It then checks that every
 * required field was seen. Writing emits the fields in a fixed order. Each toJson writes names and
 * values only, so the caller must already have opened the enclosing JSON object.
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

object ScheduleIntervalAdapters {

  object ScheduleIntervalAdapter : Adapter<ProductWeeklyIntervalFragment> {

    /**
     * Order matters: selectName reports the index into this list, so 0 means dayIntervals and 1
     * means timeIntervals, matching the branches of the when below.
     */
    val fieldNames = listOf("dayIntervals", "timeIntervals")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): ProductWeeklyIntervalFragment {
      var dayIntervals: ProductWeeklyIntervalFragment.DayIntervals? = null
      var timeIntervals: ProductWeeklyIntervalFragment.TimeIntervals? = null

      // Fields may come in any order, and a repeated name overwrites the earlier value. Any result
      // other than 0 or 1 ends the loop.
      loop@ while (true) {

        when (reader.selectName(fieldNames)) {
          // obj() opens and closes the nested JSON object around the inner adapter, which itself
          // only reads the names inside it.
          0 ->
            dayIntervals =
              DayIntervalAdapter.obj().fromJson(reader, customScalarAdapters)
          1 ->
            timeIntervals =
              TimeIntervalAdapter.obj().fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      // missingField returns Nothing, so past these two checks both locals smart-cast to non-null
      // for the constructor call.
      if (dayIntervals == null) missingField(reader, "dayIntervals")
      if (timeIntervals == null) missingField(reader, "timeIntervals")

      return ProductWeeklyIntervalFragment(
        dayIntervals,
        timeIntervals,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductWeeklyIntervalFragment,
    ) {
      writer.name("dayIntervals")
      DayIntervalAdapter.obj().toJson(writer, customScalarAdapters, value.dayIntervals)
      writer.name("timeIntervals")
      TimeIntervalAdapter.obj().toJson(writer, customScalarAdapters, value.timeIntervals)
    }
  }


  object DayIntervalAdapter : Adapter<ProductWeeklyIntervalFragment.DayIntervals> {
    val fieldNames =
      listOf(
        "days",
        "operator",
      )

    /**
     * Uses the same loop as the outer adapter, with the required-field check folded into the
     * constructor call. For input holding days then operator, selectName yields 0 then 1. If
     * operator is absent, the elvis reaches missingField and no object is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductWeeklyIntervalFragment.DayIntervals {
      var days: List<String>? = null
      var operator: String? = null

      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          // list() reads the JSON array element by element through StringAdapter.
          0 -> days = StringAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> operator = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProductWeeklyIntervalFragment.DayIntervals(
        days = days ?: missingField(reader, "days"),
        operator = operator ?: missingField(reader, "operator"),
      )
    }

    /**
     * Writes days before operator, in fieldNames order; the braces come from the outer adapter's
     * obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductWeeklyIntervalFragment.DayIntervals) {
      writer.name("days")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.daysList)
      writer.name("operator")
      StringAdapter.toJson(writer, customScalarAdapters, value.operator)
    }
  }


  object TimeIntervalAdapter : Adapter<ProductWeeklyIntervalFragment.TimeIntervals> {
    val fieldNames =
      listOf(
        "time",
        "operator",
      )

    /**
     * Mirrors DayIntervalAdapter with time in place of days, and both fields are required here
     * too.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductWeeklyIntervalFragment.TimeIntervals {
      var time: List<String>? = null
      var operator: String? = null

      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> time = StringAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> operator = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProductWeeklyIntervalFragment.TimeIntervals(
        time = time ?: missingField(reader, "time"),
        operator = operator ?: missingField(reader, "operator"),
      )
    }

    /**
     * Emits time then operator into the object opened by the caller's obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductWeeklyIntervalFragment.TimeIntervals) {
      writer.name("time")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.timeList)
      writer.name("operator")
      StringAdapter.toJson(writer, customScalarAdapters, value.operatorText)
    }
  }
}
