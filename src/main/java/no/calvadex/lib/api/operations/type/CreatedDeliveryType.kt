/*
 * Names the CreatedDelivery object type and, as companion Factory, returns a new
 * CreatedDeliveryBuilder on each newBuilder call, passing the given scalar adapters through
 * unchanged.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class CreatedDeliveryType {
  companion object Factory : BuilderFactory<CreatedDeliveryBuilder> {
    val type: ObjectType = ObjectType.Builder("CreatedDelivery").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): CreatedDeliveryBuilder =
        CreatedDeliveryBuilder(customScalarAdapters)
  }
}
