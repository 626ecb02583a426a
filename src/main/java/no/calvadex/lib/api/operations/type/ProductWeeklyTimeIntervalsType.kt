/*
 * The companion exposes the ProductWeeklyTimeIntervals ObjectType, built once when the companion
 * initialises, and implements BuilderFactory so each newBuilder call returns a separate
 * ProductWeeklyTimeIntervalsBuilder with the passed adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class ProductWeeklyTimeIntervalsType {
    public companion object : BuilderFactory<ProductWeeklyTimeIntervalsBuilder> {
        public val type: ObjectType = ObjectType.Builder("ProductWeeklyTimeIntervals").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductWeeklyTimeIntervalsBuilder =
            ProductWeeklyTimeIntervalsBuilder(customScalarAdapters)
    }
}
