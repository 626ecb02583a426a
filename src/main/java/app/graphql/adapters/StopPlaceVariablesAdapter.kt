/*
 * Serializes the variables of FavoriteLinesOnStopPlaceQuery into the JSON object the caller has
 * opened. stopPlaceId is always written. departuresPerLine, includeCancelledTrips and startTime
 * are written only when they are Optional.Present, so an Absent value leaves its name out
 * entirely.
 */
package app.graphql.adapters

import app.graphql.FavoriteLinesOnStopPlaceQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import java.time.OffsetDateTime
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DateTimeScalar

object StopPlaceVariablesAdapter {
  fun write(writer: JsonWriter, `value`: FavoriteLinesOnStopPlaceQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("stopPlaceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.stopPlaceId)
    if (value.departuresPerLine is Optional.Present) {
      writer.name("departuresPerLine")
      // present() adapts IntAdapter to the Optional.Present value and writes only the wrapped
      // number; e.g. Present(3) writes "departuresPerLine": 3.
      IntAdapter.present().toJson(writer, customScalarAdapters, value.departuresPerLine)
    }
    if (value.includeCancelledTrips is Optional.Present) {
      writer.name("includeCancelledTrips")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeCancelledTrips)
    }
    if (value.startTime is Optional.Present) {
      writer.name("startTime")
      // startTime goes through whichever adapter is registered for DateTimeScalar, wrapped to
      // accept Optional.
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).present().toJson(writer, customScalarAdapters, value.startTime)
    }
  }
}
