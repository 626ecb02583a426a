package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class LocationQuery(customScalarAdapters: K_2) : C0_2<LocationMap>(customScalarAdapters) {
  init {
    // Runs at construction with the fixed name "Location", before latitude or longitude can be
    // set.
    g("Location")
  }

  override fun b(): LocationMap = LocationMap(c())

  var latitude: Double by c()

  var longitude: Double by c()
}
