package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildEditTokenResult(typename: String, block: EditTokenResult.() -> Unit): GetEditTokenResult {
    // The builder gets this.customScalarAdapters before block runs, so block can read and set fields on it.
    val subType = EditTokenResult(this.customScalarAdapters)
    subType.block()
    // g receives typename only after block has finished, so nothing done inside block comes after
    // it.
    subType.g(typename)
    return subType.build()
}
