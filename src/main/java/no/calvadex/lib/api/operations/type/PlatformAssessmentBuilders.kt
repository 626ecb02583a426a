/*
 * Creates a PlatformAssessmentBuilder with the scope's adapters, applies the block, and returns
 * the built PlatformAssessment.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildPlatformAssessment(block: PlatformAssessmentBuilder.() -> Unit):
        PlatformAssessment {
    val obj = PlatformAssessmentBuilder(customScalarAdapters = this.customScalarAdapters)
    obj.block()
    return obj.build()
}
