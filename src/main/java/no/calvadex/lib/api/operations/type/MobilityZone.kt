/*
 * Exposes the GraphQL object type MobilityZone_v2, and through its BuilderFactory companion
 * creates MobilityZoneV2Query builders bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class MobilityZone {
    companion object : BuilderFactory<MobilityZoneV2Query> {
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): MobilityZoneV2Query = MobilityZoneV2Query(customScalarAdapters)
        val type: ObjectType = ObjectType.Builder("MobilityZone_v2").build()
    }
}
