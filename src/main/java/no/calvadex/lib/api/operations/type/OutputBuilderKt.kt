package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Each call configures a new builder, so only the block's settings apply.
 */
public fun s_2.buildGetEditTokenProblem(block: GetEditTokenProblemBuilder.() -> Unit): GetEditTokenProblemMap =
    GetEditTokenProblemBuilder(a()).apply(block).b()
