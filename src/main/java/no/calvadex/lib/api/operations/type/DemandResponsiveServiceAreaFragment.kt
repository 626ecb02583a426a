/*
 * Exposes the schema object type through the companion, together with a factory that creates
 * DemandResponsiveServiceAreaBuilder instances bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class DemandResponsiveServiceAreaFragment {
    companion object : BuilderFactory<DemandResponsiveServiceAreaBuilder> {
        /**
         * The schema name "DemandResponsiveTransport_ServiceArea" differs from the class name, and
         * lookups by type match this string.
         */
        val type: ObjectType =
            ObjectType
                .Builder("DemandResponsiveTransport_ServiceArea")
                .build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DemandResponsiveServiceAreaBuilder =
            DemandResponsiveServiceAreaBuilder(customScalarAdapters)
    }
}
