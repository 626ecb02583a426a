package no.calvadex.lib.api.operations.type

import adapters.MobilityZoneNameAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.r_2

@N_2
class ZoneMobilityServicesBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Input2>(customScalarAdapters) {
    init {
        // Runs in init, before the caller can set services or zone.
        g("ZoneMobilityServices")
    }

    public override fun build(): Input2 {
        return Input2(
            c()
        )
    }

    public var services: List<MobilityService> by (
            c()
    )

    /**
     * zone goes through MobilityZoneNameAdapter via r_2, while services uses c().
     */
    public var zone: MobilityZoneName by (
            r_2(MobilityZoneNameAdapter)
    )
}
