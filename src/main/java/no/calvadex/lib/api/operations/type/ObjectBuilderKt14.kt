/*
 * Runs the caller's block on a new mutation builder that shares the scope's scalar adapters, then
 * returns the data built from it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildObject(block: DemandResponsiveFeedbackMutation.() -> Unit): DemandResponsiveFeedbackData {
    val operation = DemandResponsiveFeedbackMutation(customScalarAdapters)
    return operation.apply(block).buildData()
}
