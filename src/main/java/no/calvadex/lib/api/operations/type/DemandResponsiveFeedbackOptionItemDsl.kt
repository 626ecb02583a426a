package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.demandResponsiveFeedbackOptionItem(block: DemandResponsiveFeedbackOptionItemBuilder.() -> Unit):
    DemandResponsiveFeedbackOptionItemMap {
  // The block configures a fresh builder; b() then builds the returned value.
  val builder = DemandResponsiveFeedbackOptionItemBuilder(a())
  block.invoke(builder)
  return builder.b()
}
