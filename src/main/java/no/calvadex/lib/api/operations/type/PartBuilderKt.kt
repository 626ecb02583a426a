/*
 * Runs the block on a new PurchaseFlowNoticeBuilder with the scope's adapters, then returns the
 * PurchaseFlowNoticeMap it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPurchaseFlowNotice(block: PurchaseFlowNoticeBuilder.() -> Unit): PurchaseFlowNoticeMap {
  return PurchaseFlowNoticeBuilder(customScalarAdapters).apply(block).build()
}
