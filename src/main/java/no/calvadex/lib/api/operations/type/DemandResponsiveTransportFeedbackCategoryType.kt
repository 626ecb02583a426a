/*
 * Describes the object type DemandResponsiveTransport_FeedbackCategory; its companion serves as a
 * BuilderFactory, returning a new DemandResponsiveFeedbackCategoryQuery builder bound to the given
 * scalar adapters on each call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class DemandResponsiveTransportFeedbackCategoryType {
    companion object : BuilderFactory<DemandResponsiveFeedbackCategoryQuery> {
        val type: ObjectType = ObjectType.Builder("DemandResponsiveTransport_FeedbackCategory").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DemandResponsiveFeedbackCategoryQuery {
            return DemandResponsiveFeedbackCategoryQuery(customScalarAdapters)
        }
    }
}
