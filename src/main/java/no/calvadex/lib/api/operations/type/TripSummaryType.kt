/*
 * Declares the TripSummary schema object type and lets its companion act as factory, returning a
 * new TripSummaryFragment bound to the caller's custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public  class TripSummaryType {
  public companion object : BuilderFactory<TripSummaryFragment> {
    public val type: ObjectType = ObjectType.Builder("TripSummary").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TripSummaryFragment =
        TripSummaryFragment(customScalarAdapters)
  }
}
