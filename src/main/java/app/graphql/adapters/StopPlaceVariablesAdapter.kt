package app.graphql.adapters

import app.graphql.FavoriteLinesOnStopPlaceQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DateTimeScalar

object StopPlaceVariablesAdapter {
  /**
   * Optional inputs are written only when Present. Absent leaves the key out entirely, while
   * Present(null) sends an explicit null.
   */
  fun write(writer: JsonWriter, `value`: FavoriteLinesOnStopPlaceQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // stopPlaceId is a required String and is always written.
    writer.name("stopPlaceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.stopPlaceIdInput)
    if (value.departuresPerLineInput is Optional.Present) {
      writer.name("departuresPerLine")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.departuresPerLineInput)
    }
    if (value.includeCancelledTripsInput is Optional.Present) {
      writer.name("includeCancelledTrips")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeCancelledTripsInput)
    }
    if (value.startTimeInput is Optional.Present) {
      writer.name("startTime")
      // startTime goes through whichever adapter is registered for DateTimeScalar, and is wrapped
      // to accept null and Optional.
      customScalarAdapters.responseAdapterFor<Any>(DateTimeScalar.type).nullable().present().toJson(writer, customScalarAdapters, value.startTimeInput)
    }
  }
}
