package no.calvadex.lib.api.operations.type

import adapter.PlaceTypeEnumAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

/**
 * Builder for PlaceType_v2. Its single field is converted through PlaceTypeEnumAdapter, and the
 * result is a Service2.
 */
@N_2
class PlaceTypeV2(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<Service2>(customScalarAdapters) {
  private val typeDelegate = r_2(PlaceTypeEnumAdapter)

  init {
    g("PlaceType_v2")
  }

  var type: PlaceTypeEnum by typeDelegate

  override fun b(): Service2 = Service2(c())
}
