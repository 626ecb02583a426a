package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Configures a fresh JourneyStopV2Builder with the block and returns the result of b(), not the
 * builder.
 */
@Suppress("ktlint:standard:function-naming")
fun BuilderScope.build(block: JourneyStopV2Builder.() -> Unit) = JourneyStopV2Builder(this.customScalarAdapters).apply(block).build()
