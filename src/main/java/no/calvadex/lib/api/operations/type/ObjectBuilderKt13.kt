package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * @param block A lambda building a [FeedbackCategoryInput].
 */
public fun s_2.buildObject(block: (DemandResponsiveFeedbackCategoryQuery) -> Unit): FeedbackCategoryInput {
    // The lambda fills this builder before the result is built, so the result reflects what it
    // set.
    val builder = DemandResponsiveFeedbackCategoryQuery(a())

    block.invoke(builder)

    return builder.b()
}
