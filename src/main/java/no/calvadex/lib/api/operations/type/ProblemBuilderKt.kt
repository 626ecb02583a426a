package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Configures a fresh builder with the block and returns the result of b(), not the builder itself.
 */
@Suppress("ktlint:standard:function-naming")
fun s_2.build(block: DeviationsFeedbackConfigurationBuilder.() -> Unit) =
    DeviationsFeedbackConfigurationBuilder(this.a()).apply(block).b()
