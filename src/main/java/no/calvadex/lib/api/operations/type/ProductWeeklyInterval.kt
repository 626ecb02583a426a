/*
 * Builds ProductWeeklyIntervalData through a builder DSL by storing the day and time intervals in
 * the inherited __fields map, keyed by the names in properties. build then wraps that map, so the
 * result carries whatever was set before the call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class ProductWeeklyInterval(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ProductWeeklyIntervalData>(customScalarAdapters) {
  private val properties: Array<String> = arrayOf(
    "dayIntervals",
    "timeIntervals"
  )

  /**
   * Both value maps are the same __fields object and not copies, so the setters on either one feed
   * build.
   */
  private val dayIntervalsValues: MutableMap<String, Any?> = __fields

  private val timeIntervalsValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "ProductWeeklyInterval"
  }

  public override fun build(): ProductWeeklyIntervalData =
      ProductWeeklyIntervalData(__fields)

  /**
   * The getter casts the stored value, and it throws if the key was never set.
   */
  public var dayIntervals: ProductWeeklyDayIntervalsMap
    get() = dayIntervalsValues.getValue(properties[0]) as ProductWeeklyDayIntervalsMap
    set(value) {
      dayIntervalsValues[properties[0]] = value
    }

  public var timeIntervals: ProductWeeklyTimeIntervals
    get() = timeIntervalsValues.getValue(properties[1]) as ProductWeeklyTimeIntervals
    set(value) {
      timeIntervalsValues[properties[1]] = value
    }
}
