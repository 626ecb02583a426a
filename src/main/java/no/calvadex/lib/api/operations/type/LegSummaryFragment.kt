/*
 * Collects LegSummary fields in the builder's map, fixes the typename at construction, and wraps
 * the map as a LegSummaryMap when built.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class LegSummaryFragment(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<LegSummaryMap>(customScalarAdapters) {
    // Stored in the builder's field map under the property name
    var duration: Int by __fields

    /**
     * As with duration, reading this before it is assigned throws NoSuchElementException, because
     * the delegated map has no such key yet.
     */
    var transportMode_v2: TransportModeDetailsMap by __fields

    init {
        this.__typename = "LegSummary"
    }

    override fun build(): LegSummaryMap =
        LegSummaryMap(__fields)
}
