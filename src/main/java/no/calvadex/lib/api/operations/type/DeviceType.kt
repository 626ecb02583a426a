package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.q_2

class DeviceType {
    companion object : q_2<DeviceQuery> {
        val type: ObjectType = ObjectType.Builder("Device").a()

        /**
         * Each call creates a new DeviceQuery bound to the adapters passed in.
         */
        override fun a(customScalarAdapters: CustomScalarAdapters): DeviceQuery = DeviceQuery(
            customScalarAdapters = customScalarAdapters,
        )
    }
}
