/*
 * Holds the TimeAdjustmentsOutput object type as one shared instance, and serves as the factory
 * that creates a fresh TimeAdjustmentsOutputBuilder for each newBuilder call with the caller's
 * scalar adapters.
 */
package no.calvadex.lib.api.operations.type

class TimeAdjustmentsOutputTypes {
  companion object : com.apollographql.apollo.api.BuilderFactory<TimeAdjustmentsOutputBuilder>  {
    override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TimeAdjustmentsOutputBuilder {
      return TimeAdjustmentsOutputBuilder(customScalarAdapters)
    }

    private val timeAdjustmentsOutputType: com.apollographql.apollo.api.ObjectType =
        com.apollographql.apollo.api.ObjectType.Builder("TimeAdjustmentsOutput").build()

    fun getTimeAdjustmentsOutputTypeValue(): com.apollographql.apollo.api.ObjectType = timeAdjustmentsOutputType
  }
}
