package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class LegSummaryFragment(
    customScalarAdapters: K_2,
) : C0_2<LegSummaryMap>(customScalarAdapters) {
    // Stored in the builder's field map under the property name
    var duration: Int by c()

    /**
     * Holds a TransportModeDetailsMap, not a bare mode. Duration is a plain Int with no range
     * check here.
     */
    var transportMode_v2: TransportModeDetailsMap by c()

    init {
        this.g("LegSummary")
    }

    override fun b(): LegSummaryMap =
        LegSummaryMap(c())
}
