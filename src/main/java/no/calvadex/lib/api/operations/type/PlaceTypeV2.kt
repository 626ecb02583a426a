/*
 * Builds a PlaceType_v2 object whose only field, type, is stored through BuilderProperty with
 * PlaceType3Adapter. build() wraps the collected fields as a Service2.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PlaceType3Adapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
class PlaceTypeV2(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Service2>(customScalarAdapters) {
  private val typeDelegate = BuilderProperty(PlaceType3Adapter)

  init {
    __typename = "PlaceType_v2"
  }

  var type: PlaceType3 by typeDelegate

  override fun build(): Service2 = Service2(__fields)
}
