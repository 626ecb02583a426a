/*
 * The companion exposes the DeparturesByLine object type and, as its builder factory, creates a
 * DeparturesByLineBuilder that uses the supplied scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class DeparturesByLineType {
  companion object : BuilderFactory<DeparturesByLineBuilder> {
    val type: ObjectType = ObjectType.Builder("DeparturesByLine").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DeparturesByLineBuilder = DeparturesByLineBuilder(customScalarAdapters)
  }
}
