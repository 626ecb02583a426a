/*
 * Names the GraphQL object type DemandResponsiveTransport_FeedbackOptionItem and, through its
 * BuilderFactory companion, returns a new DemandResponsiveFeedbackOptionItemBuilder bound to the
 * custom scalar adapters passed to newBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class FeedbackOptionItemType {
    public companion object : BuilderFactory<DemandResponsiveFeedbackOptionItemBuilder> {
        public val type: ObjectType =
            ObjectType.Builder("DemandResponsiveTransport_FeedbackOptionItem").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
                DemandResponsiveFeedbackOptionItemBuilder =
            DemandResponsiveFeedbackOptionItemBuilder(customScalarAdapters)
    }
}
