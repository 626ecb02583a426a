/*
 * Describes the schema object type named EligibilityForDemandResponsiveTransport, and its
 * companion acts as a BuilderFactory that hands out EligibilityForDemandResponsiveTransportQuery
 * builders bound to the caller's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class EligibilityForDemandResponsiveTransportType {
    companion object : BuilderFactory<EligibilityForDemandResponsiveTransportQuery> {
        val type: ObjectType = ObjectType.Builder("EligibilityForDemandResponsiveTransport").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): EligibilityForDemandResponsiveTransportQuery = EligibilityForDemandResponsiveTransportQuery(customScalarAdapters)
    }
}
