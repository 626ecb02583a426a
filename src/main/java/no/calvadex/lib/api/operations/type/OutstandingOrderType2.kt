package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2
import com.apollographql.apollo.api.v0_2

public class OutstandingOrderType2 {
    public companion object : q_2<PlaceholderQueryA> {
        /**
         * Unlike its sibling types, this type is a v0_2, not F0_2.
         */
        public val type: v0_2 = v0_2.a_2("OutstandingOrder").a()

        public override fun a(customScalarAdapters: K_2): PlaceholderQueryA =
            PlaceholderQueryA(customScalarAdapters)
    }
}
