package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Configures a fresh JourneyStopV2 with the block and returns the result of b(), not the
 * builder.
 */
@Suppress("ktlint:standard:function-naming")
fun BuilderScope.build(block: JourneyStopV2.() -> Unit) = JourneyStopV2(this.customScalarAdapters).apply(block).build()
