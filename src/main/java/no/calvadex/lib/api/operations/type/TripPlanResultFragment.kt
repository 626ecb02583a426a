/*
 * Collects the trips, encoded search arguments, cursors and cancellation flag of a
 * TripPlanResult_v2 object into the inherited __fields map and wraps that map into
 * TripPlanResultData on build. All the private map fields alias that one map, so setters and
 * property getters meet on the same keys.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class TripPlanResultFragment(customScalarAdapters: CustomScalarAdapters): ObjectBuilder<TripPlanResultData>(customScalarAdapters) {
    private val tripsValues: MutableMap<String, Any?> = __fields

  private val encodedSearchArgumentsValues: MutableMap<String, Any?> = __fields

  private val nextCursorValues: MutableMap<String, Any?> = __fields

  private val previousCursorValues: MutableMap<String, Any?> = __fields

  private val hasMultipleCancellationsValues: MutableMap<String, Any?> = __fields

  init {
        __typename = "TripPlanResult_v2"
    }

    fun setTrips(list: List<Trip3>) {
        tripsValues.put("trips", list)
    }

    fun setEncodedSearchArguments(arguments: String) {
        encodedSearchArgumentsValues.put("encodedSearchArguments", arguments)
    }

    /**
     * A null cursor is still stored as a key, so nextCursor reads back null; only a cursor never
     * set makes the getter throw.
     */
    fun setNextCursor(cursor: String?) {
        nextCursorValues.put("nextCursor", cursor)
    }

    fun setPreviousCursor(cursor: String?) {
        previousCursorValues.put("previousCursor", cursor)
    }

    fun setHasMultipleCancellations(hasMultiple: Boolean) {
        hasMultipleCancellationsValues.put("hasMultipleCancellations", hasMultiple)
    }

    override fun build(): TripPlanResultData = TripPlanResultData(__fields)

  /**
   * getValue throws NoSuchElementException for a key never set, so setTrips must run before trips
   * is read.
   */
  val trips: List<Trip3>
    get() = tripsValues.getValue("trips") as List<Trip3>

  val encodedSearchArguments: String
    get() = encodedSearchArgumentsValues.getValue("encodedSearchArguments") as String

  val nextCursor: String?
    get() = nextCursorValues.getValue("nextCursor") as String?

  val previousCursor: String?
    get() = previousCursorValues.getValue("previousCursor") as String?

  val hasMultipleCancellations: Boolean
    get() = hasMultipleCancellationsValues.getValue("hasMultipleCancellations") as Boolean
}
