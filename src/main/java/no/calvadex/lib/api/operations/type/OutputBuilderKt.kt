/*
 * Builds a GetEditTokenProblemMap by applying block to a new builder that uses the scope's scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildGetEditTokenProblem(block: GetEditTokenProblemBuilder.() -> Unit): GetEditTokenProblemMap =
    GetEditTokenProblemBuilder(customScalarAdapters).apply(block).build()
