package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.q_2

class ZoneMobilityServicesType {
    companion object : q_2<ZoneMobilityServicesBuilder> {
        /**
         * Built from its name alone; no interfaces are declared on this object type.
         */
        private val type = ObjectType.Builder("ZoneMobilityServices").build()

        fun getType() = type;


        override fun a(customScalarAdapters: CustomScalarAdapters) = ZoneMobilityServicesBuilder(customScalarAdapters)
    }
}
