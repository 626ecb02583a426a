/*
 * Runs the block on a PublicTransportAdjustmentsBuilder holding the scope's scalar adapters, then
 * returns the built ApolloTypeAlt.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildApolloTypeAlt(block: PublicTransportAdjustmentsBuilder.() -> Unit): ApolloTypeAlt =
   PublicTransportAdjustmentsBuilder(customScalarAdapters).apply(block).build()
