/*
 * Builds a ProductWeeklyTimeIntervals from the inherited field map. The constructor presets the
 * typename, the setters write "time" and "operator" into that map, and build() passes it on.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ProductWeeklyTimeIntervalsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ProductWeeklyTimeIntervals>(customScalarAdapters) {
  // Both refer to the builder's field map, so values set here end up in build().
  private val timeValues: MutableMap<String, Any?> = __fields

  private val operatorValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "ProductWeeklyTimeIntervals"
  }

  /**
   * The cast to List<String> is unchecked, so a list with other element types fails only when an
   * element is read. A missing key makes getValue throw.
   */
  @Suppress("UNCHECKED_CAST")
  fun getTime(): List<String> = timeValues.getValue("time") as List<String>

  fun setTime(`value`: List<String>) {
    timeValues["time"] = `value`
  }

  fun getOperator(): String = operatorValues.getValue("operator") as String

  fun setOperator(`value`: String) {
    operatorValues["operator"] = `value`
  }

  override fun build(): ProductWeeklyTimeIntervals = ProductWeeklyTimeIntervals(
    __fields,
  )
}
