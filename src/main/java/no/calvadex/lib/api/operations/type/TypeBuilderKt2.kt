package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Configures a fresh JourneyStopV2Builder with the block and returns the result of b(), not the
 * builder.
 */
@Suppress("ktlint:standard:function-naming")
fun s_2.build(block: JourneyStopV2Builder.() -> Unit) = JourneyStopV2Builder(this.a()).apply(block).b()
