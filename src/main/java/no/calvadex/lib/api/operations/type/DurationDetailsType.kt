/*
 * Builder that stores duration and transportMode_v2 in the inherited __fields map and wraps that
 * map in a DurationDetailsData on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class DurationDetailsType(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DurationDetailsData>(customScalarAdapters) {
    /**
     * Delegated to the map, so reading it before assigning it throws NoSuchElementException.
     */
    var duration: Int by __fields

    var transportMode_v2: TransportModeDetailsMap by __fields

    override fun build(): DurationDetailsData = DurationDetailsData(__fields)
}
