/*
 * Holds the PlatformAssessment schema object type in a companion that also serves as the builder
 * factory, giving a new PlatformAssessmentBuilder per call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public  class PlatformAssessmentType {
  public companion object : BuilderFactory<PlatformAssessmentBuilder> {
    public val type: ObjectType = ObjectType.Builder("PlatformAssessment").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PlatformAssessmentBuilder =
        PlatformAssessmentBuilder(customScalarAdapters)
  }
}
