/*
 * Converts a demand-responsive leg between GraphQL JSON and DemandResponsiveWalkingLeg objects
 * using Apollo adapters. TravelLegAdapter reads the six top-level fields by name and hands from,
 * to, departureTime and arrivalTime to four nested adapters, each wrapped with obj(true). Each
 * nested adapter reads __typename, rewinds the reader, and then lets a shared fragment adapter
 * read the same object again. PlaceAdapter handles from and to, and TimeEstimatesAdapter handles
 * the two times. Writing mirrors this: the fragment's fields go into the same object right after
 * __typename.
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

object DemandResponsiveWalkingLegAdapters {
  object DrtLegArrivalTimeAdapter : Adapter<DemandResponsiveWalkingLeg.ArrivalTime> {
    /**
     * Only __typename is matched in the first pass; the object's other fields are read by
     * TimeEstimatesAdapter after the rewind.
     */
    val RESPONSE_FIELDS: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveWalkingLeg.ArrivalTime {
      var __typename: String? = null
      while (true) {
        // The loop ends once selectName returns anything other than 0, so an object without
        // __typename leaves the variable null.
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the same object, starting over
      reader.rewind()
      // Rewinding needs the nested object to be buffered, which TravelLegAdapter arranges by
      // wrapping this adapter with obj(true).
      val drtTimeFragment = TimeEstimatesAdapters.TimeEstimatesAdapter.fromJson(reader, customScalarAdapters)

      // missingField throws when __typename never appeared, so an ArrivalTime is never built with
      // a null type name.
      return DemandResponsiveWalkingLeg.ArrivalTime(
        __typename = __typename ?: missingField(reader, "__typename"),
        drtTimeFragment = drtTimeFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveWalkingLeg.ArrivalTime) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call: the fragment adapter writes its own fields into the
      // object already opened, placing them next to __typename.
      TimeEstimatesAdapters.TimeEstimatesAdapter.toJson(writer, customScalarAdapters, value.drtTimeFragment)
    }
  }

  object TravelLegAdapter : Adapter<DemandResponsiveWalkingLeg> {
    /**
     * Order matters: selectName returns the position in this list, and the when branches in
     * fromJson map 0 to duration through 5 to path.
     */
    val RESPONSE_FIELDS: List<String> = listOf(
        "duration",
        "from",
        "to",
        "departureTime",
        "arrivalTime",
        "path"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DemandResponsiveWalkingLeg {
      var duration: Int? = null
      var from: DemandResponsiveWalkingLeg.From? = null
      var to: DemandResponsiveWalkingLeg.To? = null
      var departureTime: DemandResponsiveWalkingLeg.DepartureTime? = null
      var arrivalTime: DemandResponsiveWalkingLeg.ArrivalTime? = null
      var path: String? = null
      // Fields may arrive in any order; each match fills one local, and the loop exits when
      // selectName stops returning a listed index.
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so that DrtLegFromAdapter can rewind it and read
          // it twice.
          1 -> from = DrtLegFromAdapter.obj(true).fromJson(reader, customScalarAdapters)
          2 -> to = DrtLegToAdapter.obj(true).fromJson(reader, customScalarAdapters)
          3 -> departureTime = DrtLegDepartureTimeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          4 -> arrivalTime = DrtLegArrivalTimeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          5 -> path = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All six fields are required, and the first one still null makes missingField throw. For
      // example, a response lacking path fails even if the other five were read.
      return DemandResponsiveWalkingLeg(
        duration = duration ?: missingField(reader, "duration"),
        from = from ?: missingField(reader, "from"),
        to = to ?: missingField(reader, "to"),
        departureTime = departureTime ?: missingField(reader, "departureTime"),
        arrivalTime = arrivalTime ?: missingField(reader, "arrivalTime"),
        path = path ?: missingField(reader, "path")
      )
    }

    /**
     * Writes the six fields in RESPONSE_FIELDS order; this method writes no begin or end of the
     * enclosing object itself.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveWalkingLeg) {
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("from")
      DrtLegFromAdapter.obj(true).toJson(writer, customScalarAdapters, value.from)

      writer.name("to")
      DrtLegToAdapter.obj(true).toJson(writer, customScalarAdapters, value.to)

      writer.name("departureTime")
      // Nested values go through the same obj(true) wrapper used when reading, so each is written
      // as its own object.
      DrtLegDepartureTimeAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.departureTime)

      writer.name("arrivalTime")
      DrtLegArrivalTimeAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.arrivalTime)

      writer.name("path")
      StringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
  }

  /**
   * Reads in the same two passes as the arrival-time adapter, but produces a DepartureTime.
   */
  object DrtLegDepartureTimeAdapter : Adapter<DemandResponsiveWalkingLeg.DepartureTime> {
    val RESPONSE_FIELDS: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DemandResponsiveWalkingLeg.DepartureTime {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the same object, starting over
      reader.rewind()
      // TimeEstimatesAdapter reads the rewound object from its start, so its fields are found
      // wherever they sit relative to __typename.
      val drtTimeEstimatesFragment = TimeEstimatesAdapters.TimeEstimatesAdapter.fromJson(reader, customScalarAdapters)

      return DemandResponsiveWalkingLeg.DepartureTime(
        __typename = __typename ?: missingField(reader, "__typename"),
        drtTimeFragment = drtTimeEstimatesFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveWalkingLeg.DepartureTime) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TimeEstimatesAdapters.TimeEstimatesAdapter.toJson(writer, customScalarAdapters, value.drtTimeFragment)
    }
  }

  /**
   * Reads the leg's origin; the second pass uses PlaceAdapter instead of the time-estimates
   * adapter.
   */
  object DrtLegFromAdapter : Adapter<DemandResponsiveWalkingLeg.From> {
    val RESPONSE_FIELDS: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveWalkingLeg.From {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the same object, starting over
      reader.rewind()
      // PlaceAdapter sees the whole rewound object, not just what remains after __typename.
      val drtLocationFragment = PlaceAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)

      return DemandResponsiveWalkingLeg.From(
        __typename = __typename ?: missingField(reader, "__typename"),
        drtLocationFragment = drtLocationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveWalkingLeg.From) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PlaceAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.drtLocationFragment)
    }
  }

  /**
   * Mirrors DrtLegFromAdapter for the destination, building a To value.
   */
  object DrtLegToAdapter : Adapter<DemandResponsiveWalkingLeg.To> {
    val RESPONSE_FIELDS: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveWalkingLeg.To {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the same object, starting over
      reader.rewind()
      val drtLocationFragment = PlaceAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)

      return DemandResponsiveWalkingLeg.To(
        __typename = __typename ?: missingField(reader, "__typename"),
        drtLocationFragment = drtLocationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveWalkingLeg.To) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The place fields follow __typename in the same output object, matching how fromJson reads
      // them back from one object.
      PlaceAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.drtLocationFragment)
    }
  }
}
