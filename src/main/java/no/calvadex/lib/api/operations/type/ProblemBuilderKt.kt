/*
 * Creates a DeviationsFeedbackConfigurationBuilder with the scope's adapters, applies the block
 * and returns the built object.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

@Suppress("ktlint:standard:function-naming")
fun BuilderScope.build(block: DeviationsFeedbackConfigurationBuilder.() -> Unit) =
    DeviationsFeedbackConfigurationBuilder(this.customScalarAdapters).apply(block).build()
