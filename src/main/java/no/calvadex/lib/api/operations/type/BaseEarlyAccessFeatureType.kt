/*
 * Describes the GraphQL interface type BaseEarlyAccessFeature as one shared InterfaceType built
 * once in the companion, and gives callers builders that carry their custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.InterfaceType

class BaseEarlyAccessFeatureType {
  companion object : BuilderFactory<BaseEarlyAccessFeatureBuilder> {
    private val TYPE: InterfaceType = InterfaceType.Builder(
      name = "BaseEarlyAccessFeature"
    ).build()

    val type: InterfaceType
      get() = TYPE

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): BaseEarlyAccessFeatureBuilder =
        BaseEarlyAccessFeatureBuilder(customScalarAdapters)
  }
}
