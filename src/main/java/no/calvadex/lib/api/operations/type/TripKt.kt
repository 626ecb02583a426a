/*
 * Runs the block on a fresh VerifyPasswordProblemQuery that uses the scope's adapters and returns
 * its built result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.trip(block: VerifyPasswordProblemQuery.() -> Unit): VerifyPasswordProblemMap =
    VerifyPasswordProblemQuery(customScalarAdapters).apply(block).build()
