package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(crossinline block: RentalStatusUpdateType2.()
    -> Unit): RentalStatusUpdateData {
    // The builder exists only in this call, and block runs before b().
    return RentalStatusUpdateType2(customScalarAdapters).apply {
        run(block)
    }.build()
}
