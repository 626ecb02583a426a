/*
 * Builds a FeedbackCategoryInput: creates a DemandResponsiveFeedbackCategoryQuery from the scope's
 * adapters, lets the block fill it, then calls build once the block returns.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * @param block A lambda building a [FeedbackCategoryInput].
 */
public fun BuilderScope.buildObject(block: (DemandResponsiveFeedbackCategoryQuery) -> Unit): FeedbackCategoryInput {
    val builder = DemandResponsiveFeedbackCategoryQuery(customScalarAdapters)

    block.invoke(builder)

    return builder.build()
}
