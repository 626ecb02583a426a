package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.build(crossinline block: LegacySituation.() -> Unit):
    LegacySituationData {
    // A new builder is made per call, and block runs before b().
    return LegacySituation(a()).apply {
        run(block)
    }.b()
}
