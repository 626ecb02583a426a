/*
 * Lets a builder scope make a SecondaryInput by configuring a TransitLegV2Builder with block.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.secondary(block: TransitLegV2Builder.() -> Unit): SecondaryInput = TransitLegV2Builder(this.customScalarAdapters).apply(block).build()
