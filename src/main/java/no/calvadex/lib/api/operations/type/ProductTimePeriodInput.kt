/*
 * Builds a ProductTimePeriod object through the Apollo builder DSL: the from and to timestamps are
 * written into the inherited field map, and build wraps that map in ProductTimePeriodMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import java.time.OffsetDateTime

@DataBuilderDsl
public class ProductTimePeriodInput(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ProductTimePeriodMap>(customScalarAdapters) {
  /**
   * Assignments go through the DateTimeISO scalar adapter before being stored, and reads pass back
   * through it.
   */
  public var from: OffsetDateTime
    by BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type))

  public var to: OffsetDateTime
    by BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type))

  init {
    // The typename is set at construction, so it appears even when neither timestamp is assigned.
    __typename = "ProductTimePeriod"
  }

  public override fun build(): ProductTimePeriodMap = ProductTimePeriodMap(__fields)
}
