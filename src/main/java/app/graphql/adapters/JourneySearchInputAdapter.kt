/*
 * Writes the variables of an UpdateTripQuery as fields of a JSON object the caller has already
 * opened. The required fields destinations, timeAdjustments and trip are always written as nested
 * objects. The Optional fields includeDirectModes, publicTransport and the two encoded strings are
 * written only when Present, so an Absent value leaves its key out entirely. Keys come out in the
 * order of the statements below.
 */
package app.graphql.adapters

import app.api.adapters.DirectModeAdapter
import app.api.adapters.RouteInputAdapter
import app.api.adapters.RouteTimeInputAdapter
import app.api.adapters.UpdateTripInputAdapter
import app.api.adapters.TripOptionsInputAdapter
import app.graphql.UpdateTripQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object JourneySearchInputAdapter {
  fun write(
    writer: JsonWriter,
    value: UpdateTripQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    // obj() wraps RouteInputAdapter so the destination fields land inside their own braces under
    // this key.
    writer.name("destinations")
    RouteInputAdapter.obj().toJson(writer, customScalarAdapters, value.destinations)
    // Present(emptyList()) still goes out as [].
    if (value.includeDirectModes is Optional.Present) {
      writer.name("includeDirectModes")
      DirectModeAdapter.list().present().toJson(writer,
          customScalarAdapters, value.includeDirectModes)
    }
    // An Absent publicTransport produces no key at all, not a null value; a Present one is written
    // as a nested object.
    if (value.publicTransport is Optional.Present) {
      writer.name("publicTransport")
      TripOptionsInputAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.publicTransport)
    }
    writer.name("timeAdjustments")
    RouteTimeInputAdapter.obj().toJson(writer, customScalarAdapters,
        value.timeAdjustments)
    writer.name("trip")
    UpdateTripInputAdapter.obj().toJson(writer, customScalarAdapters, value.trip)
    // Both encoded strings follow the same rule: no key when Absent, the string when Present.
    if (value.encodedSearchArguments is Optional.Present) {
      writer.name("encodedSearchArguments")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.encodedSearchArguments)
    }
    if (value.encodedTrip is Optional.Present) {
      writer.name("encodedTrip")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.encodedTrip)
    }
  }
}
