/*
 * Exposes the GraphQL object type Device, and its companion, as a BuilderFactory, creates
 * DeviceQuery builders bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class DeviceType {
    companion object : BuilderFactory<DeviceQuery> {
        val type: ObjectType = ObjectType.Builder("Device").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DeviceQuery = DeviceQuery(
            customScalarAdapters = customScalarAdapters,
        )
    }
}
