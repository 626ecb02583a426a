package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
Build an object with the given block.
*/
fun s_2.buildHistory(block: SubscriptionBuilder.() -> Unit): SubscriptionData = SubscriptionBuilder(a()).apply(block).b()
