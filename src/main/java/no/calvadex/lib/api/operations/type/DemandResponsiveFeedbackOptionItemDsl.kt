/*
 * Creates a DemandResponsiveFeedbackOptionItemBuilder with the scope's custom scalar adapters,
 * lets the block set its fields, and returns the built map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.demandResponsiveFeedbackOptionItem(block: DemandResponsiveFeedbackOptionItemBuilder.() -> Unit):
    DemandResponsiveFeedbackOptionItemMap {
  val builder = DemandResponsiveFeedbackOptionItemBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
