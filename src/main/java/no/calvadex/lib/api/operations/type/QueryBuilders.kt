/*
 * Runs block on a new QueryOperation, then returns its build() as QueryMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(crossinline block: QueryOperation.() -> Unit):
    QueryMap {
    return QueryOperation(customScalarAdapters).apply {
        run(block)
    }.build()
}
