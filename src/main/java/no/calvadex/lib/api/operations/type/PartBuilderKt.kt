package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildPurchaseFlowNotice(block: PurchaseFlowNoticeBuilder.() -> Unit): PurchaseFlowNoticeMap {
  // Block runs on a new PurchaseFlowNoticeBuilder; the map comes from b() afterwards.
  return PurchaseFlowNoticeBuilder(a()).apply(block).b()
}
