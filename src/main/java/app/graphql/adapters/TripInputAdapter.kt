/*
 * Writes the trip tickets query's variables, namely legs, an optional preferred passenger type and
 * allowMultipleSupplementaryTickets, as fields of an object the caller opens and closes.
 */
package app.graphql.adapters

import app.api.adapters.PassengerType3Adapter
import app.api.adapters.RenteBexAdapter
import app.graphql.GetTicketsForTripQuery
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object TripInputAdapter {
  fun writeTripInput(
    writer: JsonWriter,
    `value`: GetTicketsForTripQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("legs")
    // Each element of legs may be null; a non-null element is written as an object by
    // RenteBexAdapter.
    RenteBexAdapter.obj().nullable().list()
        .toJson(writer, customScalarAdapters, value.legs)

    // An Optional.Absent value leaves the key out entirely, while Present(null) writes an explicit
    // JSON null through the nullable adapter.
    if (value.preferredPassengerType is Optional.Present) {
      writer.name("preferredPassengerType")
      PassengerType3Adapter.nullable().present().toJson(writer, customScalarAdapters,
          value.preferredPassengerType)
    }

    writer.name("allowMultipleSupplementaryTickets")
    BooleanAdapter.toJson(writer, customScalarAdapters,
        value.allowMultipleSupplementaryTickets)
  }
}
