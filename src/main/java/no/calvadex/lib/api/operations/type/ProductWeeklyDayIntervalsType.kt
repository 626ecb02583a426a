/*
 * Holds the ProductWeeklyDayIntervals object type descriptor, and its companion acts as the
 * BuilderFactory that creates ProductWeeklyDayIntervalsQuery builders bound to the given custom
 * scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class ProductWeeklyDayIntervalsType {
  public companion object : BuilderFactory<ProductWeeklyDayIntervalsQuery> {
    public val productWeeklyDayIntervalsType: ObjectType = ObjectType.Builder("ProductWeeklyDayIntervals").build()

    /**
     * Returns a new builder on every call.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductWeeklyDayIntervalsQuery
        = ProductWeeklyDayIntervalsQuery(customScalarAdapters)

  }
}
