package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Runs block on a newly built PassengerOfferV2Adapter, then returns what build() yields.
 */
fun BuilderScope.PassengerOfferV2Data(block: PassengerOfferV2Adapter.() -> Unit) =
    PassengerOfferV2Adapter(customScalarAdapters).apply(block).build()
