package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds an [EligibilityForDemandResponsiveTransportData] with the custom scalar adapters of this scope.
 */
inline fun BuilderScope.EligibilityForDemandResponsiveTransport(block: EligibilityForDemandResponsiveTransportQuery.() -> Unit): EligibilityForDemandResponsiveTransportData =
    EligibilityForDemandResponsiveTransportQuery(customScalarAdapters).apply(block).build()
