/*
 * Runs block on a new LegacySituation, then returns its build() as LegacySituationMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(crossinline block: LegacySituation.() -> Unit):
    LegacySituationMap {
    return LegacySituation(customScalarAdapters).apply {
        run(block)
    }.build()
}
