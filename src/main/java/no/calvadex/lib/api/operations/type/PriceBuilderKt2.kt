package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.build(crossinline block: RentalStatusUpdateType2.()
    -> Unit): RentalStatusUpdateData {
    // The builder exists only in this call, and block runs before b().
    return RentalStatusUpdateType2(a()).apply {
        run(block)
    }.b()
}
