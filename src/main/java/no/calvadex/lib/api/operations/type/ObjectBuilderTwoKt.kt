package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
Build an object with the given block.
*/
fun BuilderScope.buildHistory(block: SubscriptionBuilder.() -> Unit): SubscriptionData = SubscriptionBuilder(customScalarAdapters).apply(block).build()
