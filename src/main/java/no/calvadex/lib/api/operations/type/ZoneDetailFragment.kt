/*
 * The companion exposes the ZoneDetail ObjectType and, as a BuilderFactory, hands out
 * ZoneDetailQuery builders that use the caller's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ZoneDetailFragment {
  companion object : BuilderFactory<ZoneDetailQuery> {
    val type: ObjectType = ObjectType.Builder("ZoneDetail").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ZoneDetailQuery =
        ZoneDetailQuery(customScalarAdapters)
  }
}
