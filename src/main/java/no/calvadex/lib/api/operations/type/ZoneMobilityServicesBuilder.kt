/*
 * Builds a ZoneMobilityServicesMap for the "ZoneMobilityServices" typename: assigned properties
 * are collected in the inherited __fields map, and build() passes that map to the constructor.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.MobilityZoneNameAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
class ZoneMobilityServicesBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ZoneMobilityServicesMap>(customScalarAdapters) {
    init {
        __typename = "ZoneMobilityServices"
    }

    public override fun build(): ZoneMobilityServicesMap {
        return ZoneMobilityServicesMap(
            __fields
        )
    }

    /**
     * services is kept in __fields under the key "services" as the list assigned, with no adapter
     * conversion.
     */
    public var services: List<MobilityService> by (
            __fields
    )

    /**
     * zone goes through MobilityZoneNameAdapter via BuilderProperty, while services uses __fields.
     */
    public var zone: MobilityZoneName by (
            BuilderProperty(MobilityZoneNameAdapter)
    )
}
