/*
 * Runs the block on a ProductCategoryGroupBuilder with the scope's scalar adapters and returns the
 * built ApolloType.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildApolloType(block: ProductCategoryGroupBuilder.() -> Unit): ApolloType =
   ProductCategoryGroupBuilder(customScalarAdapters).apply(block).build()
