package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class FeedbackOptionItemType {
    public companion object : q_2<DemandResponsiveFeedbackOptionItemBuilder> {
        /**
         * The name string keeps the DemandResponsiveTransport_ prefix that the class name leaves
         * out.
         */
        public val type: F0_2 =
            F0_2.a_2("DemandResponsiveTransport_FeedbackOptionItem").a()

        public override fun a(customScalarAdapters: K_2):
                DemandResponsiveFeedbackOptionItemBuilder =
            DemandResponsiveFeedbackOptionItemBuilder(customScalarAdapters)
    }
}
