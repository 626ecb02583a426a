package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
public class ProductWeeklyInterval(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<ProductWeeklyIntervalData>(customScalarAdapters) {
  /**
   * Accessors read these by index: index 0 is the dayIntervals key and index 1 the timeIntervals
   * key. Reordering swaps them.
   */
  private val properties: Array<String> = arrayOf(
    "dayIntervals",
    "timeIntervals"
  )

  private val dayIntervalsValues: MutableMap<String, Any?> = c()

  private val timeIntervalsValues: MutableMap<String, Any?> = c()

  init {
    g("ProductWeeklyInterval")
  }

  public override fun b(): ProductWeeklyIntervalData =
      ProductWeeklyIntervalData(c())

  /**
   * Reading before assignment throws NoSuchElementException, because getValue has no default.
   */
  public var dayIntervals: ProductWeeklyDayIntervalsMap
    get() = dayIntervalsValues.getValue(properties[0]) as ProductWeeklyDayIntervalsMap
    set(value) {
      dayIntervalsValues[properties[0]] = value
    }

  /**
   * Reading before assignment throws as well.
   */
  public var timeIntervals: ProductWeeklyTimeIntervals
    get() = timeIntervalsValues.getValue(properties[1]) as ProductWeeklyTimeIntervals
    set(value) {
      timeIntervalsValues[properties[1]] = value
    }
}
