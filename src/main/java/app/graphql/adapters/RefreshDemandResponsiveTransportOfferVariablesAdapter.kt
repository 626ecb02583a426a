/*
 * Writes the variables for refreshing a demand-responsive transport offer. id is always written as
 * a string, while from and to are each written only when Present. Both are encoded as objects by
 * the same place input adapter.
 */
package app.graphql.adapters

import app.api.adapters.DemandResponsiveTransportPlaceInputAdapter
import app.graphql.RefreshDemandResponsiveTransportOfferQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object RefreshDemandResponsiveTransportOfferVariablesAdapter {
  fun write(writer: JsonWriter, value: RefreshDemandResponsiveTransportOfferQuery, customScalarAdapters: CustomScalarAdapters, isVariable: Boolean) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // Absent omits the "from" key entirely.
    if (value.from is Optional.Present) {
      writer.name("from")
      DemandResponsiveTransportPlaceInputAdapter
        .obj()
        .present()
        .toJson(writer, customScalarAdapters, value.from)
    }
    // As with from, an Absent to leaves the key out, so the variable is not supplied at all rather
    // than sent as null.
    if (value.to is Optional.Present) {
      writer.name("to")
      DemandResponsiveTransportPlaceInputAdapter
        .obj()
        .present()
        .toJson(writer, customScalarAdapters, value.to)
    }
  }
}
