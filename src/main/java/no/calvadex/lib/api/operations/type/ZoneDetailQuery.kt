package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class ZoneDetailQuery(
  customScalarAdapters: CustomScalarAdapters
) : C0_2<ZoneDetailData>(customScalarAdapters) {
  init {
    // Runs in init, before any property such as numberOfZones is assigned.
    g("ZoneDetail")
  }

  // Backed by the builder's field map
  var numberOfZones: Int by c()

  override fun b(): ZoneDetailData = ZoneDetailData(c())
}
