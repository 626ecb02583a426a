/*
 * Registers the ZoneMobilityServices object type and hands out ZoneMobilityServicesBuilder
 * instances as its builder factory.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class ZoneMobilityServicesType {
    companion object : BuilderFactory<ZoneMobilityServicesBuilder> {
        /**
         * The type is declared by name only, with nothing else added to the builder before
         * build().
         */
        private val type = ObjectType.Builder("ZoneMobilityServices").build()

        fun getType() = type;


        /**
         * Each call returns a new builder bound to the given adapters, so builders share no state.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = ZoneMobilityServicesBuilder(customScalarAdapters)
    }
}
