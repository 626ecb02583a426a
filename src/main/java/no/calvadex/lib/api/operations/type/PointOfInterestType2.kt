/*
 * The companion supplies the PointOfInterest_v2 object type and creates a PointOfInterestFragment
 * builder from the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class PointOfInterestType2 {
  companion object : BuilderFactory<PointOfInterestFragment> {
    /**
     * Built once when the companion initializes, so getType returns the same instance each time.
     */
    private val TYPE: ObjectType = ObjectType.Builder("PointOfInterest_v2").build()

    fun getType(): ObjectType = TYPE

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PointOfInterestFragment =
        PointOfInterestFragment(customScalarAdapters)
  }
}
