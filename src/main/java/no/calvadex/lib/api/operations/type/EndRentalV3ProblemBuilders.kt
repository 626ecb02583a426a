/*
 * Lets a builder scope fill an EndRentalV3ProblemFields builder that shares the scope's scalar
 * adapters, and returns its ResponseData once the block has run.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.build(block: EndRentalV3ProblemFields.() -> Unit): ResponseData =
    EndRentalV3ProblemFields(customScalarAdapters).also { it.block() }.build()
