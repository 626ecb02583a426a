/*
 * Collects days and operator into __fields with the typename preset, and build wraps those fields
 * in a ProductWeeklyDayIntervalsMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class ProductWeeklyDayIntervalsQuery(customScalarAdapters: CustomScalarAdapters):
    ObjectBuilder<ProductWeeklyDayIntervalsMap>(customScalarAdapters) {

  /**
   * Delegated to the "days" key, so reading it before it is set throws NoSuchElementException.
   */
  var days: List<String> by __fields

  var operator: String by __fields

  init {
    // Set at construction, so every builder starts with this typename.
    __typename = "ProductWeeklyDayIntervals"
  }

  override fun build(): ProductWeeklyDayIntervalsMap = ProductWeeklyDayIntervalsMap(__fields)
}
