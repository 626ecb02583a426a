/*
 * Runs block on a new RentalStatusUpdateBuilder, then returns its build() result as
 * RentalStatusUpdateData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(crossinline block: RentalStatusUpdateBuilder.()
    -> Unit): RentalStatusUpdateData {
    return RentalStatusUpdateBuilder(customScalarAdapters).apply {
        run(block)
    }.build()
}
