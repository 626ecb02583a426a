/*
 * Reads and writes a DemandResponsiveTransitLeg and its four nested objects. TransferAdapter maps
 * six keys to fields and hands "from", "to", "dropOffTime" and "pickUpTime" to the nested
 * adapters, each wrapped with obj(true). That wrapper buffers the nested object, so each nested
 * adapter can read __typename, rewind and pass the same object to a place or time-estimates
 * fragment adapter. When writing, each nested adapter emits __typename and then lets the fragment
 * adapter add its fields to the same object. Every required field that is absent ends parsing
 * through missingField.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.fragments.DemandResponsiveTransitLeg.DropOffTime
import app.fragments.DemandResponsiveTransitLeg.From
import app.fragments.DemandResponsiveTransitLeg.PickUpTime
import app.fragments.DemandResponsiveTransitLeg.To

object TransferAdapters {
  object FromAdapter : Adapter<From> {
    /**
     * Only __typename is matched here; the fragment's own keys are left for the fragment adapter
     * to read after the rewind.
     */
    private val FIELD_NAMES: List<String> = listOf("__typename")

    public val fieldNames: List<String>
      get() = FIELD_NAMES

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): From {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // The place fragment is built from the whole object again; rewinding is possible because
      // TransferAdapter reads this object through obj(true).
      val locationFragment = PlaceAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)
      // missingField throws, so an object without __typename never yields a From.
      return From(
        __typename = __typename ?: missingField(reader,
          "__typename"), drtLocationFragment = locationFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: From,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the place fragment's fields land in the same
      // object as __typename.
      PlaceAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.drtLocationFragment)
    }
  }

  object ToAdapter : Adapter<To> {
    private val FIELD_NAMES: List<String> = listOf("__typename")

    public val fieldNames: List<String>
      get() = FIELD_NAMES

    /**
     * Same steps as FromAdapter.fromJson, producing To.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): To {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val locationFragment = PlaceAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)
      return To(
        __typename = __typename ?: missingField(reader,
          "__typename"), drtLocationFragment = locationFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: To,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Like FromAdapter, this writes __typename and then the place fragment's fields into one
      // object.
      PlaceAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.drtLocationFragment)
    }
  }

  object DropOffAdapter : Adapter<DropOffTime> {
    private val FIELD_NAMES: List<String> = listOf("__typename")

    public val fieldNames: List<String>
      get() = FIELD_NAMES

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropOffTime
        {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // The time-estimates fragment reads the rewound object from its first key, including
      // __typename again.
      val timeFragment = TimeEstimatesAdapters.TimeEstimatesAdapter.fromJson(reader,
          customScalarAdapters)
      return DropOffTime(
        __typename = __typename ?: missingField(reader,
          "__typename"), drtTimeFragment = timeFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DropOffTime,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same object, with no key of their own.
      TimeEstimatesAdapters.TimeEstimatesAdapter.toJson(writer, customScalarAdapters,
          value.drtTimeFragment)
    }
  }

  object PickUpAdapter : Adapter<PickUpTime> {
    private val FIELD_NAMES: List<String> = listOf("__typename")

    public val fieldNames: List<String>
      get() = FIELD_NAMES

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickUpTime
        {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // Same rewind-then-reparse step as DropOffAdapter, so it also relies on TransferAdapter
      // buffering this object with obj(true).
      val timeFragment = TimeEstimatesAdapters.TimeEstimatesAdapter.fromJson(reader,
          customScalarAdapters)
      return PickUpTime(
        __typename = __typename ?: missingField(reader,
          "__typename"), drtTimeFragment = timeFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickUpTime,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TimeEstimatesAdapters.TimeEstimatesAdapter.toJson(writer, customScalarAdapters,
          value.drtTimeFragment)
    }
  }

  object TransferAdapter : Adapter<DemandResponsiveTransitLeg> {
    /**
     * The position of each name is the index selectName returns, and the when branches below
     * depend on it: "dropOffTime" is 3 and goes to DropOffAdapter, so reordering this list means
     * reordering those branches.
     */
    private val FIELD_NAMES: List<String> = listOf(
        "duration", 
        "from", 
        "to", 
        "dropOffTime", 
        "pickUpTime", 
        "path"
    )

    public val fieldNames: List<String>
      get() = FIELD_NAMES

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DemandResponsiveTransitLeg {
      var duration: Int? = null
      var from: From? = null
      var to: To? = null
      var dropOffTime: DropOffTime? = null
      var pickUpTime: PickUpTime? = null
      var path: String? = null
      // Keys may come in any order; if a key repeats, the later value replaces the earlier one.
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) opens and closes the nested object around FromAdapter and buffers it, which
          // is what makes its rewind possible.
          1 -> from = FromAdapter.obj(true).fromJson(reader, customScalarAdapters)
          2 -> to = ToAdapter.obj(true).fromJson(reader, customScalarAdapters)
          3 -> dropOffTime = DropOffAdapter.obj(true).fromJson(reader, customScalarAdapters)
          4 -> pickUpTime = PickUpAdapter.obj(true).fromJson(reader, customScalarAdapters)
          5 -> path = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are checked in order, so when both duration and path are missing, the error
      // names duration.
      return DemandResponsiveTransitLeg(
        duration = duration ?: missingField(reader, "duration"),
        from = from ?: missingField(reader, "from"), to = to ?: missingField(reader, "to"),
        dropOffTime = dropOffTime ?: missingField(reader, "dropOffTime"),
        pickUpTime = pickUpTime ?: missingField(reader, "pickUpTime"),
        path = path ?: missingField(reader, "path")
      )
    }

    /**
     * Writes the six fields in FIELD_NAMES order without opening or closing an object, leaving the
     * braces to whoever wraps this adapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DemandResponsiveTransitLeg,
    ) {
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("from")
      // The same obj(true) wrapper supplies the braces around __typename and the place fragment's
      // fields that FromAdapter writes.
      FromAdapter.obj(true).toJson(writer, customScalarAdapters, value.from)
      writer.name("to")
      ToAdapter.obj(true).toJson(writer, customScalarAdapters, value.to)
      writer.name("dropOffTime")
      DropOffAdapter.obj(true).toJson(writer, customScalarAdapters, value.dropOffTime)
      writer.name("pickUpTime")
      PickUpAdapter.obj(true).toJson(writer, customScalarAdapters, value.pickUpTime)
      writer.name("path")
      // path is written with the non-null StringAdapter, matching fromJson, which requires it.
      StringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
  }
}
