package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class ProductWeeklyTimeIntervalsType {
    public companion object : q_2<ProductWeeklyTimeIntervalsBuilder> {
        public val type: F0_2 = F0_2.a_2("ProductWeeklyTimeIntervals").a()

        /**
         * Returns a new builder on every call, so its state is never shared.
         */
        public override fun a(customScalarAdapters: K_2): ProductWeeklyTimeIntervalsBuilder =
            ProductWeeklyTimeIntervalsBuilder(customScalarAdapters)
    }
}
