/*
 * The companion acts as a BuilderFactory. Its type is the schema object "TripPlanResult_v2", and
 * each newBuilder call creates a separate TripPlanResultFragment for the given
 * customScalarAdapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

/**
* Trip plan results
*
*/
public class TripPlanResult {
  public companion object : BuilderFactory<TripPlanResultFragment> {
    public val type: ObjectType = ObjectType.Builder("TripPlanResult_v2").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TripPlanResultFragment = TripPlanResultFragment(customScalarAdapters)
  }
}
